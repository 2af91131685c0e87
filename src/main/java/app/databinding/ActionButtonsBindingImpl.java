/*
 * Keeps two icons and two text views in step with a ButtonStateModel and routes their clicks back
 * to it. Each observable the model exposes is registered in its own slot, and each slot owns one
 * bit of mDirtyFlags. onFieldChange sets that bit when the observable notifies, and the base class
 * then schedules executeBindings. executeBindings re-reads only the values whose bit, the model
 * bit or the full-refresh bit is set, and writes only the matching views. Three ClickHandler
 * objects feed onClick, which calls whichever model is current at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.image.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.view.ButtonStateModel;
import com.elnefen.alert2me.BR;

/**
 * Binds a ButtonStateModel to two icons and two text views. Clicks on iconLeft, iconRight and
 * titleText reach the model through ClickHandler ids 1, 2 and 3.
 */
public class ActionButtonsBindingImpl extends ItemHeaderBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root view taken from index 0 of the mapped view array; it is held only so its binding tag
     * can be cleared.
     */
    private final RelativeLayout rootLayout;
    /**
     * These listeners are built once in the constructor and read itemModel only when clicked, so
     * they stay valid when the model is swapped.
     */
    private final View.OnClickListener callbackTwo;
    private final View.OnClickListener callbackThree;
    private final View.OnClickListener callbackOne;
    /**
     * Bit map: 1 icon resource, 2 text visibility, 4 badge visibility, 8 title, 16 visibility, 32
     * the model itself, 64 subtitle, 128 full refresh. It starts with all bits set, and the
     * constructor's invalidateAll narrows it to 128.
     */
    private long mDirtyFlags = -1L;

    public ActionButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns a five-slot view array indexed as the
        // constructor below expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActionButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Seven is the number of observable slots (0 to 6) shared by updateRegistration and
        // onFieldChange. In the array, index 1 is iconLeft, 3 iconRight, 4 titleText and 2
        // subtitleText.
        super(bindingComponent, root, 7, (AppCompatImageView) objects[1], (AppCompatImageView) objects[3], (AppCompatTextView) objects[4], (AppCompatTextView) objects[2]);
        // executeBindings calls mBindingComponent.getViewBindingAdapters(), so a missing component
        // is rejected here at construction rather than on the first bind.
        ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        // The tags written into the layout only help mapBindings find these views; clearing them
        // leaves each view's tag unset once binding is set up.
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Ids 1, 2 and 3 are the sourceId values onClick switches on. The listeners are attached
        // to views only during a full refresh.
        callbackTwo = new ClickHandler(this, 2);
        callbackThree = new ClickHandler(this, 3);
        callbackOne = new ClickHandler(this, 1);
        // Sets the full-refresh bit, so the first executeBindings reads every value and attaches
        // the click listeners.
        invalidateAll();
    }

    /**
     * All seven change handlers follow this pattern: only a BR._all notification counts, and one
     * for a single property returns false without touching the flags. Bit 32 belongs to every
     * compute mask, so any model-level change recomputes every view.
     */
    private boolean onChangeViewModel(ButtonStateModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeObservable0(ObservableInt observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeField6(ObservableField field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeObservable4(ObservableInt observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeObservable2(ObservableInt observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeObservable1(ObservableInt observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeField3(ObservableField field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }

            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeObservable0((ObservableInt) object, fieldId);
            case 1:
                return onChangeObservable1((ObservableInt) object, fieldId);
            case 2:
                return onChangeObservable2((ObservableInt) object, fieldId);
            case 3:
                return onChangeField3((ObservableField) object, fieldId);
            case 4:
                return onChangeObservable4((ObservableInt) object, fieldId);
            case 5:
                return onChangeViewModel((ButtonStateModel) object, fieldId);
            case 6:
                return onChangeField6((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                ButtonStateModel model = this.itemModel;
                if (model != null) {
                    model.triggerBack();
                }
                break;
            }
            case 2: {
                ButtonStateModel model = this.itemModel;
                if (model != null) {
                    model.triggerNext();
                }
                break;
            }
            case 3: {
                ButtonStateModel model = this.itemModel;
                if (model != null) {
                    model.triggerSkip();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean dataBound = false;
        if (BR.viewModel == variableId) {
            dataBound = true;
            setItemModel((app.view.ButtonStateModel) value);
        }
        return dataBound;
    }

    @Override
    public void setItemModel(app.view.ButtonStateModel itemModel) {
        // Registering slot 5 before assigning replaces the listener on any previous model, so a
        // discarded model no longer reaches onChangeViewModel.
        updateRegistration(5, itemModel);
        this.itemModel = itemModel;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change reported mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int titleVisibility = 0;
        int imageRes = 0;
        int iconVisibility = 0;
        int detailVisibility = 0;
        String subtitle = null;
        String title = null;
        app.view.ButtonStateModel model = this.itemModel;
        //noinspection PointlessBitwiseExpression
        if ((0xffL & dirtyFlags) != 0) {
            // Each read block uses the same mask as its write block further down. A view is
            // therefore written only in a pass where its value was actually recomputed, and a
            // default from a skipped block is never applied.
            if ((dirtyFlags & 0xa1L) != 0) {
                ObservableInt ico = model != null ? model.getIconRes() : null;
                // Registering the current observable replaces whatever slot 0 held, or clears the
                // slot when the model or getter yields null.
                updateRegistration(0, ico);
                imageRes = ico != null ? ico.get() : 0;
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                ObservableInt vis = model != null ? model.getTextVisibility() : null;
                updateRegistration(1, vis);
                titleVisibility = vis != null ? vis.get() : 0;
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                ObservableInt vis = model != null ? model.getBadgeVisibility() : null;
                updateRegistration(2, vis);
                iconVisibility = vis != null ? vis.get() : 0;
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                ObservableField<String> t = model != null ? model.getTitle() : null;
                updateRegistration(3, t);
                title = t != null ? t.get() : null;
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                ObservableInt vis = model != null ? model.getVisibility() : null;
                updateRegistration(4, vis);
                detailVisibility = vis != null ? vis.get() : 0;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<String> t = model != null ? model.getSubtitle() : null;
                updateRegistration(6, t);
                subtitle = t != null ? t.get() : null;
            }
        }
        // Listeners change only on a full refresh, because they do not depend on the model's
        // values.
        if ((dirtyFlags & 0x80L) != 0) {
            this.iconLeft.setOnClickListener(this.callbackOne);
            this.iconRight.setOnClickListener(this.callbackTwo);
            this.titleText.setOnClickListener(this.callbackThree);
        }
        // Badge visibility drives iconLeft, visibility drives iconRight and text visibility drives
        // titleText. Subtitle fills titleText and title fills subtitleText.
        if ((dirtyFlags & 0xa4L) != 0) {
            this.iconLeft.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            mBindingComponent.getViewBindingAdapters().setImageResourceId(this.iconLeft, imageRes);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            this.iconRight.setVisibility(detailVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, subtitle);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, title);
        }
    }

}
