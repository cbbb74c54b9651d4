/*
 * Drives the persistent player bar from a PlayerController. Each of eight controller observables
 * and the controller itself owns one bit of mDirtyFlags; those observables are expanded, lyrics
 * visible, status text, title, subtitle, playing, summary and player visible. setViewModel or a
 * change event sets the matching bit and requests a rebind. executeBindings snapshots the bits,
 * re-reads and re-registers only the observables whose masks match, and then sets texts,
 * visibility and click listeners. The four control buttons share one listener that forwards each
 * click to handleClick.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.calvimex.arabic.R;
import com.calvimex.arabic.utils.ImageBindingAdapter;
import com.calvimex.arabic.uiviews.ImageButtonWithObject;
import com.calvimex.arabic.uiviews.TextViewHelvatica;
import com.calvimex.arabic.model.PlayerController;

public class PersistentPlayerBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AdView adViewPlayer;
    public final ImageButtonWithObject btnClose;
    public final ImageButtonWithObject btnPlayPause;
    public final ImageButtonWithObject btnPrevious;
    public final ImageButtonWithObject btnStop;
    public final ImageView ivArtwork;
    public final ProgressBar progressBar;
    /**
     * Bits 1, 2, 4, 8, 16, 32, 64 and 128 mark slots 0 to 7 as changed, 256 a new controller, and
     * 512 a full invalidation. Each observable's mask in executeBindings is its own bit plus 768
     * (256 + 512).
     */
    private long mDirtyFlags;
    private PlayerController viewModel;
    /**
     * Created on the first rebind with a non-null controller and then reused, so its target is
     * swapped rather than the object being replaced.
     */
    private OnClickListenerImpl clickListener;
    private final RelativeLayout layoutPlayer;
    private final RelativeLayout layoutProgress;
    private final RelativeLayout layoutSecond;
    private final ImageView ivStation;
    private final RelativeLayout rootLayout;
    public final TextViewHelvatica tvStatus;
    private final TextViewHelvatica tvSubtitle;
    private final TextViewHelvatica tvSubtitleExtra;
    private final TextViewHelvatica tvTitle;


    public static class OnClickListenerImpl
            implements View.OnClickListener {
        private PlayerController viewModel;

        /**
         * Returns null for a null controller, so a caller passing the result to setOnClickListener
         * removes the listener rather than installing one that would call handleClick on null.
         */
        public OnClickListenerImpl setViewModel(PlayerController value) {
            viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The controller receives the clicked view as its argument. This is the only link from
            // the four buttons to the controller.
            viewModel.handleClick(arg0);
        }
    }


    public PersistentPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // Eight observable slots, numbered as in the cases of onFieldChange and the
        // updateRegistration calls.
        super(bindingComponent, root, 8);
        this.mDirtyFlags = -1;

        // Indices 0 to 12 come from binding tags and have those tags cleared below. Indices 13 to
        // 15 (ad view, progress bar, artwork) come from the id table.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);

        this.btnPrevious = (ImageButtonWithObject) bindings[9];
        this.btnPrevious.setTag(null);
        this.btnPlayPause = (ImageButtonWithObject) bindings[10];
        this.btnPlayPause.setTag(null);
        this.btnStop = (ImageButtonWithObject) bindings[6];
        this.btnStop.setTag(null);
        this.ivArtwork = (ImageView) bindings[15];
        // The ad view, progress bar and artwork are only exposed here; no binding in this class
        // writes to them.
        this.adViewPlayer = (AdView) bindings[13];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivStation = (ImageView) bindings[1];
        this.ivStation.setTag(null);
        this.layoutSecond = (RelativeLayout) bindings[11];
        this.layoutSecond.setTag(null);
        this.layoutPlayer = (RelativeLayout) bindings[12];
        this.layoutPlayer.setTag(null);
        this.tvTitle = (TextViewHelvatica) bindings[2];
        this.tvTitle.setTag(null);
        this.tvSubtitle = (TextViewHelvatica) bindings[4];
        this.tvSubtitle.setTag(null);
        this.tvSubtitleExtra = (TextViewHelvatica) bindings[5];
        this.tvSubtitleExtra.setTag(null);
        this.layoutProgress = (RelativeLayout) bindings[8];
        this.layoutProgress.setTag(null);
        this.progressBar = (ProgressBar) bindings[14];
        this.tvStatus = (TextViewHelvatica) bindings[3];
        this.tvStatus.setTag(null);
        this.btnClose = (ImageButtonWithObject) bindings[7];
        this.btnClose.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is inside every mask, so the next pass re-reads all eight observables and
            // refreshes every bound view.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false without touching state.
        if (6 == variableId) {
            setViewModel((PlayerController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PlayerController viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 256 is also inside every mask, so a new controller refreshes everything, just as a
            // full invalidation does.
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // Each case's slot number matches the updateRegistration call for that observable.
        // Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                result = onChangeViewModelIsPlayerExpanded((ObservableBoolean) object, fieldId);
                break;
            case 1:
                result = onChangeViewModelIsLyricsVisible((ObservableBoolean) object, fieldId);
                break;
            case 2:
                result = onChangeViewModelStatusText((ObservableField<String>) object, fieldId);
                break;
            case 3:
                result = onChangeViewModelTitle((ObservableField<String>) object, fieldId);
                break;
            case 4:
                result = onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
                break;
            case 5:
                result = onChangeViewModelIsPlaying((ObservableBoolean) object, fieldId);
                break;
            case 6:
                result = onChangeViewModelSummary((ObservableField<String>) object, fieldId);
                break;
            case 7:
                result = onChangeViewModelIsPlayerVisible((ObservableBoolean) object, fieldId);
                break;
        }
        return result;
    }

    /**
     * This handler and the seven below share one rule: field id 0, the whole-value change, sets
     * the slot's bit and returns true. Any other field id returns false.
     */
    private boolean onChangeViewModelIsPlayerExpanded(ObservableBoolean isPlayerExpanded, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                result = true;
                break;
        }
        return result;
    }

    private boolean onChangeViewModelIsLyricsVisible(ObservableBoolean isLyricsVisible, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                result = true;
                break;
        }
        return result;
    }

    private boolean onChangeViewModelStatusText(ObservableField<String> statusText, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                result = true;
                break;
        }
        return result;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> title, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                result = true;
                break;
        }
        return result;
    }

    private boolean onChangeViewModelSubtitle(ObservableField<String> subtitle, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                result = true;
                break;
        }
        return result;
    }

    private boolean onChangeViewModelIsPlaying(ObservableBoolean isPlaying, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                result = true;
                break;
        }
        return result;
    }

    private boolean onChangeViewModelSummary(ObservableField<String> summary, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                result = true;
                break;
        }
        return result;
    }

    private boolean onChangeViewModelIsPlayerVisible(ObservableBoolean isPlayerVisible, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                result = true;
                break;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets new bits and
            // triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelIsPlayerExpanded = null;
        int viewModelIsLyricsVisibleViewGONEViewVISIBLE = 0;
        int viewModelIsPlayerExpandedViewVISIBLEViewGONE = 0;
        PersistentPlayerBinding.OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
        int viewModelIsLyricsVisibleViewVISIBLEViewGONE = 0;
        String viewModelStatusTextJavaLangObjectNull = null;
        PlayerController viewModel = this.viewModel;
        String viewModelTitleJavaLangObjectNull = null;
        int viewModelIsPlayingViewVISIBLEViewGONE = 0;
        int viewModelIsPlayingViewGONEViewVISIBLE = 0;
        String viewModelSummaryJavaLangObjectNull = null;
        int viewModelIsPlayingViewVISIBLEViewINVISIBLE = 0;
        int viewModelIsPlayerVisibleViewVISIBLEViewGONE = 0;
        String viewModelSubtitleJavaLangObjectNull = null;
        // 1023 is all ten bits, so this block runs on any pending work. Each inner block then
        // tests its own mask.
        if ((1023 & dirtyFlags) != 0) {
            // 769 is 1 + 768: the expanded flag changed, there is a new controller, or everything
            // was invalidated.
            if ((769 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelIsPlayerExpanded = viewModel.isPlayerExpanded;
                }
                // Re-points slot 0 at the current controller's flag. A null controller passes null
                // and drops the old registration.
                updateRegistration(0, viewModelIsPlayerExpanded);

                boolean viewModelIsPlayerExpandedJavaLangBooleanFalse = false;
                if (viewModelIsPlayerExpanded != null) {
                    viewModelIsPlayerExpandedJavaLangBooleanFalse = viewModelIsPlayerExpanded.get();
                }
                if ((769 & dirtyFlags) != 0) {
                    if (viewModelIsPlayerExpandedJavaLangBooleanFalse) {
                        // This bit and the other high bits set below go into the local copy only,
                        // since mDirtyFlags was cleared above.
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }

                // A null controller or flag counts as false, so layoutPlayer is GONE and takes no
                // space.
                viewModelIsPlayerExpandedViewVISIBLEViewGONE = viewModelIsPlayerExpandedJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
            }
            // 768 alone: the listener depends only on which controller is bound, not on any
            // observable.
            if ((768 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    if (this.clickListener == null) {
                        this.clickListener = new OnClickListenerImpl();
                    }
                    viewModelOnClickAndroidViewViewOnClickListener = this.clickListener.setViewModel(viewModel);
                }
            }
            if ((770 & dirtyFlags) != 0) {
                ObservableBoolean viewModelIsLyricsVisible = null;
                if (viewModel != null) {
                    viewModelIsLyricsVisible = viewModel.isLyricsVisible;
                }
                // Re-registers slot 1, or drops it when there is no controller.
                updateRegistration(1, viewModelIsLyricsVisible);

                boolean viewModelIsLyricsVisibleJavaLangBooleanFalse = false;
                if (viewModelIsLyricsVisible != null) {
                    viewModelIsLyricsVisibleJavaLangBooleanFalse = viewModelIsLyricsVisible.get();
                }
                if ((770 & dirtyFlags) != 0) {
                    if (viewModelIsLyricsVisibleJavaLangBooleanFalse) {
                        dirtyFlags |= 8192;
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 4096;
                        dirtyFlags |= 65536;
                    }
                }

                // The two values are always opposites. With lyrics shown, layoutSecond is VISIBLE
                // and btnStop, layoutProgress and btnClose are GONE; with lyrics hidden it is the
                // reverse.
                viewModelIsLyricsVisibleViewGONEViewVISIBLE = viewModelIsLyricsVisibleJavaLangBooleanFalse ? View.GONE : View.VISIBLE;
                viewModelIsLyricsVisibleViewVISIBLEViewGONE = viewModelIsLyricsVisibleJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
            }
            if ((772 & dirtyFlags) != 0) {
                ObservableField<String> viewModelStatusText = null;
                if (viewModel != null) {
                    viewModelStatusText = viewModel.statusText;
                }
                updateRegistration(2, viewModelStatusText);

                if (viewModelStatusText != null) {
                    // A null controller or observable leaves the text null, which then clears
                    // tvStatus.
                    viewModelStatusTextJavaLangObjectNull = viewModelStatusText.get();
                }
            }
            // Example: a title change alone gives dirtyFlags 8. 776 & 8 is 8, so only the title is
            // re-read, while 769 & 8, 770 & 8 and the other masks give 0.
            if ((776 & dirtyFlags) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(3, viewModelTitle);

                if (viewModelTitle != null) {
                    viewModelTitleJavaLangObjectNull = viewModelTitle.get();
                }
            }
            // The subtitle value is not shown as text. It is the string passed to
            // ImageBindingAdapter.loadImage for ivStation.
            if ((784 & dirtyFlags) != 0) {
                ObservableField<String> viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.subtitle;
                }
                updateRegistration(4, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    viewModelSubtitleJavaLangObjectNull = viewModelSubtitle.get();
                }
            }
            if ((800 & dirtyFlags) != 0) {
                ObservableBoolean viewModelIsPlaying = null;
                if (viewModel != null) {
                    viewModelIsPlaying = viewModel.isPlaying;
                }
                updateRegistration(5, viewModelIsPlaying);

                boolean viewModelIsPlayingJavaLangBooleanFalse = false;
                if (viewModelIsPlaying != null) {
                    viewModelIsPlayingJavaLangBooleanFalse = viewModelIsPlaying.get();
                }
                if ((800 & dirtyFlags) != 0) {
                    if (viewModelIsPlayingJavaLangBooleanFalse) {
                        dirtyFlags |= 2048;
                        dirtyFlags |= 524288;
                        dirtyFlags |= 2097152;
                    } else {
                        dirtyFlags |= 1024;
                        dirtyFlags |= 262144;
                        dirtyFlags |= 1048576;
                    }
                }

                // Playing shows btnPrevious and tvSubtitleExtra and hides btnPlayPause. Stopped
                // reverses this, with tvSubtitleExtra INVISIBLE so it keeps its space while
                // btnPrevious becomes GONE.
                viewModelIsPlayingViewVISIBLEViewINVISIBLE = viewModelIsPlayingJavaLangBooleanFalse ? View.VISIBLE : View.INVISIBLE;
                viewModelIsPlayingViewVISIBLEViewGONE = viewModelIsPlayingJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
                viewModelIsPlayingViewGONEViewVISIBLE = viewModelIsPlayingJavaLangBooleanFalse ? View.GONE : View.VISIBLE;
            }
            // The summary value feeds both tvSubtitle and tvSubtitleExtra.
            if ((832 & dirtyFlags) != 0) {
                ObservableField<String> viewModelSummary = null;
                if (viewModel != null) {
                    viewModelSummary = viewModel.summary;
                }
                updateRegistration(6, viewModelSummary);

                if (viewModelSummary != null) {
                    viewModelSummaryJavaLangObjectNull = viewModelSummary.get();
                }
            }
            if ((896 & dirtyFlags) != 0) {
                ObservableBoolean viewModelIsPlayerVisible = null;
                if (viewModel != null) {
                    viewModelIsPlayerVisible = viewModel.isPlayerVisible;
                }
                updateRegistration(7, viewModelIsPlayerVisible);

                boolean viewModelIsPlayerVisibleJavaLangBooleanFalse = false;
                if (viewModelIsPlayerVisible != null) {
                    viewModelIsPlayerVisibleJavaLangBooleanFalse = viewModelIsPlayerVisible.get();
                }
                if ((896 & dirtyFlags) != 0) {
                    if (viewModelIsPlayerVisibleJavaLangBooleanFalse) {
                        dirtyFlags |= 8388608;
                    } else {
                        dirtyFlags |= 4194304;
                    }
                }

                // When false, the whole bar is removed from layout. A null controller also hides
                // it.
                viewModelIsPlayerVisibleViewVISIBLEViewGONE = viewModelIsPlayerVisibleJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
            }
        }
        // Views are written only after all values are computed. The same listener instance goes to
        // all four buttons, and a null listener removes their handlers.
        if ((768 & dirtyFlags) != 0) {
            this.btnPrevious.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.btnPlayPause.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.btnStop.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.btnClose.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((800 & dirtyFlags) != 0) {
            this.btnPrevious.setVisibility(viewModelIsPlayingViewVISIBLEViewGONE);
            this.btnPlayPause.setVisibility(viewModelIsPlayingViewGONEViewVISIBLE);
            this.tvSubtitleExtra.setVisibility(viewModelIsPlayingViewVISIBLEViewINVISIBLE);
        }
        if ((770 & dirtyFlags) != 0) {
            this.btnStop.setVisibility(viewModelIsLyricsVisibleViewGONEViewVISIBLE);
            this.layoutSecond.setVisibility(viewModelIsLyricsVisibleViewVISIBLEViewGONE);
            this.layoutProgress.setVisibility(viewModelIsLyricsVisibleViewGONEViewVISIBLE);
            this.btnClose.setVisibility(viewModelIsLyricsVisibleViewGONEViewVISIBLE);
        }
        if ((896 & dirtyFlags) != 0) {
            this.rootLayout.setVisibility(viewModelIsPlayerVisibleViewVISIBLEViewGONE);
        }
        if ((784 & dirtyFlags) != 0) {
            // Runs on subtitle changes, a new controller, or a full invalidation, and passes the
            // subtitle string as it stands, null included.
            ImageBindingAdapter.loadImage(this.ivStation, viewModelSubtitleJavaLangObjectNull);
        }
        if ((769 & dirtyFlags) != 0) {
            this.layoutPlayer.setVisibility(viewModelIsPlayerExpandedViewVISIBLEViewGONE);
        }
        if ((776 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleJavaLangObjectNull);
        }
        if ((832 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvSubtitle, viewModelSummaryJavaLangObjectNull);
            // Both views get the same summary string. Only their visibility, set from isPlaying,
            // differs.
            TextViewBindingAdapter.setText(this.tvSubtitleExtra, viewModelSummaryJavaLangObjectNull);
        }
        if ((772 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvStatus, viewModelStatusTextJavaLangObjectNull);
        }
    }


    public static PersistentPlayerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag does not match this layout throws rather than being wrapped.
        if ("layout/include_presistant_player_0".equals(view.getTag())) {
            return new PersistentPlayerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than binding tag; they keep their tags and receive no data.
        sViewsWithIds.put(R.id.mAdViewPlayer, 13);
        sViewsWithIds.put(R.id.progressBar2, 14);
        sViewsWithIds.put(R.id.ivxxx, 15);
    }

}
