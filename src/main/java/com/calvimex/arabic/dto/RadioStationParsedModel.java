/*
 * Serializable cache of parsed station lists keyed by Integer; ConcurrentHashMap lets threads read
 * and write without outside locking, but it rejects null keys and values.
 */
package com.calvimex.arabic.dto;

import android.support.annotation.Keep;

import com.google.android.gms.common.annotation.KeepName;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

@Keep
@KeepName
public class RadioStationParsedModel implements Serializable {
    public ConcurrentHashMap<Integer, RadioStationMainDto> radioStationMap = new ConcurrentHashMap<>();
}
