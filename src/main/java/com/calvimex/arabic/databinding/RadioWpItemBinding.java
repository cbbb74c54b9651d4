/*
 * Binds one RadioStationDto to the fuller station row: image, name, a language and uptime line,
 * address, favorite heart, play and pause buttons, a status line, and a line that shows either the
 * live now-playing text or the genres. setRadioStation marks flag 0x20, the station's five
 * observables report through onFieldChange on slots 0 to 4 with flags 0x1 to 0x10, and
 * invalidateAll sets 0x40. executeBindings copies and clears the flags under the lock and
 * recomputes each group whose mask matches. It lets showNowPlaying pick the source of the
 * now-playing line and writes views under the same masks.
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

public class RadioWpItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // cenTerX is found by id into slot 10, so the mapped array holds 11 entries.
        sViewsWithIds.put(R.id.cenTerX, 10);
    }

    public final View centerView;
    public final ImageButtonWithObject favoriteButton;
    public final ImageButtonWithObject pauseButton;
    public final ImageButtonWithObject playButton;
    private final LinearLayout container;
    private final ImageView stationImage;
    private final TextViewHelvatica nameText;
    private final TextViewHelvatica uptimeText;
    private final TextViewHelvatica addressText;
    private final TextViewHelvatica statusText;
    public final TextViewHelvatica nowPlayingText;
    // variables
    private RadioStationDto radioStation;

    public RadioWpItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five observable slots, for local field ids 0 to 4 as listed in onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Only views found by binding tag get their tag cleared below; centerView, found by id,
        // keeps its own.
        this.centerView = (View) bindings[10];
        this.favoriteButton = (ImageButtonWithObject) bindings[6];
        this.favoriteButton.setTag(null);
        this.pauseButton = (ImageButtonWithObject) bindings[8];
        this.pauseButton.setTag(null);
        this.playButton = (ImageButtonWithObject) bindings[7];
        this.playButton.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.stationImage = (ImageView) bindings[1];
        this.stationImage.setTag(null);
        this.nameText = (TextViewHelvatica) bindings[2];
        this.nameText.setTag(null);
        this.uptimeText = (TextViewHelvatica) bindings[4];
        this.uptimeText.setTag(null);
        this.addressText = (TextViewHelvatica) bindings[5];
        this.addressText.setTag(null);
        this.statusText = (TextViewHelvatica) bindings[9];
        this.statusText.setTag(null);
        this.nowPlayingText = (TextViewHelvatica) bindings[3];
        this.nowPlayingText.setTag(null);
        // Stores the binding on the root so the library can return it for that view later, then
        // schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough: it lies in every group mask (0x60, 0x62, 0x64, 0x68, 0x70,
                // 0x71).
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setRadioStation(RadioStationDto radioStation) {
        // Null is allowed: text and the image URL bind as null, the booleans read as false, and
        // observable slots 1 to 4 are released.
        this.radioStation = radioStation;
        synchronized(this) {
            // 0x20 is in every group mask, since each bound value hangs off the station;
            // notifyPropertyChanged(6) informs this binding's listeners and requestRebind
            // schedules the pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted; other ids return false with no change, and a
        // non-RadioStationDto value for id 6 throws ClassCastException.
        if (6 == variableId) {
            setRadioStation((RadioStationDto) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 nowPlaying, 1 isPlaying, 2
        // statusMessage, 3 isFavorite, 4 showNowPlaying; true asks the library to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeNowPlaying((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIsPlaying((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeStatusMessage((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeIsFavorite((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeShowNowPlaying((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNowPlaying(ObservableField<java.lang.String> NowPlaying, int fieldId) {
        switch (fieldId) {
            // Observable set() arrives with field id 0, so only that id marks a flag; others
            // return false and trigger nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIsPlaying(ObservableBoolean IsPlaying, int fieldId) {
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
    private boolean onChangeStatusMessage(ObservableField<java.lang.String> StatusMessage, int fieldId) {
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
    private boolean onChangeIsFavorite(ObservableBoolean IsFavorite, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeShowNowPlaying(ObservableBoolean ShowNowPlaying, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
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
            // Copying and clearing under the lock before any view work keeps a change that arrives
            // mid-pass as a fresh flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String radioStationCustomfieldLanguage = null;
        java.lang.String radioStationCustomfieldRadiostationName = null;
        java.lang.String stringUptime = null;
        RadioStationDto radioStation = this.radioStation;
        java.lang.String radioStationCustomfieldReputation1 = null;
        java.lang.String radioStationCustomfieldAddressGeomywp = null;
        java.lang.String radioStationCustomfieldRadioimageUrl = null;
        java.lang.String statusMessageText = null;
        int statusVisibility = 0;
        int playVisibility = 0;
        Drawable favoriteDrawable = null;
        int pauseVisibility = 0;
        boolean showNowPlaying = false;
        int nowPlayingTextColor = 0;

        // 0x7f is all seven flags; every apply mask at the end lies inside it, so with nothing
        // dirty no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {


                // Plain station fields, mask 0x60: read only on station replacement or full
                // invalidation, never on an observable change.
                if ((dirtyFlags & 0x60L) != 0) {

                        // Example: language "Arabic" and reputation "98" give "Arabic | 98%
                        // Uptime"; for a null station both parts stay null and concatenation
                        // prints "null".
                        if (radioStation != null) {
                                // read radioStation.customfield_language, customfield_radiostation_name, customfield_reputation_1, customfield_address_geomywp, customfield_radioimage_url
                                radioStationCustomfieldLanguage = radioStation.customfield_language;
                                radioStationCustomfieldRadiostationName = radioStation.customfield_radiostation_name;
                                radioStationCustomfieldReputation1 = radioStation.customfield_reputation_1;
                                radioStationCustomfieldAddressGeomywp = radioStation.customfield_address_geomywp;
                                radioStationCustomfieldRadioimageUrl = radioStation.customfield_radioimage_url;
                        }
                        // read ((radioStation.customfield_language + " | ") + radioStation.customfield_reputation_1) + "% Uptime"
                        stringUptime = ((radioStationCustomfieldLanguage) + (" | ")) + (radioStationCustomfieldReputation1) + ("% Uptime");
                }
                // Play state group, mask 0x62: isPlaying (0x2), station or full.
                if ((dirtyFlags & 0x62L) != 0) {
                        ObservableBoolean radioStationIsPlaying = null;
                        boolean isPlaying = false;
                        if (radioStation != null) {
                                // read radioStation.isPlaying
                                radioStationIsPlaying = radioStation.isPlaying;
                        }
                        // Points slot 1's listener at this station's isPlaying; passing null
                        // removes it, so an old station's changes stop arriving.
                        updateRegistration(1, radioStationIsPlaying);


                        // A missing station or observable means not playing. Playing shows pause
                        // and status and hides play with GONE; not playing shows play, hides pause
                        // with GONE and hides status with INVISIBLE, keeping its layout space.
                        if (radioStationIsPlaying != null) {
                                // read radioStation.isPlaying.get()
                                isPlaying = radioStationIsPlaying.get();
                        }
                    if((dirtyFlags & 0x62L) != 0) {
                        if(isPlaying) {
                                    dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x4000L;
                                    dirtyFlags |= 0x10000L;
                        }
                        else {
                                    dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x2000L;
                                    dirtyFlags |= 0x8000L;
                        }
                    }


                        // read isPlaying ? View.VISIBLE : View.INVISIBLE
                        statusVisibility = isPlaying ? View.VISIBLE : View.INVISIBLE;
                        // read isPlaying ? View.VISIBLE : View.GONE
                        pauseVisibility = isPlaying ? View.VISIBLE : View.GONE;
                        // read isPlaying ? View.GONE : View.VISIBLE
                        playVisibility = isPlaying ? View.GONE : View.VISIBLE;
                }
                // Status text group, mask 0x64, following statusMessage through slot 2; a null one
                // leaves the text null.
                if ((dirtyFlags & 0x64L) != 0) {
                        ObservableField<java.lang.String> radioStationStatusMessage = null;
                        if (radioStation != null) {
                                // read radioStation.statusMessage
                                radioStationStatusMessage = radioStation.statusMessage;
                        }
                        updateRegistration(2, radioStationStatusMessage);


                        if (radioStationStatusMessage != null) {
                                // read radioStation.statusMessage.get()
                                statusMessageText = radioStationStatusMessage.get();
                        }
                }
                // Favorite group, mask 0x68, slot 3: true picks ic_heart and false or missing
                // picks ic_heart_unselected, both resolved through favoriteButton's context.
                if ((dirtyFlags & 0x68L) != 0) {
                        ObservableBoolean radioStationIsFavorite = null;
                        boolean isFavorite = false;
                        if (radioStation != null) {
                                // read radioStation.isFavorite
                                radioStationIsFavorite = radioStation.isFavorite;
                        }
                        updateRegistration(3, radioStationIsFavorite);


                        if (radioStationIsFavorite != null) {
                                // read radioStation.isFavorite.get()
                                isFavorite = radioStationIsFavorite.get();
                        }
                    if((dirtyFlags & 0x68L) != 0) {
                        if(isFavorite) {
                                    dirtyFlags |= 0x400L;
                        }
                        else {
                                    dirtyFlags |= 0x200L;
                        }
                    }


                        // read isFavorite ? @drawable/ic_heart : @drawable/ic_heart_unselected
                        favoriteDrawable = isFavorite ? getDrawableFromResource(favoriteButton, R.drawable.ic_heart) : getDrawableFromResource(favoriteButton, R.drawable.ic_heart_unselected);
                }
                // Mask 0x71 adds nowPlaying (0x1) to showNowPlaying, station and full, because the
                // line's text depends on both the switch and the now-playing value; showNowPlaying
                // is reread here even when only nowPlaying changed.
                if ((dirtyFlags & 0x71L) != 0) {
                        ObservableBoolean radioStationShowNowPlaying = null;
                        if (radioStation != null) {
                                // read radioStation.showNowPlaying
                                radioStationShowNowPlaying = radioStation.showNowPlaying;
                        }
                        // Slot 4 follows showNowPlaying; a null station leaves the switch false,
                        // so the genres are shown.
                        updateRegistration(4, radioStationShowNowPlaying);


                        if (radioStationShowNowPlaying != null) {
                                // read radioStation.showNowPlaying.get()
                                showNowPlaying = radioStationShowNowPlaying.get();
                        }
                    if((dirtyFlags & 0x71L) != 0) {
                        // These bits exist only in the local copy and pick the text source below:
                        // 0x1000 when showing now playing, 0x800 when showing genres.
                        if(showNowPlaying) {
                                    dirtyFlags |= 0x1000L;
                        }
                        else {
                                    dirtyFlags |= 0x800L;
                        }
                    }
                    if((dirtyFlags & 0x70L) != 0) {
                        if(showNowPlaying) {
                                    dirtyFlags |= 0x40000L;
                        }
                        else {
                                    dirtyFlags |= 0x20000L;
                        }
                    }

                        // Color depends only on the switch (mask 0x70), so a new now-playing value
                        // alone does not recolor: true gives backGround, false darker_Grey, both
                        // resolved through nowPlayingText's context.
                        if ((dirtyFlags & 0x70L) != 0) {
                                // read showNowPlaying ? @color/backGround : @color/darker_Grey
                                nowPlayingTextColor = showNowPlaying ? getColorFromResource(nowPlayingText, R.color.backGround) : getColorFromResource(nowPlayingText, R.color.darker_Grey);
                        }
                }
        }
        java.lang.String nowPlayingOrGenres = null;
        // nowPlaying is read, and slot 0 pointed at it, only in passes where showNowPlaying was
        // true; for example, a current value of "Song A" becomes the line's text.
        if ((dirtyFlags & 0x1000L) != 0) {
                ObservableField<java.lang.String> radioStationNowPlaying = null;
                if (radioStation != null) {
                        // read radioStation.nowPlaying
                        radioStationNowPlaying = radioStation.nowPlaying;
                }
                updateRegistration(0, radioStationNowPlaying);


                if (radioStationNowPlaying != null) {
                        // read radioStation.nowPlaying.get()
                        nowPlayingOrGenres = radioStationNowPlaying.get();
                }
        }
        java.lang.String radioStationCustomfieldGenres = null;
        // Genres are read only when the switch was false, so only one source is fetched per pass.
        if ((dirtyFlags & 0x800L) != 0) {

                if (radioStation != null) {
                        // read radioStation.customfield_genres
                        radioStationCustomfieldGenres = radioStation.customfield_genres;
                }
        }
        // show the now playing text, or the genres when it is hidden
        if ((dirtyFlags & 0x71L) != 0) {
            // Example: showNowPlaying false with genres "Pop, News" shows "Pop, News" in
            // darker_Grey; switching it to true rebinds through 0x10 and shows the now-playing
            // value in backGround.
            if (!showNowPlaying) {
                nowPlayingOrGenres = radioStationCustomfieldGenres;
            }
        }
        else {
            nowPlayingOrGenres = null;
        }
        // Each view write uses the mask that computed its value, so groups skipped above never
        // overwrite a view with a null or zero default.
        if ((dirtyFlags & 0x68L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.favoriteButton, favoriteDrawable);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // statusText's visibility comes from the play group (0x62) and its text from the
            // status group (0x64), so they update independently.
            this.pauseButton.setVisibility(pauseVisibility);
            this.playButton.setVisibility(playVisibility);
            this.statusText.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            com.calvimex.arabic.utils.ImageBindingAdapter.loadImage(this.stationImage, radioStationCustomfieldRadioimageUrl);
            TextViewBindingAdapter.setText(this.nameText, radioStationCustomfieldRadiostationName);
            TextViewBindingAdapter.setText(this.uptimeText, stringUptime);
            // The address text rides with the other plain fields and changes only with the station
            // or a full pass.
            TextViewBindingAdapter.setText(this.addressText, radioStationCustomfieldAddressGeomywp);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusMessageText);
        }
        if ((dirtyFlags & 0x71L) != 0) {
            // Same 0x71 mask as the group that chose between now playing and genres, so the text
            // and its source stay in step.
            TextViewBindingAdapter.setText(this.nowPlayingText, nowPlayingOrGenres);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Written under 0x70 only, so a nowPlaying-only change (0x1) rewrites the text but
            // keeps its color.
            this.nowPlayingText.setTextColor(nowPlayingTextColor);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): radioStation.nowPlaying
        flag 1 (0x2L): radioStation.isPlaying
        flag 2 (0x4L): radioStation.statusMessage
        flag 3 (0x8L): radioStation.isFavorite
        flag 4 (0x10L): radioStation.showNowPlaying
        flag 5 (0x20L): radioStation
        flag 6 (0x40L): null
    flag mapping end*/

    public static RadioWpItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root's tag equals this layout's tag string, null
        // included; otherwise a new binding wraps the view.
        if (!"layout/item_all_radio_wp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RadioWpItemBinding(bindingComponent, view);
    }

}
