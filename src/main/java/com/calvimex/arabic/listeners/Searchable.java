package com.calvimex.arabic.listeners;

/**
 * Asks the implementer to load its list again.
 */
public interface Searchable {
    void search();
}
