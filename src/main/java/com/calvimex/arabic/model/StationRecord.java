package com.calvimex.arabic.model;

import com.calvimex.arabic.dto.RadioStationDto;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

/**
 * One song-history entry: the song the station was playing when the record was made, and where
 * and when it was heard. label is set by the history list to the entry's key.
 */
public class StationRecord implements Serializable {
    public final long time;
    public RadioStationDto station;
    public String title;
    public String subtitle;
    public String label;

    public StationRecord(long time, RadioStationDto station) {
        this.time = time;
        this.station = station;
        this.title = station.currentPlayingSong;
        this.subtitle = station.customfield_radiostation_name + ", "
                + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(time));
    }
}
