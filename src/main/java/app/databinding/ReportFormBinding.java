/*
 * Binds a settings form layout to a SettingsViewModel held in mViewModel. executeBindings reads
 * seven ObservableFields from that presenter and writes their values as text or visibility on
 * several text views and on rowLayout. On a full rebind it also attaches seven click listeners
 * whose ids onClick maps to presenter methods. Bits in mDirtyFlags choose which blocks run:
 * onFieldChange sets one bit per observed field, setPresenter sets bit 8 and invalidateAll sets
 * bit 9. The included action-bar binding is invalidated, checked for pending work and executed
 * together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import com.elnefen.alert2me.R;
import app.observable.ObservableText;
import app.settings2.SettingsViewModel;
import com.elnefen.alert2me.BR;

/**
 * Each listener field holds a ClickHandler built with this callback and an id from 1 to 7, and
 * onClick switches on those same ids.
 */
public class ReportFormBinding extends SettingsBinding implements ClickHandler.ClickCallback{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 47 matches the slot count passed to mapBindings; setIncludes records that the
        // view in slot 0 contains one layout_action_bar include whose binding goes to slot 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(47);
        sIncludes.setIncludes(0, new String[] {"layout_action_bar"}, new int[] {14}, new int[] {R.layout.layout_action_bar});
        sViewsWithIds = new SparseIntArray();
        // Slots 15 to 46 are views located by id with no binding expression; mapBindings stores
        // each one at the index given here so the casts in the private constructor can pick it.
        sViewsWithIds.put(R.id.root_layout, 15);
        sViewsWithIds.put(R.id.img_image_report, 16);
        sViewsWithIds.put(R.id.img_arrow_image, 17);
        sViewsWithIds.put(R.id.img_audio_report, 18);
        sViewsWithIds.put(R.id.start_relativeLayout, 19);
        sViewsWithIds.put(R.id.txt_layer_name, 20);
        sViewsWithIds.put(R.id.img_location_edit, 21);
        sViewsWithIds.put(R.id.img_timer_edit, 22);
        sViewsWithIds.put(R.id.img_arrow_location, 23);
        sViewsWithIds.put(R.id.img_audio_arrow, 24);
        sViewsWithIds.put(R.id.img_arrow_notes, 25);
        sViewsWithIds.put(R.id.img_location_report, 26);
        sViewsWithIds.put(R.id.img_notes_report, 27);
        sViewsWithIds.put(R.id.img_video_arrow, 28);
        sViewsWithIds.put(R.id.img_image_arrow, 29);
        sViewsWithIds.put(R.id.img_video_report, 30);
        sViewsWithIds.put(R.id.txt_disclaimer, 31);
        sViewsWithIds.put(R.id.img_video_edit, 32);
        sViewsWithIds.put(R.id.prompt_two, 33);
        sViewsWithIds.put(R.id.txt_row_name, 34);
        sViewsWithIds.put(R.id.img_location_arrow, 35);
        sViewsWithIds.put(R.id.layout_timer, 36);
        sViewsWithIds.put(R.id.img_timer_arrow, 37);
        sViewsWithIds.put(R.id.div_one, 38);
        sViewsWithIds.put(R.id.txt_row_image_text, 39);
        sViewsWithIds.put(R.id.txt_prompt, 40);
        sViewsWithIds.put(R.id.end_relativeLayout, 41);
        sViewsWithIds.put(R.id.txt_badge_id, 42);
        sViewsWithIds.put(R.id.txt_default_language, 43);
        sViewsWithIds.put(R.id.switch_row_notes, 44);
        sViewsWithIds.put(R.id.txt_row_notes_hint, 45);
        sViewsWithIds.put(R.id.txt_audio, 46);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * These five row layouts are kept here only so executeBindings can attach click listeners to
     * them on a full rebind.
     */
    private final RelativeLayout layoutAudio;
    private final RelativeLayout layoutVideo;
    private final RelativeLayout layoutImage;
    private final RelativeLayout layoutLocation;
    private final RelativeLayout layoutNotes;
    // listeners
    private final android.view.View.OnClickListener mStatusClickListener;
    /**
     * The listener objects are created once and reused, so each full rebind reattaches the same
     * instances instead of allocating new ones.
     */
    private final android.view.View.OnClickListener mLoginClickListener;
    private final android.view.View.OnClickListener mBackClickListener;
    private final android.view.View.OnClickListener mDetailsClickListener;
    private final android.view.View.OnClickListener mSubmitClickListener;
    private final android.view.View.OnClickListener mResetClickListener;
    private final android.view.View.OnClickListener mHelpClickListener;
    // bits 0-8: observed fields and variables, bit 9: full rebind
    private long mDirtyFlags = -1L;

    public ReportFormBinding(DataBindingComponent bindingComponent, View root) {
        // Forty-seven slots are mapped: the bound views in 0 to 13, the include in 14 and the
        // id-only views in 15 to 46.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ReportFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields give ids 0 to 8 for updateRegistration and onFieldChange. The casts
        // below are positional, so their order must follow the superclass constructor's parameter
        // order, not the slot numbers.
        super(bindingComponent, root, 9
            , (AppCompatImageView) bindings[30]
            , (AppCompatImageView) bindings[32]
            , (AppCompatImageView) bindings[35]
            , (AppCompatImageView) bindings[43]
            , (AppCompatImageView) bindings[38]
            , (AppCompatImageView) bindings[20]
            , (AppCompatImageView) bindings[18]
            , (AppCompatImageView) bindings[26]
            , (AppCompatImageView) bindings[16]
            , (AppCompatImageView) bindings[23]
            , (AppCompatImageView) bindings[28]
            , (AppCompatImageView) bindings[40]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[2]
            , (SwitchCompat) bindings[45]
            , (SwitchCompat) bindings[34]
            , (SwitchCompat) bindings[37]
            , (SwitchCompat) bindings[22]
            , (SwitchCompat) bindings[25]
            , (ItemHeaderBinding) bindings[14]
            , (AppCompatTextView) bindings[21]
            , (AppCompatTextView) bindings[19]
            , (AppCompatTextView) bindings[44]
            , (AppCompatTextView) bindings[46]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[39]
            , (AppCompatTextView) bindings[31]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[33]
            , (AppCompatTextView) bindings[36]
            , (AppCompatTextView) bindings[27]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[29]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[24]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[42]
            , (AppCompatTextView) bindings[41]
            );
        // Views that mapBindings found by their tag have the tag cleared here, leaving it free for
        // other code.
        this.rowLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutAudio = (RelativeLayout) bindings[11];
        this.layoutAudio.setTag(null);
        this.layoutVideo = (RelativeLayout) bindings[13];
        this.layoutVideo.setTag(null);
        this.layoutImage = (RelativeLayout) bindings[5];
        this.layoutImage.setTag(null);
        this.layoutLocation = (RelativeLayout) bindings[7];
        this.layoutLocation.setTag(null);
        this.layoutNotes = (RelativeLayout) bindings[9];
        this.layoutNotes.setTag(null);
        this.startRelativeLayout.setTag(null);
        this.endRelativeLayout.setTag(null);
        // Registers the included header binding as a child of this one; invalidateAll,
        // hasPendingBindings and executeBindings below also forward to it.
        setContainedBinding(this.includedBar);
        this.textFive.setTag(null);
        this.textEight.setTag(null);
        this.textFourteen.setTag(null);
        this.textSixteen.setTag(null);
        this.textEighteen.setTag(null);
        setRootTag(root);
        // listeners
        mStatusClickListener = new ClickHandler(this, 1);
        mLoginClickListener = new ClickHandler(this, 5);
        mBackClickListener = new ClickHandler(this, 2);
        mDetailsClickListener = new ClickHandler(this, 3);
        mSubmitClickListener = new ClickHandler(this, 7);
        mResetClickListener = new ClickHandler(this, 6);
        mHelpClickListener = new ClickHandler(this, 4);
        // This runs after the listeners exist, because the full rebind in executeBindings() attaches them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A non-zero value covers the initial -1 as well as any bit set since the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, so a caller sees unfinished bindings
        // even when this binding's own bits are clear.
        if (includedBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 9 is set, replacing whatever was there; every mask in executeBindings
            // contains 0x200, so all field blocks run and the listeners are attached.
            mDirtyFlags = 0x200L;
        }
        // Invalidating the included binding too keeps its views in step with a full rebind of this
        // one.
        includedBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls in executeBindings(): 0 badgeText, 1 language, 2
        // promptVisibility, 3 badgeVisibility, 4 eventTimerLabel, 5 measurement, 6
        // reportTimerLabel, and 8 the presenter. Local id n sets bit n of mDirtyFlags.
        switch (localFieldId) {
        case 0 :
            return onTitleChanged((ObservableField) object, fieldId);
        case 1 :
            return onToggleChanged((ObservableText) object, fieldId);
        case 2 :
            return onSubtitleChanged((ObservableField) object, fieldId);
        case 3 :
            return onIconVisibilityChanged((ObservableField) object, fieldId);
        case 4 :
            return onHintChanged((ObservableField) object, fieldId);
        case 5 :
            return onLoadingChanged((ObservableField) object, fieldId);
        case 6 :
            return onCaptionChanged((ObservableField) object, fieldId);
        case 7 :
            return onActionBarChanged((ItemHeaderBinding) object, fieldId);
        case 8 :
            return onPresenterChanged((SettingsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the id a whole-object change is reported with; other
     * ids return false and cause no rebind.
     */
    private boolean onTitleChanged(ObservableField object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onToggleChanged(ObservableText object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(ObservableField object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconVisibilityChanged(ObservableField object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintChanged(ObservableField object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableField object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onCaptionChanged(ObservableField object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 belongs to the included header binding, local id 7 in the switch above.
     */
    private boolean onActionBarChanged(ItemHeaderBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * A BR._all change on the presenter sets bit 8, the same bit setPresenter uses, so all seven
     * fields are read again from it.
     */
    private boolean onPresenterChanged(SettingsViewModel object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // Each case copies mViewModel into a local and calls the presenter only when it is
        // non-null, so clicks made before setPresenter, or after it was set to null, do nothing.
        switch(sourceId) {
            case 1: {
                // viewModel.closeScreen()
                SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.closeScreen();
                }
                break;
            }
            case 2: {
                // viewModel.openSettingsScreen()
                SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.openSettingsScreen();
                }
                break;
            }
            case 3: {
                // viewModel.showEventTimerPicker()
                SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.showEventTimerPicker();
                }
                break;
            }
            case 4: {
                // viewModel.showReportTimerPicker()
                SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.showReportTimerPicker();
                }
                break;
            }
            case 5: {
                // viewModel.showMeasurementPicker()
                SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.showMeasurementPicker();
                }
                break;
            }
            case 6: {
                // viewModel.onRefreshRequested()
                SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.onRefreshClicked();
                }
                break;
            }
            case 7: {
                // viewModel.openHelp()
                SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.openHelp();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted and routed to setPresenter; any other id returns false.
        if (BR.viewModel == variableId) {
            setPresenter((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(SettingsViewModel Presenter) {
        // Local id 8 now observes the new presenter in place of the previous one; a null presenter
        // leaves id 8 unregistered.
        updateRegistration(8, Presenter);
        // The field is assigned after registration and before the dirty bit, so the rebind this
        // triggers reads the new presenter.
        this.mViewModel = Presenter;
        synchronized (this) {
            // Bit 8 is part of every read mask in executeBindings(), so a new presenter re-reads all seven
            // fields.
            mDirtyFlags |= 0x100L;
        }
        // Tells listeners of this binding that its viewModel variable changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.viewModel);
        // requestRebind schedules executeBindings rather than running it now, so several setters
        // in a row lead to one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed inside the lock so that bits set while this pass
            // runs survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once, so every block in this pass uses the same instance even if
        // setPresenter runs meanwhile.
        SettingsViewModel presenter = mViewModel;
        java.lang.String presenterBadgeTextGet = null;
        ObservableField presenterPromptVisibility = null;
        Integer presenterPromptVisibilityGet = null;
        ObservableField presenterMeasurement = null;
        int androidxAppcompatTextViewAndroidVisibilityViewModelPromptVisibilityInt0 = 0;
        ObservableField presenterLanguage = null;
        java.lang.String presenterMeasurementGet = null;
        int androidxAppcompatTextViewAndroidVisibilityViewModelBadgeVisibilityInt0 = 0;
        ObservableField presenterBadgeText = null;
        java.lang.String presenterReportTimerLabelGet = null;
        ObservableField presenterReportTimerLabel = null;
        java.lang.String presenterLanguageGet = null;
        java.lang.String presenterEventTimerLabelGet = null;
        ObservableField presenterBadgeVisibility = null;
        Integer presenterBadgeVisibilityGet = null;
        ObservableField presenterEventTimerLabel = null;

        // 0x37f is bits 0 to 6, 8 and 9; with only bit 9 set after invalidateAll, 0x200 & 0x37f is
        // non-zero and every block below runs.
        if ((dirtyFlags & 0x37fL) != 0) {

                // Every inner mask is 0x300 plus one field bit. A change of badgeText alone gives
                // flags 0x1, which matches 0x301 but none of the other six masks, so only this
                // field is read and only textFive is rewritten.
                if ((dirtyFlags & 0x301L) != 0) {

                    if(presenter != null) {
                        // read viewModel.badgeText
                        presenterBadgeText = presenter.getBadgeText();
                    }
                    // Registering after each read moves the observation to whatever field object
                    // the presenter returns now; with no presenter the field is null and the
                    // earlier observation is dropped.
                    updateRegistration(0, presenterBadgeText);

                    if(presenterBadgeText != null) {
                        // read viewModel.badgeText.get()
                        presenterBadgeTextGet = (java.lang.String) presenterBadgeText.get();
                    }
                }
                if ((dirtyFlags & 0x302L) != 0) {

                    if(presenter != null) {
                        // read viewModel.language
                        presenterLanguage = presenter.getLanguage();
                    }
                    updateRegistration(1, presenterLanguage);

                    if(presenterLanguage != null) {
                        // read viewModel.language.get()
                        presenterLanguageGet = (java.lang.String) presenterLanguage.get();
                    }
                }
                if ((dirtyFlags & 0x304L) != 0) {

                    if(presenter != null) {
                        // read viewModel.promptVisibility
                        presenterPromptVisibility = presenter.getPromptVisibility();
                    }
                    // Registered as local id 2, so a later change to this field reaches
                    // onSubtitleChanged and sets bit 2, bringing execution back to this block.
                    updateRegistration(2, presenterPromptVisibility);

                    if(presenterPromptVisibility != null) {
                        // read viewModel.promptVisibility.get()
                        presenterPromptVisibilityGet = (Integer) presenterPromptVisibility.get();
                    }
                    // read android:visibility(viewModel.promptVisibility.get())
                    androidxAppcompatTextViewAndroidVisibilityViewModelPromptVisibilityInt0 = ViewDataBinding.safeUnbox(presenterPromptVisibilityGet);
                }
                if ((dirtyFlags & 0x308L) != 0) {

                    if(presenter != null) {
                        // read viewModel.badgeVisibility
                        presenterBadgeVisibility = presenter.getBadgeVisibility();
                    }
                    updateRegistration(3, presenterBadgeVisibility);

                    // The same null-to-0 rule applies here, so textFourteen stays visible when
                    // badge visibility is absent.
                    if(presenterBadgeVisibility != null) {
                        // read viewModel.badgeVisibility.get()
                        presenterBadgeVisibilityGet = (Integer) presenterBadgeVisibility.get();
                    }
                    // read android:visibility(viewModel.badgeVisibility.get())
                    androidxAppcompatTextViewAndroidVisibilityViewModelBadgeVisibilityInt0 = ViewDataBinding.safeUnbox(presenterBadgeVisibilityGet);
                }
                if ((dirtyFlags & 0x310L) != 0) {

                    if(presenter != null) {
                        // read viewModel.eventTimerLabel
                        presenterEventTimerLabel = presenter.getEventTimerLabel();
                    }
                    updateRegistration(4, presenterEventTimerLabel);

                    if(presenterEventTimerLabel != null) {
                        // read viewModel.eventTimerLabel.get()
                        presenterEventTimerLabelGet = (java.lang.String) presenterEventTimerLabel.get();
                    }
                }
                if ((dirtyFlags & 0x320L) != 0) {

                    if(presenter != null) {
                        // read viewModel.measurement
                        presenterMeasurement = presenter.getMeasurement();
                    }
                    updateRegistration(5, presenterMeasurement);

                    if(presenterMeasurement != null) {
                        // read viewModel.measurement.get()
                        presenterMeasurementGet = (java.lang.String) presenterMeasurement.get();
                    }
                }
                if ((dirtyFlags & 0x340L) != 0) {

                    if(presenter != null) {
                        // read viewModel.reportTimerLabel
                        presenterReportTimerLabel = presenter.getReportTimerLabel();
                    }
                    updateRegistration(6, presenterReportTimerLabel);

                    if(presenterReportTimerLabel != null) {
                        // read viewModel.reportTimerLabel.get()
                        presenterReportTimerLabelGet = (java.lang.String) presenterReportTimerLabel.get();
                    }
                }
        }
        // View writes come after all reads, each guarded by the same mask as its read block, so a
        // view is touched only when its source field was re-read.
        if ((dirtyFlags & 0x304L) != 0) {
            this.rowLayout.setVisibility(androidxAppcompatTextViewAndroidVisibilityViewModelPromptVisibilityInt0);
        }
        // Listeners are attached only when bit 9 is set. setPresenter sets bit 8 alone, so a new
        // presenter keeps the listeners already in place, which read mViewModel at click time.
        if ((dirtyFlags & 0x200L) != 0) {
            // Wiring by id: layoutAudio gets 6, layoutVideo 7, layoutImage 3, layoutLocation 4,
            // layoutNotes 5, startRelativeLayout 2 and endRelativeLayout 1.
            this.layoutAudio.setOnClickListener(mResetClickListener);
            this.layoutVideo.setOnClickListener(mSubmitClickListener);
            this.layoutImage.setOnClickListener(mDetailsClickListener);
            this.layoutLocation.setOnClickListener(mHelpClickListener);
            this.layoutNotes.setOnClickListener(mLoginClickListener);
            this.startRelativeLayout.setOnClickListener(mBackClickListener);
            this.endRelativeLayout.setOnClickListener(mStatusClickListener);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // textFive shows badgeText; with no presenter the value passed is null.
            TextViewBindingAdapter.setText(this.textFive, presenterBadgeTextGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.textEight, presenterMeasurementGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // textFourteen is driven by two fields: language sets its text under bit 1 and
            // badgeVisibility sets its visibility under bit 3, so either can change without
            // redoing the other.
            TextViewBindingAdapter.setText(this.textFourteen, presenterLanguageGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.textFourteen.setVisibility(androidxAppcompatTextViewAndroidVisibilityViewModelBadgeVisibilityInt0);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // textSixteen shows reportTimerLabel and textEighteen eventTimerLabel, each under its
            // own bit.
            TextViewBindingAdapter.setText(this.textSixteen, presenterReportTimerLabelGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.textEighteen, presenterEventTimerLabelGet);
        }
        // The included header's pending bindings run at the end of this pass, after this binding's
        // own views are set.
        ViewDataBinding.executeBindingsOn(this.includedBar);
    }
}
