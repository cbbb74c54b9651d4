/*
 * Binds a station row from two inputs. A RadioStationDto supplies genres and three observables:
 * isPlaying sets the status line's visibility, statusMessage its text, and isFavorite picks the
 * heart drawable. A TimedStation supplies an image URL, a title and a subtitle. Setters and the
 * observable change handlers set bits in mDirtyFlags. executeBindings snapshots the flags, points
 * the three observers at the current station's fields and rewrites only the views whose mask
 * matches. The static bind checks the root's tag before constructing.
 */
package com.calvimex.arabic.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.calvimex.arabic.R;
import com.calvimex.arabic.model.TimedStation;

public class ItemLipsyncBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 and 8 are found by id. Slots 0 to 6 are found by binding tags, and the
        // constructor clears their tags.
        sViewsWithIds.put(R.id.cenTerX, 7);
        sViewsWithIds.put(R.id.iBtnOptions, 8);
    }
    // views
    public final View centerView;
    public final com.calvimex.arabic.uiviews.ImageButtonWithObject favoriteButton;
    public final com.calvimex.arabic.uiviews.ImageButtonWithObject optionsButton;
    // variables
    private com.calvimex.arabic.dto.RadioStationDto station;
    /**
     * Supplies the image, title and subtitle. It is independent of station, so either input can
     * change alone.
     */
    private com.calvimex.arabic.model.TimedStation stationDetails;
    /**
     * Bits: 0x1 isPlaying changed, 0x2 statusMessage changed, 0x4 isFavorite changed, 0x8 station
     * set, 0x10 stationDetails set, 0x20 full rebind. The initial -1 is replaced by 0x20 when the
     * constructor calls invalidateAll().
     */
    private long mDirtyFlags = -1;

    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final com.calvimex.arabic.uiviews.TextViewHelvatica mboundView2;
    public final com.calvimex.arabic.uiviews.TextViewHelvatica genresText;
    private final com.calvimex.arabic.uiviews.TextViewHelvatica mboundView4;
    private final com.calvimex.arabic.uiviews.TextViewHelvatica mboundView5;

    public ItemLipsyncBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 matches the three local field ids, 0 to 2, handled in onFieldChange(int, Object, int).
        super(bindingComponent, root, 3);
        // 9 slots, one more than the highest index, 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.centerView = (View) bindings[7];
        // Slot 6 is tag-located and receives the heart drawable in executeBindings.
        this.favoriteButton = (com.calvimex.arabic.uiviews.ImageButtonWithObject) bindings[6];
        this.favoriteButton.setTag(null);
        this.optionsButton = (com.calvimex.arabic.uiviews.ImageButtonWithObject) bindings[8];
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
                // Assigns 0x20 alone, since every mask in executeBindings includes it.
                mDirtyFlags = 0x20L;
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
     * Sets only bit 0x8, but masks 0x28, 0x29, 0x2a and 0x2c all include it. A new station
     * therefore refreshes genres, status and heart, and moves all three observer registrations to
     * the new station's fields.
     */
    public void setStation(com.calvimex.arabic.dto.RadioStationDto station) {
        this.station = station;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Sets only bit 0x10, which appears in just one mask, 0x30, so only the image, title and
     * subtitle are rewritten.
     */
    public void setStationDetails(com.calvimex.arabic.model.TimedStation stationDetails) {
        this.stationDetails = stationDetails;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Accepts ids 6 (station) and 7 (stationDetails) and returns false for any other. A non-null
     * value of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setStation((com.calvimex.arabic.dto.RadioStationDto) variable);
        } else if (7 == variableId) {
            setStationDetails((com.calvimex.arabic.model.TimedStation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // Observable field changes; returns true when a rebind is needed.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateRegistration: 0 is isPlaying, 1 is statusMessage
        // and 2 is isFavorite. Each cast must match what was registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeIsPlaying((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStatusMessage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeIsFavorite((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsPlaying(android.databinding.ObservableBoolean IsPlaying, int fieldId) {
        // fieldId 0 is the id an ObservableBoolean reports from set(). Any other id is ignored and
        // returns false, so no rebind follows.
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
        // An ObservableField also reports fieldId 0 when its value is set. That marks bit 0x2,
        // which only the status-text mask 0x2a and the outer 0x2f test include.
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
    private boolean onChangeIsFavorite(android.databinding.ObservableBoolean IsFavorite, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
            // Snapshot and clear under the lock. Bits set by a setter or change handler after this
            // point survive, so hasPendingBindings() reports true for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusVisibility = 0;
        Drawable favoriteDrawable = null;
        java.lang.String statusMessageGet = null;
        java.lang.String genres = null;
        com.calvimex.arabic.dto.RadioStationDto station = this.station;
        android.databinding.ObservableBoolean isPlaying = null;
        TimedStation stationDetails = this.stationDetails;

        // 0x2f joins the full rebind (0x20), station set (0x8) and the three observable bits. Bit
        // 0x10 is outside it, so a stationDetails-only change skips this whole block.
        if ((dirtyFlags & 0x2fL) != 0) {
            // Genres needs only a full rebind or a new station (0x28), because it is a plain field
            // with no observer.
            if ((dirtyFlags & 0x28L) != 0 && station != null) {
                // read station.customfield_genres
                genres = station.customfield_genres;
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (station != null) {
                    // read station.isPlaying
                    isPlaying = station.isPlaying;
                }
                // Re-points local field 0 at the current station's isPlaying. A null value drops
                // the listener, so a replaced or null station stops driving the status line.
                updateRegistration(0, isPlaying);
                // Stays false when the station or its isPlaying is null. The status line then ends
                // up INVISIBLE, which hides it but keeps its space in the row.
                boolean isPlayingGet = false;
                if (isPlaying != null) {
                    // read station.isPlaying.get()
                    isPlayingGet = isPlaying.get();
                }
                if ((dirtyFlags & 0x29L) != 0) {
                    if (isPlayingGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // read station.isPlaying.get() ? View.VISIBLE : View.INVISIBLE
                statusVisibility = isPlayingGet ? View.VISIBLE : View.INVISIBLE;
            }
            // Example: statusMessage.set(...) leaves only bit 0x2 set. That matches 0x2f and 0x2a
            // but not 0x29, so the status text is rewritten and its visibility is left as it was.
            if ((dirtyFlags & 0x2aL) != 0) {
                android.databinding.ObservableField<java.lang.String> statusMessage = null;
                if (station != null) {
                    // read station.statusMessage
                    statusMessage = station.statusMessage;
                }
                updateRegistration(1, statusMessage);
                if (statusMessage != null) {
                    // read station.statusMessage.get()
                    statusMessageGet = statusMessage.get();
                }
            }
            // Example: toggling isFavorite leaves only bit 0x4 set. That matches 0x2f and 0x2c but
            // none of 0x28, 0x29, 0x2a or 0x30, so only the heart drawable is rewritten.
            if ((dirtyFlags & 0x2cL) != 0) {
                android.databinding.ObservableBoolean isFavorite = null;
                if (station != null) {
                    // read station.isFavorite
                    isFavorite = station.isFavorite;
                }
                // Slot 2 follows the current station's isFavorite, and onChangeIsFavorite turns
                // its changes into bit 0x4.
                updateRegistration(2, isFavorite);
                boolean favorite = false;
                if (isFavorite != null) {
                    // read station.isFavorite.get()
                    favorite = isFavorite.get();
                }
                if ((dirtyFlags & 0x2cL) != 0) {
                    if (favorite) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // read station.isFavorite.get() ? @drawable/ic_heart : @drawable/ic_heart_unselected
                favoriteDrawable = favorite ? getDrawableFromResource(favoriteButton, R.drawable.ic_heart) : getDrawableFromResource(favoriteButton, R.drawable.ic_heart_unselected);
            }
        }
        java.lang.String stationDetailsSubtitle = null;
        java.lang.String stationDetailsImageUrl = null;
        java.lang.String stationDetailsTitle = null;
        // 0x30 means full rebind or new stationDetails. A null stationDetails leaves all three
        // values null, and they are still written to the views below.
        if ((dirtyFlags & 0x30L) != 0 && stationDetails != null) {
            stationDetailsSubtitle = stationDetails.subtitle;
            stationDetailsImageUrl = stationDetails.imageUrl;
            stationDetailsTitle = stationDetails.title;
        }

        // Views are written only after every value is read. Each write uses the same mask as the
        // block that computed its value, so a view is never touched when its value was skipped.
        if ((dirtyFlags & 0x2cL) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.favoriteButton, favoriteDrawable);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The image comes from stationDetails, not from station, so changing only the station
            // keeps the current artwork.
            com.calvimex.arabic.utils.ImageBindingAdapter.loadImage(this.mboundView1, stationDetailsImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stationDetailsTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stationDetailsSubtitle);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, statusMessageGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.mboundView5.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.genresText, genres);
        }
    }

    /**
     * Throws unless root's tag equals the layout tag string. A null tag fails the check and the
     * message ends in "null".
     */
    public static ItemLipsyncBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_lipsync_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemLipsyncBinding(bindingComponent, root);
    }
}
