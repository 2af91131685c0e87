/*
 * Binds a CardViewModel to a collapsible card row with a title label, a left label and a switch.
 * executeBindings registers the model's six observable fields as local slots 0 to 5. A change to
 * one of them sets its bit in dirtyFlags through onFieldChange, and the next pass re-reads only
 * the fields whose masks overlap the dirty bits. Setting a new model or invalidating sets a bit
 * that falls in every mask, so all fields are re-read. Clicks on the switch go back to the model
 * through ClickHandler and onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elnefen.alert2me.ui.widget.CollapsibleCard;

import app.image.ViewBindingAdapters;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import defaultfilter.CardViewModel;
import com.elnefen.alert2me.BR;

public class CollapsibleCardBinding extends CardSwitchBindingBase implements ClickHandler.ClickCallback {

    private static final IncludedLayouts includes;

    private static final SparseIntArray viewIdMap;

    /**
     * Bit 1 is the title label field, 2 the checked state, 4 the left-label visibility, 8 the
     * description, 16 the title, 32 the switch visibility, 64 a new model and 128 a full
     * invalidation.
     */
    private long dirtyFlags = -1L;

    /**
     * Built once in the constructor and attached to the switch whenever bit 128 is set.
     */
    private final View.OnClickListener clickListener;

    private final LinearLayout rootLayout;

    static {
        // No includes and no id-only views exist here, so every view mapBindings needs carries a
        // binding tag.
        includes = null;
        viewIdMap = null;
    }

    public CollapsibleCardBinding(DataBindingComponent _bindingComponent, View _root) {
        // Five slots: 0 is the root, 1 the title label, 2 the left label, 3 the switch and 4 the
        // card.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, includes, viewIdMap));
    }

    private CollapsibleCardBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 6, (CollapsibleCard) bindings[4], (AppCompatTextView) bindings[2], (SwitchCompat) bindings[3], (AppCompatTextView) bindings[1]);
        // Fails at construction when no binding component was given, because executeBindings calls
        // the instance adapters that component supplies for two visibility bindings.
        ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        this.card.setTag(null);
        this.leftLabel.setTag(null);
        this.toggle.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLabel.setTag(null);
        setRootTag(_root);
        // Callback id 1 is the only one used, and onClick ignores it.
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
            // 128 is in every mask below, so the next pass re-reads every field and reattaches the
            // click listener.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases are the slots registered in executeBindings. Slot 1 holds the checked field and
        // sets bit 2, which matches toggle mask 194. Slot 2 holds the left-label visibility and
        // sets bit 4, which matches mask 196.
        switch (localFieldId) {
            case 0:
                return onTitleLabelDirty((ObservableField) object, fieldId);
            case 1:
                return onLeftLabelDirty((ObservableBoolean) object, fieldId);
            case 2:
                return onToggleDirty((ObservableBoolean) object, fieldId);
            case 3:
                return onCardDescriptionDirty((ObservableField) object, fieldId);
            case 4:
                return onCardTitleDirty((ObservableField) object, fieldId);
            case 5:
                return onLabelDirty((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setCardModel((CardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCardModel(CardViewModel CardModel) {
        // The model itself is not observed, only its fields. Bit 64 is in every mask, so the next
        // pass re-reads and re-registers all six fields from the new model, which moves the
        // listeners off the old one.
        this.viewModel = CardModel;
        synchronized(this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private boolean onCardDescriptionDirty(ObservableField<String> CardModelDescription, int fieldId) {
        // Only BR._all counts. ObservableField and ObservableBoolean notify with that id on set,
        // so every value change passes.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onLeftLabelDirty(ObservableBoolean CardModelLeftLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onToggleDirty(ObservableBoolean CardModelToggle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleLabelDirty(ObservableField<String> CardModelTitleLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onCardTitleDirty(ObservableField<String> CardModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onLabelDirty(ObservableBoolean CardModelLabel, int fieldId) {
        if (fieldId == BR._all) {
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
        CardViewModel cardModel = this.viewModel;
        String cardModelTitleLabelGet = null;
        int titleLabelVisibility = 0;
        boolean cardModelToggleGet = false;
        boolean cardModelLeftLabelGet = false;
        String cardModelDescriptionGet = null;
        String cardModelTitleGet = null;
        boolean cardModelLabelGet = false;

        // 255 covers bits 1 to 128; when none are set, nothing is read and every write below is
        // skipped.
        if ((dirtyFlags & 255) != 0) {
            // 193 = 128 | 64 | 1, which means a full invalidation, a new model or a new
            // title-label value.
            long titleLabelFlags = dirtyFlags & 193;
            if (titleLabelFlags != 0) {
                ObservableField<String> cardModelTitleLabel = null;
                if (cardModel != null) {
                    cardModelTitleLabel = cardModel.getTitleLabel();
                }
                // Points slot 0 at the current model's field, so a later set() on it reaches
                // onTitleLabelDirty.
                updateRegistration(0, cardModelTitleLabel);

                if (cardModelTitleLabel != null) {
                    cardModelTitleLabelGet = (String) cardModelTitleLabel.get();
                }

                boolean hasTitleLabel = cardModelTitleLabelGet != null;
                if (titleLabelFlags != 0) {
                    // 512 and 256 record which visibility branch was taken
                    if (hasTitleLabel) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                // A null title label hides the view; any non-null text shows it.
                titleLabelVisibility = hasTitleLabel ? View.VISIBLE : View.GONE;
            }
            // 194 = 128 | 64 | 2, covering the checked state that is later applied to the switch.
            if ((dirtyFlags & 194) != 0) {
                ObservableBoolean cardModelToggle = null;
                if (cardModel != null) {
                    cardModelToggle = cardModel.getChecked();
                }
                updateRegistration(1, cardModelToggle);

                if (cardModelToggle != null) {
                    cardModelToggleGet = cardModelToggle.get();
                }
            }
            // 196 = 128 | 64 | 4, covering the left-label visibility flag.
            if ((dirtyFlags & 196) != 0) {
                ObservableBoolean cardModelLeftLabel = null;
                if (cardModel != null) {
                    cardModelLeftLabel = cardModel.getLeftLabelVisible();
                }
                updateRegistration(2, cardModelLeftLabel);
                if (cardModelLeftLabel != null) {
                    cardModelLeftLabelGet = cardModelLeftLabel.get();
                }
            }
            // 200 = 128 | 64 | 8, covering the description shown on the card.
            if ((dirtyFlags & 200) != 0) {
                ObservableField<String> cardModelDescription = null;
                if (cardModel != null) {
                    cardModelDescription = cardModel.getDescription();
                }
                updateRegistration(3, cardModelDescription);

                if (cardModelDescription != null) {
                    cardModelDescriptionGet = (String) cardModelDescription.get();
                }
            }
            // 208 = 128 | 64 | 16, covering the title used on the card and on the switch.
            if ((dirtyFlags & 208) != 0) {
                ObservableField<String> cardModelTitle = null;
                if (cardModel != null) {
                    cardModelTitle = cardModel.getTitle();
                }
                updateRegistration(4, cardModelTitle);

                if (cardModelTitle != null) {
                    cardModelTitleGet = (String) cardModelTitle.get();
                }
            }
            // 224 = 128 | 64 | 32, covering whether the switch is shown.
            if ((dirtyFlags & 224) != 0) {
                ObservableBoolean cardModelLabel = null;
                if (cardModel != null) {
                    cardModelLabel = cardModel.getSwitchVisible();
                }
                updateRegistration(5, cardModelLabel);

                if (cardModelLabel != null) {
                    cardModelLabelGet = cardModelLabel.get();
                }
            }
        }
        // With no model, every value keeps its default: null strings and false booleans. The card
        // then gets a null title and description, the switch is unchecked, and the title label is
        // hidden.
        if ((dirtyFlags & 200) != 0) {
            this.card.setCardDescription(cardModelDescriptionGet);
        }
        if ((dirtyFlags & 208) != 0) {
            this.card.setCardTitle(cardModelTitleGet);
            // the switch carries its group's title as its word
            this.toggle.setContentDescription(cardModelTitleGet);
        }
        if ((dirtyFlags & 196) != 0) {
            // setVisibilityFromBoolean is reached through the binding component, and false is
            // passed when the model or field is missing.
            this.mBindingComponent.getViewBindingAdapters().setVisibilityFromBoolean(this.leftLabel, cardModelLeftLabelGet);
        }
        if ((dirtyFlags & 194) != 0) {
            // The adapter skips the call when the switch already has that state.
            CompoundButtonBindingAdapter.setChecked(this.toggle, cardModelToggleGet);
        }
        if ((dirtyFlags & 128) != 0) {
            // Runs only on bit 128, so the listener is set once per full invalidation rather than
            // on every model change.
            this.toggle.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 224) != 0) {
            this.mBindingComponent.getViewBindingAdapters().setVisibilityFromBoolean(this.toggle, cardModelLabelGet);
        }
        if ((dirtyFlags & 193) != 0) {
            // Text is written before visibility, so the label is shown only once it holds the new
            // text.
            TextViewBindingAdapter.setText(this.titleLabel, cardModelTitleLabelGet);
            this.titleLabel.setVisibility(titleLabelVisibility);
        }
    }

    @Override
    public final void onClick(int _internalCallbackNumStable, View _internalCallbackArg1) {
        CardViewModel ViewModel = this.viewModel;
        if (ViewModel != null) {
            // A click with no model attached is dropped; otherwise the clicked view is handed to
            // the model.
            ViewModel.onSwitchClick(_internalCallbackArg1);
        }
    }
}
