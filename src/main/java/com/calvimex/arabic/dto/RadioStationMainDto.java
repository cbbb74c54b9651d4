/*
 * Gson wrapper for a station list under the JSON key posts; posts stays null when that key is
 * missing.
 */
package com.calvimex.arabic.dto;

import android.support.annotation.Keep;

import com.google.android.gms.common.annotation.KeepName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
@KeepName
public class RadioStationMainDto implements Serializable {
    public ArrayList<RadioStationDto> posts;
}
