/*
 * Serializable holder of favorite stations; the LinkedHashMap keeps them in insertion order, and
 * putting an existing key replaces the value without moving it.
 */
package com.calvimex.arabic.dto;

import android.support.annotation.Keep;

import com.google.android.gms.common.annotation.KeepName;

import java.io.Serializable;
import java.util.LinkedHashMap;

@Keep
@KeepName
public class FavoriteStationModel implements Serializable {
    public LinkedHashMap<Integer, RadioStationDto> favoriteStationsMap = new LinkedHashMap<>();
}
