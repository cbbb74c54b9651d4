package com.calvimex.arabic.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The saved lip-sync videos, stored under "LIPSYNCHISTORyX". Keys keep insertion order, so the
 * reversed key list shows the newest first.
 */
public class StationStore implements Serializable {
    public LinkedHashMap<String, TimedStation> stations = new LinkedHashMap<>();
}
