package com.calvimex.arabic.model;

import com.calvimex.arabic.dto.RadioStationDto;

import java.io.Serializable;

/**
 * One saved lip-sync video, stored in StationStore under its imageUrl String. subtitle is the
 * recording's file path, language the content URI it was picked from and country the file URI
 * resolved from it.
 */
public class TimedStation implements Serializable {
    public String title;
    public String subtitle;
    public String imageUrl;
    public String language;
    public String country;
    public RadioStationDto station;
}
