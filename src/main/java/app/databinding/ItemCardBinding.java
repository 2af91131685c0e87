/*
 * Builds the row's binding from the view tree, then keeps it in step with a PriviNiaViewModel2.
 * Four observable fields of the model are registered as local slots 0 to 3, and the model itself
 * as slot 4; each change sets a bit in dirtyFlags through onFieldChange. executeBindings takes the
 * bits, re-reads only the affected values and writes them to the labels, the progress bar and the
 * switch. The toggle listener made in the constructor works the other way, copying the switch's
 * checked state into the model through setEnabled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

import app.privinia.PriviNiaViewModel2;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.observable.ObservableText;
import com.elnefen.alert2me.BR;

/**
 * Binds a PriviNiaViewModel2 to a row with a header, a progress bar and a two-way switch. Header
 * clicks go to the model.
 */
public class ItemCardBinding extends ProgressSwitchBindingBase implements ClickHandler.ClickCallback {

    private static final IncludedLayouts includes;

    private static final SparseIntArray viewIdMap;

    /**
     * Installed on the switch in the first pass after invalidateAll; it copies the switch state
     * into the model.
     */
    private InverseBindingListener toggleListener;
    /**
     * Bit 1 is the name text, 2 the radius text, 4 the address text, 8 loading, 16 a new model or
     * whole-model change, 32 property 9 of the model and 64 a full invalidation.
     */
    private long dirtyFlags = -1L;

    private final View.OnClickListener clickListener;

    private final AppCompatTextView subtitleLabel;

    private final AppCompatTextView titleLabel;

    private final ConstraintLayout rootLayout;

    static {
        includes = null;
        // contentLayout has no binding expression, so mapBindings finds it by id and places it in
        // slot 7; the other views carry binding tags.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.contentLayout, 7);
    }

    public ItemCardBinding(DataBindingComponent _bindingComponent, View _root) {
        // Eight slots: 0 is the root, 1 the header, 2 the value text, 3 the title, 4 the subtitle,
        // 5 the progress bar, 6 the switch and 7 the content layout.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 8, includes, viewIdMap));
    }

    private ItemCardBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // The local field count of 5 matches slots 0 to 4 in onFieldChange.
        super(_bindingComponent, _root, 5, (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[1], (ProgressBar) bindings[5], (SwitchCompat) bindings[6], (AppCompatTextView) bindings[2]);
        // Writes the switch state back to the view model
        this.toggleListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the view rather than the model, so the model gets the state the user just
                // set; with no model attached, the change is not stored.
                boolean newValue = ItemCardBinding.this.toggle.isChecked();
                PriviNiaViewModel2 itemModel = ItemCardBinding.this.viewModel;
                if (itemModel != null) {
                    itemModel.setEnabled(newValue);
                }
            }
        };
        this.headerLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLabel = (AppCompatTextView) bindings[3];
        this.titleLabel.setTag(null);
        this.subtitleLabel = (AppCompatTextView) bindings[4];
        this.subtitleLabel.setTag(null);
        this.progress.setTag(null);
        this.toggle.setTag(null);
        this.valueText.setTag(null);
        setRootTag(_root);
        // Callback id 1 reaches onClick, which does not check it.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 64 is in every mask, so the next pass rereads every value and reinstalls the header
            // click listener and the switch listener.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 are the fields registered in executeBindings, and slot 4 is the model
        // registered in setItemModel; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onNameDirty((ObservableField) object, fieldId);
            case 1:
                return onValueDirty((ObservableField) object, fieldId);
            case 2:
                return onSubtitleDirty((ObservableField) object, fieldId);
            case 3:
                return onIconDirty((ObservableField) object, fieldId);
            case 4:
                return onItemDirty((PriviNiaViewModel2) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setItemModel((PriviNiaViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemModel(PriviNiaViewModel2 ItemModel) {
        // Observing the model as slot 4 lets its own property notifications reach onItemDirty, and
        // drops the listener on any previous model.
        updateRegistration(4, ItemModel);
        this.viewModel = ItemModel;
        synchronized(this) {
            // Bit 16 is in masks 81, 82, 84, 88 and 112, so every value is reread from the new
            // model.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private boolean onNameDirty(ObservableField<String> ItemModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onValueDirty(ObservableField<String> ItemModelValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleDirty(ObservableField<String> ItemModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onIconDirty(ObservableField<Boolean> ItemModelIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onItemDirty(PriviNiaViewModel2 ItemModel, int fieldId) {
        // A whole-model notification sets bit 16, which rereads every value rather than just the
        // enabled state.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 9) {
            // Property 9 is the one read through isEnabled()
            synchronized(this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so changes made during this pass set
            // bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean itemModelToggleEnabled = false;

        String itemModelValueGet = null;
        String itemModelSubtitleGet = null;
        int itemModelVisibleAndroidDatabindingViewDataBindingGetBooleanDynamicUtilBooleanBool = 0;
        String itemModelNameGet = null;
        PriviNiaViewModel2 itemModel = this.viewModel;

        // 127 covers bits 1 to 64. Within it, 81 = 64 | 16 | 1 is the name, 82 the radius, 84 the
        // address, 88 loading, and 112 = 64 | 32 | 16 the enabled state.
        if ((dirtyFlags & 127) != 0) {
            if ((dirtyFlags & 81) != 0) {
                ObservableField<String> itemModelName = null;
                if (itemModel != null) {
                    // The name text goes to titleLabel and to the switch's content description.
                    itemModelName = itemModel.getNameText();
                }
                updateRegistration(0, itemModelName);
                if (itemModelName != null) {
                    itemModelNameGet = (String) itemModelName.get();
                }
            }
            if ((dirtyFlags & 82) != 0) {
                ObservableField<String> itemModelValue = null;
                if (itemModel != null) {
                    // The radius text ends up in subtitleLabel.
                    itemModelValue = itemModel.getRadiusText();
                }
                updateRegistration(1, itemModelValue);
                if (itemModelValue != null) {
                    itemModelValueGet = (String) itemModelValue.get();
                }
            }
            if ((dirtyFlags & 84) != 0) {
                ObservableField<String> itemModelSubtitle = null;
                if (itemModel != null) {
                    // The address text ends up in valueText.
                    itemModelSubtitle = itemModel.getAddressText();
                }
                updateRegistration(2, itemModelSubtitle);
                if (itemModelSubtitle != null) {
                    itemModelSubtitleGet = (String) itemModelSubtitle.get();
                }
            }
            // Nothing is registered here because isEnabled is a plain method; this block reruns
            // only when bit 16, 32 or 64 is set.
            if ((dirtyFlags & 112) != 0) {
                if (itemModel != null) {
                    itemModelToggleEnabled = itemModel.isEnabled();
                }
            }
            if ((dirtyFlags & 88) != 0) {
                ObservableField<Boolean> itemModelVisible = null;
                if (itemModel != null) {
                    itemModelVisible = itemModel.getLoading();
                }
                updateRegistration(3, itemModelVisible);
                // A missing model, a missing field or a field holding null all unbox to false.
                boolean androidDatabindingViewDataBindingGetBooleanDynamicUtilBoolean = ViewDataBinding.safeUnbox(itemModelVisible != null ? (Boolean) itemModelVisible.get() : null);
                if ((dirtyFlags & 88) != 0) {
                    // 256 and 128 record which visibility branch was taken
                    if (androidDatabindingViewDataBindingGetBooleanDynamicUtilBoolean) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                // For example, loading true gives View.VISIBLE, while false or null gives
                // View.GONE.
                itemModelVisibleAndroidDatabindingViewDataBindingGetBooleanDynamicUtilBooleanBool = androidDatabindingViewDataBindingGetBooleanDynamicUtilBoolean ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 64) != 0) {
            // Header clicks and switch changes are wired only on a full invalidation, not on every
            // model change.
            this.headerLayout.setOnClickListener(this.clickListener);
            // Passing null for the checked-change listener leaves only the inverse listener, which
            // calls toggleListener.onChange on each state change.
            CompoundButtonBindingAdapter.setListeners(this.toggle, null, this.toggleListener);
        }
        if ((dirtyFlags & 81) != 0) {
            TextViewBindingAdapter.setText(this.titleLabel, itemModelNameGet);
            // the switch carries its zone's name as its word
            this.toggle.setContentDescription(itemModelNameGet);
        }
        if ((dirtyFlags & 82) != 0) {
            TextViewBindingAdapter.setText(this.subtitleLabel, itemModelValueGet);
        }
        if ((dirtyFlags & 88) != 0) {
            this.progress.setVisibility(itemModelVisibleAndroidDatabindingViewDataBindingGetBooleanDynamicUtilBooleanBool);
        }
        if ((dirtyFlags & 112) != 0) {
            // setChecked does nothing when the switch already has that state. So when the model
            // echoes back a value the user just set through toggleListener, the switch is not
            // touched again.
            CompoundButtonBindingAdapter.setChecked(this.toggle, itemModelToggleEnabled);
        }
        if ((dirtyFlags & 84) != 0) {
            TextViewBindingAdapter.setText(this.valueText, itemModelSubtitleGet);
        }
    }

    @Override
    public final void onClick(int _internalCallbackNumStable, View _internalCallbackArg1) {
        PriviNiaViewModel2 ViewModel = this.viewModel;
        if (ViewModel != null) {
            // Clicks with no model attached are ignored, and the clicked view is not passed on.
            ViewModel.onEditClicked();
        }
    }
}
