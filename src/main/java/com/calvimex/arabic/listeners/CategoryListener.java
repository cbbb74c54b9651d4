package com.calvimex.arabic.listeners;

import com.calvimex.arabic.dto.CategoryDto;

import java.util.ArrayList;

/**
 * Receives CategoryRepository's result. onCategoriesError may arrive on a worker thread.
 */
public interface CategoryListener {
    void onCategoriesLoaded(ArrayList<CategoryDto> categories, ArrayList<CategoryDto> favorites);

    void onCategoriesError();
}
