/*
 * Radio station record parsed from JSON and kept Serializable, mixing server fields with
 * observable UI state and an ordering by reputation.
 */
package com.calvimex.arabic.dto;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.Keep;

import com.google.android.gms.common.annotation.KeepName;

import java.io.Serializable;

@Keep
@KeepName
public class RadioStationDto implements Serializable, Comparable<RadioStationDto>{
    public int id;
    public String title;
    public String url;
    public String custom_fields;
    public String customfield_music_link_1;
    public String customfield_genres;
    /**
     * The observable fields hold UI state for data binding and start as not favorite, not playing,
     * with status Loading.
     */
    public ObservableBoolean isFavorite = new ObservableBoolean(false);
    public int index;
    public String currentPlayingSong;
    public String customfield_radiostation_name;
    public String customfield_radioimage_url;
    public String customfield_latitude_geomywp;
    public String customfield_longitude_geomywp;
    public String customfield_address_geomywp;
    public String customfield_language;
    public String customfield_moreinfo;
    public String customfield_reputation_1;
    public ObservableBoolean isPlaying = new ObservableBoolean(false);
    public ObservableField<String> statusMessage = new ObservableField<>("Loading");
    public ObservableField<String> nowPlaying = new ObservableField<>();
    public ObservableBoolean showNowPlaying = new ObservableBoolean(false);
    /**
     * transient keeps distance out of Java serialization and, by Gson's default, out of JSON
     * parsing.
     */
    public transient double distance;

    @Override
    public int compareTo(RadioStationDto radioStationDto) {
        // A null reputation counts as 0; any other text must be an integer, or Integer.parseInt
        // throws NumberFormatException.
        int compareRepute = Integer.parseInt(customfield_reputation_1 == null ? "0" : customfield_reputation_1);
        int compareWithRepute = Integer.parseInt(radioStationDto.customfield_reputation_1 == null ? "0" : radioStationDto.customfield_reputation_1);
        // Descending order: this station at 3 against another at 7 gives 4, so higher reputation
        // sorts first.
        return compareWithRepute - compareRepute;
    }
}
