/*
 * Binds a song row from a RadioStationDto and a StationRecord. The station supplies the artwork
 * URL, the genres text and two observables: isPlaying sets the status line's visibility and
 * statusMessage its text. The record supplies a title and a subtitle. Setters and the observable
 * change handlers set bits in mDirtyFlags. executeBindings snapshots and clears them under the
 * lock, re-registers the observers on the current station and rewrites only the views whose mask
 * matches. The static bind checks the root's tag before constructing.
 */
package com.calvimex.arabic.databinding;

import android.view.View;

import com.calvimex.arabic.R;
import com.calvimex.arabic.model.StationRecord;

public class ItemSongsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 8 are found by id, and the constructor exposes them without clearing a tag.
        // Slots 0 to 5 are found by binding tags.
        sViewsWithIds.put(R.id.iBtn_HistoryLyrics, 6);
        sViewsWithIds.put(R.id.cenTerX, 7);
        sViewsWithIds.put(R.id.iBtnPause, 8);
    }
    // views
    public final View centerView;
    public final com.calvimex.arabic.uiviews.ImageButtonWithObject historyButton;
    public final com.calvimex.arabic.uiviews.ImageButtonWithObject pauseButton;
    // variables
    private com.calvimex.arabic.dto.RadioStationDto station;
    /**
     * Supplies only the title and subtitle. The artwork in this row comes from station.
     */
    private com.calvimex.arabic.model.StationRecord songDetails;
    /**
     * Bits: 0x1 isPlaying changed, 0x2 statusMessage changed, 0x4 station set, 0x8 songDetails
     * set, 0x10 full rebind. The constructor's invalidateAll() call replaces the initial -1 with 0x10.
     */
    private long mDirtyFlags = -1;

    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final com.calvimex.arabic.uiviews.TextViewHelvatica mboundView2;
    public final com.calvimex.arabic.uiviews.TextViewHelvatica genresText;
    private final com.calvimex.arabic.uiviews.TextViewHelvatica mboundView4;
    private final com.calvimex.arabic.uiviews.TextViewHelvatica mboundView5;


    public ItemSongsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 matches local field ids 0 and 1 in onFieldChange(int, Object, int).
        super(bindingComponent, root, 2);
        // 9 slots, one more than the highest index, 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.centerView = (View) bindings[7];
        this.historyButton = (com.calvimex.arabic.uiviews.ImageButtonWithObject) bindings[6];
        this.pauseButton = (com.calvimex.arabic.uiviews.ImageButtonWithObject) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.calvimex.arabic.uiviews.TextViewHelvatica) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.calvimex.arabic.uiviews.TextViewHelvatica) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.calvimex.arabic.uiviews.TextViewHelvatica) bindings[5];
        this.mboundView5.setTag(null);
        this.genresText = (com.calvimex.arabic.uiviews.TextViewHelvatica) bindings[3];
        this.genresText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns 0x10 alone, since every mask in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // Whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x4, which masks 0x14, 0x15 and 0x16 include. A new station reloads the artwork and
     * genres, refreshes the status line and moves both observer registrations to it.
     */
    public void setStation(com.calvimex.arabic.dto.RadioStationDto station) {
        this.station = station;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8, which only mask 0x18 includes, so just the title and subtitle are rewritten.
     */
    public void setSongDetails(com.calvimex.arabic.model.StationRecord songDetails) {
        this.songDetails = songDetails;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Accepts ids 6 (station) and 7 (songDetails) and returns false for any other. A non-null
     * value of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setStation((com.calvimex.arabic.dto.RadioStationDto) variable);
        } else if (7 == variableId) {
            setSongDetails((com.calvimex.arabic.model.StationRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // Observable field changes; returns true when a rebind is needed.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is isPlaying and slot 1 is statusMessage, matching the updateRegistration calls
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeIsPlaying((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStatusMessage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsPlaying(android.databinding.ObservableBoolean IsPlaying, int fieldId) {
        // fieldId 0 is what ObservableBoolean.set() reports. It marks bit 0x1 for the visibility
        // mask 0x15.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStatusMessage(android.databinding.ObservableField<java.lang.String> StatusMessage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    // Applies the dirty bindings to the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. Later bits survive and make hasPendingBindings() report true for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusVisibility = 0;
        java.lang.String statusMessageGet = null;
        // Genres and the artwork URL are read together under 0x14 and written together below, so
        // the two always come from the same station.
        java.lang.String RadioStationDtoCustomfieldGenres = null;
        com.calvimex.arabic.dto.RadioStationDto station = this.station;
        android.databinding.ObservableBoolean isPlaying = null;
        StationRecord songDetails = this.songDetails;
        java.lang.String RadioStationDtoCustomfieldRadioimageUrl = null;

        // 0x17 joins the full rebind (0x10), station set (0x4) and the two observable bits. Bit
        // 0x8 is outside it, so a songDetails-only change skips this block.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x14L) != 0 && station != null) {
                // read station.customfield_genres
                RadioStationDtoCustomfieldGenres = station.customfield_genres;
                // read station.customfield_radioimage_url
                RadioStationDtoCustomfieldRadioimageUrl = station.customfield_radioimage_url;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (station != null) {
                    // read station.isPlaying
                    isPlaying = station.isPlaying;
                }
                // Re-points local field 0 at the current station's isPlaying. A null value drops
                // the listener.
                updateRegistration(0, isPlaying);
                // Defaults to false when the station or its observable is null, which makes the
                // status line INVISIBLE: hidden, but still taking its space.
                boolean isPlayingGet = false;
                if (isPlaying != null) {
                    // read station.isPlaying.get()
                    isPlayingGet = isPlaying.get();
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (isPlayingGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // read station.isPlaying.get() ? View.VISIBLE : View.INVISIBLE
                statusVisibility = isPlayingGet ? View.VISIBLE : View.INVISIBLE;
            }
            // Example: statusMessage.set(...) leaves only bit 0x2 set. That matches 0x17 and 0x16
            // but not 0x15, so only the status text is rewritten.
            if ((dirtyFlags & 0x16L) != 0) {
                android.databinding.ObservableField<java.lang.String> statusMessage = null;
                if (station != null) {
                    // read station.statusMessage
                    statusMessage = station.statusMessage;
                }
                // Slot 1 follows the current station's statusMessage, and its changes become bit
                // 0x2.
                updateRegistration(1, statusMessage);
                if (statusMessage != null) {
                    // read station.statusMessage.get()
                    statusMessageGet = statusMessage.get();
                }
            }
        }
        // These two have no initializer, so the else branch must assign both for Java's
        // definite-assignment rule.
        java.lang.String songDetailsSubtitle;
        java.lang.String songDetailsTitle;
        // Example: only bit 0x4 set gives 0x4 & 0x18 = 0, so both values become null. They are not
        // written, though, because the matching write below checks the same 0x18 mask.
        if ((dirtyFlags & 0x18L) != 0 && songDetails != null) {
            songDetailsSubtitle = songDetails.subtitle;
            songDetailsTitle = songDetails.title;
        } else {
            songDetailsTitle = null;
            songDetailsSubtitle = null;
        }

        // The artwork URL comes from station.customfield_radioimage_url, so a new songDetails
        // never reloads the image.
        if ((dirtyFlags & 0x14L) != 0) {
            com.calvimex.arabic.utils.ImageBindingAdapter.loadImage(this.mboundView1, RadioStationDtoCustomfieldRadioimageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.genresText, RadioStationDtoCustomfieldGenres);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, songDetailsTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, songDetailsSubtitle);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, statusMessageGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.mboundView5.setVisibility(statusVisibility);
        }
    }

    /**
     * Throws unless root's tag equals the layout tag string. A null tag fails the check and the
     * message ends in "null".
     */
    public static ItemSongsBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_songs_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemSongsBinding(bindingComponent, root);
    }
}
