/*
 * Keeps a profile-style layout in step with an EventDetailViewModel. It finds the views once, then
 * copies text, a text colour, icons, an image and visibility values from the model's observables
 * into them, and sends six kinds of view click back to the model. Change notices reach
 * onFieldChange, which routes by slot number to a small handler that sets one bit in mDirtyFlags;
 * setViewModel and invalidateAll set the two high bits instead. requestRebind leads to
 * executeBindings, which takes and clears the flags under the lock, re-reads and re-registers only
 * the observables whose bit or a high bit is set, and writes only to the views tied to those bits.
 * All these methods share one bit layout: bits 0 to 17 are the model's observables, bit 18 is the
 * model itself and bit 19 is a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.event.sections.EventDetailViewModel;
import app.image.MediaViews;
import app.image.ViewBindingAdapters;
import app.observable.ObservableText;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.elnefen.alert2me.customview.MRelativeTimeTextView;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.BR;

/**
 * Binds an EventDetailViewModel to its views. Each observable on the model has a local slot and a
 * dirty bit, and changes are batched into executeBindings. Clicks arrive through onClick by
 * ClickHandler id.
 */
public class ProfileBindingImpl extends CollapsingTabsBinding implements ClickHandler.ClickCallback {
    /**
     * No layouts are pulled in through include tags, so mapBindings gets null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to object-array indices 19 to 33 for views that have an id but no binding
     * expression; indices 0 to 18 are found through binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each index here must agree with the cast at that index in the private constructor, e.g.
        // 19 is read back as the AppBarLayout and 30 as the TabLayout.
        sViewsWithIds.put(R.id.bindb_id_006e, 19);
        sViewsWithIds.put(R.id.bindb_id_00e0, 20);
        sViewsWithIds.put(R.id.bindb_id_0378, 21);
        sViewsWithIds.put(R.id.bindb_id_044f, 22);
        sViewsWithIds.put(R.id.bindb_id_0457, 23);
        sViewsWithIds.put(R.id.bindb_id_01ea, 24);
        sViewsWithIds.put(R.id.bindb_id_04e2, 25);
        sViewsWithIds.put(R.id.bindb_id_0223, 26);
        sViewsWithIds.put(R.id.bindb_id_0281, 27);
        sViewsWithIds.put(R.id.bindb_id_0388, 28);
        sViewsWithIds.put(R.id.bindb_id_0230, 29);
        sViewsWithIds.put(R.id.bindb_id_0419, 30);
        sViewsWithIds.put(R.id.bindb_id_051d, 31);
        sViewsWithIds.put(R.id.bindb_id_04b9, 32);
        sViewsWithIds.put(R.id.bindb_id_04dd, 33);
    }

    /**
     * The card and the root are held here rather than in CollapsingTabsBinding; cardView is shown
     * or hidden by the survey flag in executeBindings.
     */
    private final CardView cardView;
    private final CoordinatorLayout coordinatorLayout;
    /**
     * Each listener wraps this binding and a fixed source id, and onClick dispatches on that id.
     */
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener6;
    private final View.OnClickListener clickListener1;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x80000.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 34-slot array, one slot per view
     * index, before the private constructor hands those views to the superclass.
     */
    public ProfileBindingImpl(DataBindingComponent bindings, View root) {
        this(bindings, root, mapBindings(bindings, root, 34, sIncludes, sViewsWithIds));
    }

    private ProfileBindingImpl(DataBindingComponent bindings, View root, Object[] objects) {
        // 19 is the number of observable slots, 0 to 17 for model fields and 18 for the model;
        // each cast must match the view type at that index or construction fails with a
        // ClassCastException.
        super(bindings, root, 19
                , (AppCompatTextView) objects[6]
                , (AppBarLayout) objects[19]
                , (CollapsingToolbarLayout) objects[20]
                , (RelativeLayout) objects[17]
                , (AppCompatTextView) objects[3]
                , (AppCompatTextView) objects[1]
                , (FloatingActionButton) objects[14]
                , (AppCompatImageView) objects[24]
                , (AppCompatImageView) objects[18]
                , (AppCompatImageView) objects[12]
                , (AppCompatImageView) objects[10]
                , (AppCompatImageView) objects[26]
                , (CircularImageView) objects[5]
                , (AppCompatImageView) objects[7]
                , (AppCompatImageView) objects[29]
                , (LinearLayout) objects[15]
                , (RelativeLayout) objects[27]
                , (RelativeLayout) objects[21]
                , (RelativeLayout) objects[28]
                , (RelativeLayout) objects[8]
                , (TabLayout) objects[30]
                , (MRelativeTimeTextView) objects[22]
                , (Toolbar) objects[23]
                , (AppCompatTextView) objects[13]
                , (AppCompatTextView) objects[4]
                , (AppCompatTextView) objects[11]
                , (AppCompatTextView) objects[32]
                , (AppCompatTextView) objects[2]
                , (AppCompatTextView) objects[33]
                , (AppCompatTextView) objects[25]
                , (AppCompatTextView) objects[9]
                , (ViewPager) objects[31]
        );
        // Requires a DataBindingComponent that supplies ViewBindingAdapters, because
        // executeBindings calls getViewBindingAdapters for fab, cardView, shareImage and
        // backImage.
        ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        // Clears the binding tags that mapBindings used to locate each view.
        this.titleText.setTag(null);
        this.headerLayout.setTag(null);
        this.nameText.setTag(null);
        this.infoText5.setTag(null);
        this.fab.setTag(null);
        this.iconImage.setTag(null);
        this.shareImage.setTag(null);
        this.backImage.setTag(null);
        this.profileImage.setTag(null);
        this.coverImage.setTag(null);
        this.bottomLayout.setTag(null);
        // The root and the card exist only in this class, so they are cast and stored here after
        // the superclass has taken its views.
        this.coordinatorLayout = (CoordinatorLayout) objects[0];
        this.coordinatorLayout.setTag(null);
        this.cardView = (CardView) objects[16];
        this.cardView.setTag(null);
        this.fourthRow.setTag(null);
        this.subtitleText.setTag(null);
        this.infoText2.setTag(null);
        this.infoText8.setTag(null);
        this.infoText3.setTag(null);
        this.infoText1.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        this.setRootTag(root);
        // The number is the source id handed back to onClick: 1 titleText, 2 backImage, 3
        // shareImage, 4 fab, 5 headerLayout, 6 iconImage. Each id must keep a matching case
        // there.
        this.clickListener6 = new ClickHandler(this, 6);
        this.clickListener2 = new ClickHandler(this, 2);
        this.clickListener3 = new ClickHandler(this, 3);
        this.clickListener4 = new ClickHandler(this, 4);
        this.clickListener5 = new ClickHandler(this, 5);
        this.clickListener1 = new ClickHandler(this, 1);
        // Sets bit 19 and schedules the first pass, which reads every observable the model offers.
        invalidateAll();
    }

    /**
     * Each onChange handler marks its slot's bit only when fieldId is BR._all, the id that a
     * whole-value change such as ObservableField.set reports; any other id returns false and marks
     * nothing. Slot 3 is the views text, so bit 0x8 reruns just the infoText1 step.
     */
    private boolean onChangeField3(ObservableText field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18 is the model itself; bit 18 is in every field mask, so every field step reruns, but
     * not the listener step, whose mask is bit 19 alone.
     */
    private boolean onChangeViewModel(EventDetailViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds the line colour; bit 0x80 drives infoText5's text colour.
     */
    private boolean onChangeField7(ObservableText field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is the distance text shown in infoText2.
     */
    private boolean onChangeField0(ObservableText field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15 is the location text. Example: a set on it calls onFieldChange(15, ...), sets
     * 0x8000, and the next pass updates only nameText, since 0x8000 matches only the 0xc8000
     * masks.
     */
    private boolean onChangeField15(ObservableText field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is the survey flag, which drives both fab and cardView.
     */
    private boolean onChangeField4(ObservableField<?> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 is profileImage's visibility, checked with mask 0xd0000.
     */
    private boolean onChangeField16(ObservableField<?> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is coverImage's visibility.
     */
    private boolean onChangeField2(ObservableField<?> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 is bottomLayout's visibility.
     */
    private boolean onChangeField6(ObservableField<?> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17 is the loading visibility applied to infoText3, checked with mask 0xe0000.
     */
    private boolean onChangeField17(ObservableField<?> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 is fourthRow's visibility.
     */
    private boolean onChangeField14(ObservableField<?> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 is the ObservableInt from getThumbDownIcon, applied to shareImage.
     */
    private boolean onChangeField10(ObservableInt field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is the ObservableInt from getThumbUpIcon, applied to backImage.
     */
    private boolean onChangeField5(ObservableInt field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 is the type text in infoText3.
     */
    private boolean onChangeField8(ObservableText field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is the user image string passed to MediaViews.loadImage for profileImage.
     */
    private boolean onChangeField1(ObservableText field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 is the user name shown in titleText.
     */
    private boolean onChangeField9(ObservableText field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 holds getThumbDownText, shown in subtitleText.
     */
    private boolean onChangeField13(ObservableText field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 holds getThumbUpText, shown in infoText8.
     */
    private boolean onChangeField11(ObservableText field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 holds the status text shown in infoText5.
     */
    private boolean onChangeField12(ObservableText field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18 starts listening to the new model and drops the old one, bit 18 marks every field
     * step dirty, and notifyPropertyChanged tells observers of this binding that viewModel
     * changed.
     */
    public void setViewModel(EventDetailViewModel ViewModel) {
        updateRegistration(18, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only schedules a pass; the views change when executeBindings runs, not when this
        // returns.
        super.requestRebind();
    }

    /**
     * Any set bit counts as pending, including the all-ones start value.
     */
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
     * Assigns rather than ORs, since bit 19 alone passes every mask in executeBindings and other
     * pending bits would add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration; each case casts to its handler's type,
     * and an id outside 0 to 18 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeField0((ObservableText) object, fieldId);
            case 1:
                return onChangeField1((ObservableText) object, fieldId);
            case 2:
                return onChangeField2((ObservableField<?>) object, fieldId);
            case 3:
                return onChangeField3((ObservableText) object, fieldId);
            case 4:
                return onChangeField4((ObservableField<?>) object, fieldId);
            case 5:
                return onChangeField5((ObservableInt) object, fieldId);
            case 6:
                return onChangeField6((ObservableField<?>) object, fieldId);
            case 7:
                return onChangeField7((ObservableText) object, fieldId);
            case 8:
                return onChangeField8((ObservableText) object, fieldId);
            case 9:
                return onChangeField9((ObservableText) object, fieldId);
            case 10:
                return onChangeField10((ObservableInt) object, fieldId);
            case 11:
                return onChangeField11((ObservableText) object, fieldId);
            case 12:
                return onChangeField12((ObservableText) object, fieldId);
            case 13:
                return onChangeField13((ObservableText) object, fieldId);
            case 14:
                return onChangeField14((ObservableField<?>) object, fieldId);
            case 15:
                return onChangeField15((ObservableText) object, fieldId);
            case 16:
                return onChangeField16((ObservableField<?>) object, fieldId);
            case 17:
                return onChangeField17((ObservableField<?>) object, fieldId);
            case 18:
                return onChangeViewModel((EventDetailViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Works in two blocks: first it reads the dirty observables into locals, then it writes those
     * locals to views under the same masks.
     */
    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a change that arrives mid-pass sets a fresh bit
        // that stays for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These defaults stand when the model or an observable is null: 0 for ints, null for
        // strings and the Boolean, false for the negated survey flag.
        int viewModelGetThumbDownIconGet = 0;
        int viewModelGetLineColorGet = 0;
        int viewModelLoadingVisibilityGet = 0;
        int viewModelImageVisibilityGet = 0;
        String viewModelGetViewsTextGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSurveyVisibleGet = false;
        Boolean viewModelSurveyVisibleGet = null;
        int viewModelGetThumbUpIconGet = 0;
        String viewModelVoteUpTextGet = null;
        String viewModelDistanceTextGet = null;
        String viewModelUserImageGet = null;
        int viewModelOfficialVisibilityGet = 0;
        String viewModelUserNameGet = null;
        String viewModelTypeTextGet = null;
        int viewModelOfflineVisibilityGet = 0;
        String viewModelVoteDownTextGet = null;
        String stringViewModelGetStatusTextGet = null;
        int stringViewModelGetReportedVisibilityGet = 0;
        String viewModelLocationTextGet = null;
        // Read once, so every step of a pass uses the same model even if setViewModel runs
        // meanwhile.
        final EventDetailViewModel viewModel = this.mViewModel;

        // 0xfffff covers bits 0 to 19, so this block is skipped only when no bit is set.
        if ((0xfffffL & dirtyFlags) != 0) {

            // Each mask is the slot's own bit plus 0xc0000 (bits 18 and 19); 0xc0001 means the
            // distance text changed, the model was replaced, or a full invalidate is pending.
            if ((dirtyFlags & 0xc0001L) != 0) {
                ObservableField<?> viewModelGetDistanceText = null;
                if (viewModel != null) {
                    viewModelGetDistanceText = viewModel.getDistanceText();
                }
                // Re-registers slot 0 on whatever observable the model returns now; null
                // unregisters it, so a replaced or missing field stops notifying this binding.
                updateRegistration(0, viewModelGetDistanceText);


                if (viewModelGetDistanceText != null) {
                    viewModelDistanceTextGet = (String) viewModelGetDistanceText.get();
                }
            }
            if ((dirtyFlags & 0xc0002L) != 0) {
                ObservableField<?> viewModelGetUserImage = null;
                if (viewModel != null) {
                    viewModelGetUserImage = viewModel.getUserImage();
                }
                updateRegistration(1, viewModelGetUserImage);


                if (viewModelGetUserImage != null) {
                    viewModelUserImageGet = (String) viewModelGetUserImage.get();
                }
            }
            if ((dirtyFlags & 0xc0004L) != 0) {
                ObservableField<?> viewModelGetOfficialVisibility = null;
                if (viewModel != null) {
                    viewModelGetOfficialVisibility = viewModel.getOfficialVisibility();
                }
                updateRegistration(2, viewModelGetOfficialVisibility);


                // safeUnbox turns a null Integer into 0, which setVisibility reads as
                // View.VISIBLE; with no model, coverImage ends up visible.
                viewModelOfficialVisibilityGet = ViewDataBinding.safeUnbox(viewModelGetOfficialVisibility != null ? (Integer) viewModelGetOfficialVisibility.get() : null);
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                ObservableField<?> viewModelGetViewsText = null;
                if (viewModel != null) {
                    viewModelGetViewsText = viewModel.getViewsText();
                }
                updateRegistration(3, viewModelGetViewsText);


                if (viewModelGetViewsText != null) {
                    viewModelGetViewsTextGet = (String) viewModelGetViewsText.get();
                }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                ObservableField<?> viewModelGetSurveyVisible = null;
                if (viewModel != null) {
                    viewModelGetSurveyVisible = viewModel.getSurveyVisible();
                }
                updateRegistration(4, viewModelGetSurveyVisible);


                if (viewModelGetSurveyVisible != null) {
                    viewModelSurveyVisibleGet = (Boolean) viewModelGetSurveyVisible.get();
                }
                // Negated for the fab only. Example: survey true gives fab false and cardView
                // true; a null survey value gives fab true and cardView null.
                androidxDatabindingViewDataBindingSafeUnboxViewModelSurveyVisibleGet = !ViewDataBinding.safeUnbox(viewModelSurveyVisibleGet);
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                final ObservableInt viewModelGetThumbUpIcon = viewModel != null ? viewModel.getThumbUpIcon() : null;
                updateRegistration(5, viewModelGetThumbUpIcon);


                // This slot is an ObservableInt read directly rather than unboxed; a null one
                // yields 0.
                viewModelGetThumbUpIconGet = viewModelGetThumbUpIcon != null ? viewModelGetThumbUpIcon.get() : 0;
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                ObservableField<?> viewModelGetOfflineVisibility = null;
                if (viewModel != null) {
                    viewModelGetOfflineVisibility = viewModel.getOfflineVisibility();
                }
                updateRegistration(6, viewModelGetOfflineVisibility);


                viewModelOfflineVisibilityGet = ViewDataBinding.safeUnbox(viewModelGetOfflineVisibility != null ? (Integer) viewModelGetOfflineVisibility.get() : null);
            }
            if ((dirtyFlags & 0xc0080L) != 0) {
                ObservableField<?> viewModelGetLineColor = null;
                if (viewModel != null) {
                    viewModelGetLineColor = viewModel.getLineColor();
                }
                updateRegistration(7, viewModelGetLineColor);


                viewModelGetLineColorGet = ViewDataBinding.safeUnbox(viewModelGetLineColor != null ? (Integer) viewModelGetLineColor.get() : null);
            }
            if ((dirtyFlags & 0xc0100L) != 0) {
                ObservableField<?> viewModelGetTypeText = null;
                if (viewModel != null) {
                    viewModelGetTypeText = viewModel.getTypeText();
                }
                updateRegistration(8, viewModelGetTypeText);


                if (viewModelGetTypeText != null) {
                    viewModelTypeTextGet = (String) viewModelGetTypeText.get();
                }
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                ObservableField<?> viewModelGetUserName = null;
                if (viewModel != null) {
                    viewModelGetUserName = viewModel.getUserName();
                }
                updateRegistration(9, viewModelGetUserName);


                if (viewModelGetUserName != null) {
                    viewModelUserNameGet = (String) viewModelGetUserName.get();
                }
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                // Holds the ObservableInt from getThumbDownIcon; its value goes to shareImage as
                // an image resource id, or 0 when absent.
                final ObservableInt viewModelGetThumbDownCount = viewModel != null ? viewModel.getThumbDownIcon() : null;
                updateRegistration(10, viewModelGetThumbDownCount);


                viewModelGetThumbDownIconGet = viewModelGetThumbDownCount != null ? viewModelGetThumbDownCount.get() : 0;
            }
            if ((dirtyFlags & 0xc0800L) != 0) {
                ObservableField<?> viewModelGetVoteUpText = null;
                if (viewModel != null) {
                    // getThumbUpText fills viewModelVoteUpTextGet, later shown in infoText8.
                    viewModelGetVoteUpText = viewModel.getThumbUpText();
                }
                updateRegistration(11, viewModelGetVoteUpText);


                if (viewModelGetVoteUpText != null) {
                    viewModelVoteUpTextGet = (String) viewModelGetVoteUpText.get();
                }
            }
            if ((dirtyFlags & 0xc1000L) != 0) {
                ObservableField<?> viewModelGetStatusText = null;
                if (viewModel != null) {
                    viewModelGetStatusText = viewModel.getStatusText();
                }
                updateRegistration(12, viewModelGetStatusText);


                if (viewModelGetStatusText != null) {
                    stringViewModelGetStatusTextGet = (String) viewModelGetStatusText.get();
                }
            }
            if ((dirtyFlags & 0xc2000L) != 0) {
                ObservableField<?> viewModelGetVoteDownText = null;
                if (viewModel != null) {
                    viewModelGetVoteDownText = viewModel.getThumbDownText();
                }
                updateRegistration(13, viewModelGetVoteDownText);


                if (viewModelGetVoteDownText != null) {
                    viewModelVoteDownTextGet = (String) viewModelGetVoteDownText.get();
                }
            }
            if ((dirtyFlags & 0xc4000L) != 0) {
                ObservableField<?> viewModelGetReportedVisibility = null;
                if (viewModel != null) {
                    viewModelGetReportedVisibility = viewModel.getReportedVisibility();
                }
                updateRegistration(14, viewModelGetReportedVisibility);


                stringViewModelGetReportedVisibilityGet = ViewDataBinding.safeUnbox(viewModelGetReportedVisibility != null ? (Integer) viewModelGetReportedVisibility.get() : null);
            }
            if ((dirtyFlags & 0xc8000L) != 0) {
                ObservableField<?> viewModelGetLocationText = null;
                if (viewModel != null) {
                    viewModelGetLocationText = viewModel.getLocationText();
                }
                updateRegistration(15, viewModelGetLocationText);


                if (viewModelGetLocationText != null) {
                    viewModelLocationTextGet = (String) viewModelGetLocationText.get();
                }
            }
            // Mask 0xd0000 is bit 16 plus bits 18 and 19; 0xe0000 below is bit 17 plus the same
            // two.
            if ((dirtyFlags & 0xd0000L) != 0) {
                ObservableField<?> viewModelGetImageVisibility = null;
                if (viewModel != null) {
                    viewModelGetImageVisibility = viewModel.getImageVisibility();
                }
                updateRegistration(16, viewModelGetImageVisibility);


                viewModelImageVisibilityGet = ViewDataBinding.safeUnbox(viewModelGetImageVisibility != null ? (Integer) viewModelGetImageVisibility.get() : null);
            }
            if ((dirtyFlags & 0xe0000L) != 0) {
                ObservableField<?> viewModelGetLoadingVisibility = null;
                if (viewModel != null) {
                    viewModelGetLoadingVisibility = viewModel.getLoadingVisibility();
                }
                updateRegistration(17, viewModelGetLoadingVisibility);


                viewModelLoadingVisibilityGet = ViewDataBinding.safeUnbox(viewModelGetLoadingVisibility != null ? (Integer) viewModelGetLoadingVisibility.get() : null);
            }
        }
        // Listeners are attached only on a full invalidate, which the constructor always requests.
        // They don't depend on the view model, because onClick reads this.mViewModel at click
        // time.
        if ((0x80000L & dirtyFlags) != 0) {
            this.titleText.setOnClickListener(this.clickListener1);
            this.headerLayout.setOnClickListener(this.clickListener5);
            this.fab.setOnClickListener(this.clickListener4);
            this.iconImage.setOnClickListener(this.clickListener6);
            this.shareImage.setOnClickListener(this.clickListener3);
            this.backImage.setOnClickListener(this.clickListener2);
        }
        // A view is written only when its bit is set in this pass, so one whose field did not
        // change keeps its current text, colour or visibility.
        if ((dirtyFlags & 0xc0200L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelUserNameGet);
        }
        if ((0xc8000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelLocationTextGet);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            TextViewBindingAdapter.setText(this.infoText5, stringViewModelGetStatusTextGet);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            // infoText5 takes the status text and the line colour under separate bits, so a colour
            // change does not rewrite the text.
            this.infoText5.setTextColor(viewModelGetLineColorGet);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            // ViewBindingAdapters comes from the binding component checked in the constructor.
            this.mBindingComponent.getViewBindingAdapters().setVisibilityFromBoolean(this.fab, androidxDatabindingViewDataBindingSafeUnboxViewModelSurveyVisibleGet);
            this.mBindingComponent.getViewBindingAdapters().setVisibilityFromBoolean(this.cardView, viewModelSurveyVisibleGet);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            // The thumb-down icon goes to shareImage, whose click calls onThumbDownClicked.
            this.mBindingComponent.getViewBindingAdapters().setImageResourceId(this.shareImage, viewModelGetThumbDownIconGet);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            // The thumb-up icon goes to backImage, whose click calls onThumbUpClicked.
            this.mBindingComponent.getViewBindingAdapters().setImageResourceId(this.backImage, viewModelGetThumbUpIconGet);
        }
        if ((0xd0000L & dirtyFlags) != 0) {
            // profileImage's visibility and its image load use separate bits, 16 and 1, so either
            // can change alone.
            this.profileImage.setVisibility(viewModelImageVisibilityGet);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            // A null string still reaches loadImage when the model or the field is null.
            MediaViews.loadImage(this.profileImage, viewModelUserImageGet);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            this.coverImage.setVisibility(viewModelOfficialVisibilityGet);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
            this.bottomLayout.setVisibility(viewModelOfflineVisibilityGet);
        }
        if ((0xc4000L & dirtyFlags) != 0) {
            this.fourthRow.setVisibility(stringViewModelGetReportedVisibilityGet);
        }
        if ((0xc2000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelVoteDownTextGet);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            TextViewBindingAdapter.setText(this.infoText2, viewModelDistanceTextGet);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {
            TextViewBindingAdapter.setText(this.infoText8, viewModelVoteUpTextGet);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            TextViewBindingAdapter.setText(this.infoText3, viewModelTypeTextGet);
        }
        if ((0xe0000L & dirtyFlags) != 0) {
            // infoText3 takes the type text and the loading visibility under separate bits.
            this.infoText3.setVisibility(viewModelLoadingVisibilityGet);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            TextViewBindingAdapter.setText(this.infoText1, viewModelGetViewsTextGet);
        }
    }

    /**
     * Only BR.viewModel is accepted; any other id leaves state untouched and returns false, so a
     * caller can tell the variable was not used here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws a ClassCastException if a non-null value under BR.viewModel is not
            // an EventDetailViewModel.
            setViewModel((EventDetailViewModel) variable);
        } else
            variableSet = false;

        return variableSet;
    }

    /**
     * Runs when a ClickHandler listener fires; the model is read at click time, so a click before
     * setViewModel, or after it was set to null, does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Source 1 is titleText, which opens the channel URL.
            case 1: {
                final EventDetailViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.openChannelUrl();
                }
                break;
            }
            // Source 2 is backImage, which shows the thumb-up icon.
            case 2: {
                final EventDetailViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onThumbUpClicked();
                }
                break;
            }
            // Source 3 is shareImage, which shows the thumb-down icon.
            case 3: {
                final EventDetailViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onThumbDownClicked();
                }
                break;
            }
            // Source 4 is the fab, visible when the survey flag is not true.
            case 4: {
                final EventDetailViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.reportEvent();
                }
                break;
            }
            // Source 5 is headerLayout.
            case 5: {
                final EventDetailViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.openSurvey();
                }
                break;
            }
            // Source 6 is iconImage.
            case 6: {
                final EventDetailViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.dismissSurvey();
                }
                break;
            }
        }
    }


}
