/*
 * Binds one RadioStationDto to a station list row: image, name, a language and uptime line,
 * genres, a favorite heart, play and pause buttons and a status line. setRadioStation or
 * setVariable marks dirty flag 0x8. Changes to the station's isPlaying, statusMessage and
 * isFavorite observables come back through onFieldChange and mark 0x1, 0x2 or 0x4. All flags sit
 * in mDirtyFlags under this object's lock, and executeBindings takes and clears them in one step.
 * It recomputes only the groups whose mask matches, then writes those results to the views;
 * invalidateAll sets 0x10, which every group mask contains, to force a full pass.
 */
package com.calvimex.arabic.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import com.calvimex.arabic.R;
import com.calvimex.arabic.dto.RadioStationDto;
import com.calvimex.arabic.uiviews.ImageButtonWithObject;
import com.calvimex.arabic.uiviews.TextViewHelvatica;

public class AllRadioItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by their resource id rather than by a binding tag; cenTerX lands in slot 9 of
     * the array mapBindings fills, which is why that array has 10 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cenTerX, 9);
    }

    public final View centerView;
    public final ImageButtonWithObject favoriteButton;
    public final ImageButtonWithObject pauseButton;
    public final ImageButtonWithObject playButton;
    private final LinearLayout container;
    private final ImageView stationImage;
    private final TextViewHelvatica nameText;
    private final TextViewHelvatica uptimeText;
    private final TextViewHelvatica statusText;
    public final TextViewHelvatica genresText;
    // variables
    private RadioStationDto radioStation;

    public AllRadioItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the count of observable slots, matching local field ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // mapBindings walks the view tree under root and fills each slot from the view's binding
        // tag or from sViewsWithIds; the slot numbers read below must agree with the layout's
        // tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.centerView = (View) bindings[9];
        this.favoriteButton = (ImageButtonWithObject) bindings[5];
        // Views found by tag have that tag cleared once mapped, leaving it null for other code;
        // centerView, found by id, is not touched.
        this.favoriteButton.setTag(null);
        this.pauseButton = (ImageButtonWithObject) bindings[7];
        this.pauseButton.setTag(null);
        this.playButton = (ImageButtonWithObject) bindings[6];
        this.playButton.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.stationImage = (ImageView) bindings[1];
        this.stationImage.setTag(null);
        this.nameText = (TextViewHelvatica) bindings[2];
        this.nameText.setTag(null);
        this.uptimeText = (TextViewHelvatica) bindings[4];
        this.uptimeText.setTag(null);
        this.statusText = (TextViewHelvatica) bindings[8];
        this.statusText.setTag(null);
        this.genresText = (TextViewHelvatica) bindings[3];
        this.genresText.setTag(null);
        // Stores this binding on the root view so the library can return it for that view later.
        setRootTag(root);
        // Schedules the first full bind; this replaces the all-ones field initializer with the
        // single 0x10 flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough because 0x10 alone selects every group: 0x10 & 0x18, 0x19,
                // 0x1a and 0x1c are each nonzero.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set flag means executeBindings has work left; flags clear only when it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted and routed to setRadioStation; any other id returns false
        // with no change, and a value of another type for id 6 throws ClassCastException.
        if (6 == variableId) {
            setRadioStation((RadioStationDto) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRadioStation(RadioStationDto radioStation) {
        // Null is allowed: the pass then binds null text, a null image URL, isPlaying and
        // isFavorite false, and drops the observable listeners.
        this.radioStation = radioStation;
        synchronized(this) {
            // Flag 0x8 falls in every mask (0x18, 0x19, 0x1a, 0x1c) since each bound value comes
            // from the station; notifyPropertyChanged(6) then informs listeners of this binding
            // and requestRebind schedules the pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 isPlaying, 1
        // statusMessage, 2 isFavorite; returning true tells the library to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIsPlaying((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStatusMessage((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeIsFavorite((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsPlaying(ObservableBoolean IsPlaying, int fieldId) {
        // ObservableBoolean and ObservableField report set() with field id 0, so only id 0 marks
        // the flag; other ids return false and trigger nothing.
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
    private boolean onChangeStatusMessage(ObservableField<java.lang.String> StatusMessage, int fieldId) {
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
    private boolean onChangeIsFavorite(ObservableBoolean IsFavorite, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock before any view work means a change arriving
            // mid-pass sets a new flag and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String radioStationCustomfieldLanguage = null;
        java.lang.String radioStationCustomfieldRadiostationName = null;
        java.lang.String radioStationCustomfieldGenres = null;
        RadioStationDto radioStation = this.radioStation;
        java.lang.String radioStationCustomfieldReputation1 = null;
        java.lang.String radioStationCustomfieldRadioimageUrl = null;
        int statusVisibility = 0;
        java.lang.String statusMessageText = null;
        int playVisibility = 0;
        int pauseVisibility = 0;
        java.lang.String stringUptime = null;
        Drawable favoriteDrawable = null;

        // 0x1f is all five flags together; the apply steps at the end use masks inside 0x1f, so
        // with nothing dirty neither computation nor view writes happen.
        if ((dirtyFlags & 0x1fL) != 0) {


                // Plain station fields are read only on station replacement (0x8) or full
                // invalidation (0x10); an observable change alone leaves image, name, genres and
                // uptime untouched.
                if ((dirtyFlags & 0x18L) != 0) {

                        // Example: customfield_language "Arabic" and customfield_reputation_1 "98"
                        // give "Arabic | 98% Uptime"; with a null station both parts stay null and
                        // string concatenation writes them as "null".
                        if (radioStation != null) {
                                // read radioStation.customfield_language, customfield_radiostation_name, customfield_genres, customfield_reputation_1, customfield_radioimage_url
                                radioStationCustomfieldLanguage = radioStation.customfield_language;
                                radioStationCustomfieldRadiostationName = radioStation.customfield_radiostation_name;
                                radioStationCustomfieldGenres = radioStation.customfield_genres;
                                radioStationCustomfieldReputation1 = radioStation.customfield_reputation_1;
                                radioStationCustomfieldRadioimageUrl = radioStation.customfield_radioimage_url;
                        }
                        // read ((radioStation.customfield_language + " | ") + radioStation.customfield_reputation_1) + "% Uptime"
                        stringUptime = ((radioStationCustomfieldLanguage) + (" | ")) + (radioStationCustomfieldReputation1) + ("% Uptime");
                }
                // Play state group, mask 0x19: isPlaying (0x1), station (0x8) or full (0x10).
                if ((dirtyFlags & 0x19L) != 0) {
                        ObservableBoolean radioStationIsPlaying = null;
                        boolean isPlaying = false;
                        if (radioStation != null) {
                                // read radioStation.isPlaying
                                radioStationIsPlaying = radioStation.isPlaying;
                        }
                        // Points slot 0's listener at this station's isPlaying, so a replaced
                        // station's old observable stops reaching onChangeIsPlaying; a null
                        // observable just removes the listener.
                        updateRegistration(0, radioStationIsPlaying);


                        // isPlaying stays false for a null station or observable. Playing shows
                        // pause and status and hides play with GONE; not playing shows play, hides
                        // pause with GONE and hides status with INVISIBLE, so the status line
                        // keeps its layout space.
                        if (radioStationIsPlaying != null) {
                                // read radioStation.isPlaying.get()
                                isPlaying = radioStationIsPlaying.get();
                        }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(isPlaying) {
                                    dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x1000L;
                        }
                        else {
                                    dirtyFlags |= 0x20L;
                                    dirtyFlags |= 0x200L;
                                    dirtyFlags |= 0x800L;
                        }
                    }


                        // read isPlaying ? View.VISIBLE : View.INVISIBLE
                        statusVisibility = isPlaying ? View.VISIBLE : View.INVISIBLE;
                        // read isPlaying ? View.VISIBLE : View.GONE
                        pauseVisibility = isPlaying ? View.VISIBLE : View.GONE;
                        // read isPlaying ? View.GONE : View.VISIBLE
                        playVisibility = isPlaying ? View.GONE : View.VISIBLE;
                }
                // Status text group, mask 0x1a; slot 1 follows the station's statusMessage, and a
                // null one leaves the text null.
                if ((dirtyFlags & 0x1aL) != 0) {
                        ObservableField<java.lang.String> radioStationStatusMessage = null;
                        if (radioStation != null) {
                                // read radioStation.statusMessage
                                radioStationStatusMessage = radioStation.statusMessage;
                        }
                        updateRegistration(1, radioStationStatusMessage);


                        if (radioStationStatusMessage != null) {
                                // read radioStation.statusMessage.get()
                                statusMessageText = radioStationStatusMessage.get();
                        }
                }
                // Favorite group, mask 0x1c; slot 2 follows isFavorite, true picks ic_heart and
                // false or missing picks ic_heart_unselected, both resolved through
                // favoriteButton's context.
                if ((dirtyFlags & 0x1cL) != 0) {
                        ObservableBoolean radioStationIsFavorite = null;
                        boolean isFavorite = false;
                        if (radioStation != null) {
                                // read radioStation.isFavorite
                                radioStationIsFavorite = radioStation.isFavorite;
                        }
                        updateRegistration(2, radioStationIsFavorite);


                        if (radioStationIsFavorite != null) {
                                // read radioStation.isFavorite.get()
                                isFavorite = radioStationIsFavorite.get();
                        }
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(isFavorite) {
                                    dirtyFlags |= 0x100L;
                        }
                        else {
                                    dirtyFlags |= 0x80L;
                        }
                    }


                        // read isFavorite ? @drawable/ic_heart : @drawable/ic_heart_unselected
                        favoriteDrawable = isFavorite ? getDrawableFromResource(favoriteButton, R.drawable.ic_heart) : getDrawableFromResource(favoriteButton, R.drawable.ic_heart_unselected);
                }
        }
        // Views are written only after every value is computed, each under the mask that computed
        // it, so a skipped group never overwrites a view with its null or zero default.
        if ((dirtyFlags & 0x1cL) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.favoriteButton, favoriteDrawable);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.pauseButton.setVisibility(pauseVisibility);
            this.playButton.setVisibility(playVisibility);
            this.statusText.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            com.calvimex.arabic.utils.ImageBindingAdapter.loadImage(this.stationImage, radioStationCustomfieldRadioimageUrl);
            TextViewBindingAdapter.setText(this.nameText, radioStationCustomfieldRadiostationName);
            TextViewBindingAdapter.setText(this.uptimeText, stringUptime);
            TextViewBindingAdapter.setText(this.genresText, radioStationCustomfieldGenres);
        }
        // statusText takes its visibility from the play group (0x19) and its text from this group
        // (0x1a), so a status message change alone leaves visibility as it was.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusMessageText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): radioStation.isPlaying
        flag 1 (0x2L): radioStation.statusMessage
        flag 2 (0x4L): radioStation.isFavorite
        flag 3 (0x8L): radioStation
        flag 4 (0x10L): null
    flag mapping end*/

    public static AllRadioItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must still carry this exact layout tag string; any other tag, null included,
        // throws RuntimeException, otherwise a new binding is built over the view.
        if (!"layout/item_all_radio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AllRadioItemBinding(bindingComponent, view);
    }

}
