/*
 * Process-wide song history holder: getInstance lazily creates one, setInstance swaps in another,
 * and the private constructor also registers itself as the instance.
 */
package com.calvimex.arabic.dto;

import android.support.annotation.Keep;

import com.google.android.gms.common.annotation.KeepName;
import com.calvimex.arabic.cache.LruCache;
import com.calvimex.arabic.model.StationRecord;

import java.io.Serializable;

@Keep
@KeepName
public class SongHistoryModel implements Serializable {

    private static SongHistoryModel instance;

    public LruCache<String, StationRecord> historyMap = new LruCache<>(50);

    public static SongHistoryModel getInstance() {
        if (null == instance) {
            instance = new SongHistoryModel();
        }
        return instance;
    }

    /**
     * Later getInstance calls return the given object; passing null makes the next getInstance
     * build a fresh one.
     */
    public static void setInstance(SongHistoryModel instance) {
        SongHistoryModel.instance = instance;
    }

    private SongHistoryModel() {
        instance = this;
    }
}
