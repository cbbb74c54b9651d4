/*
 * Read-only sync status parsed by Gson, which fills the private fields by reflection because there
 * are no setters or constructor arguments.
 */
package com.calvimex.arabic.dto;

public class LastSyncedDto {
    /**
     * Keys absent from the JSON leave Java defaults: 0 here and false for the three flags.
     */
    private long lastSynced;
    private boolean dropTables;
    private boolean reloadStations;
    private boolean forceReLoad;

    public long getLastSynced() {
        return lastSynced;
    }

    public boolean isDropTables() {
        return dropTables;
    }

    public boolean isReloadStations() {
        return reloadStations;
    }

    public boolean isForceReLoad() {
        return forceReLoad;
    }

    @Override
    public String toString() {
        return
                "LastSyncedDto{" +
                        "lastSynced = '" + lastSynced + '\'' +
                        ",dropTables = '" + dropTables + '\'' +
                        ",reloadStations = '" + reloadStations + '\'' +
                        ",forceReLoad = '" + forceReLoad + '\'' +
                        "}";
    }
}
