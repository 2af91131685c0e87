/*
 * Binds a feedback form to a FeedbackViewModel and carries an included action bar binding as a
 * child. The view model and its progress visibility field are observed through the dirty mask.
 * executeBindings re-reads that field and sets the container's visibility, attaching the submit
 * listener only on a full rebind. It then runs the action bar's pending bindings. The action bar
 * keeps its own mask, so invalidateAll and hasPendingBindings reach into it as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.feedback.FeedbackViewModel;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

public class FormScrollBinding extends SearchFormBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        // Ten slots in all. The view at slot 2 holds one included layout, whose binding is stored
        // at slot 5.
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(2
            , new String[] {"layout_action_bar"}
            , new int[] {5}
            , new int[] {R.layout.layout_action_bar});
        viewIds = new SparseIntArray();
        // Views found only by id take slots 6 to 9.
        viewIds.put(R.id.scrollView, 6);
        viewIds.put(R.id.linearLayoutTop, 7);
        viewIds.put(R.id.linearLayoutBottom, 8);
        viewIds.put(R.id.emailInputEditText, 9);
    }

    private final androidx.core.widget.NestedScrollView scrollView;
    private final android.widget.LinearLayout linearLayoutTop;
    private final android.widget.LinearLayout linearLayoutBottom;
    private final View.OnClickListener clickListener;

    public FormScrollBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIds));
    }

    private FormScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, numbered as onFieldChange maps them: 0 is the action bar, 1
        // is the progress visibility field and 2 is the view model.
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[9]
                , (ItemHeaderBinding) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
        // The views held in fields have their binding tags cleared once they are captured.
        this.submitButton.setTag(null);
        // Makes actionBar a child of this binding so that it is bound along with it.
        setContainedBinding(this.actionBar);
        this.container.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.linearLayoutTop = (android.widget.LinearLayout) bindings[1];
        this.linearLayoutTop.setTag(null);
        this.linearLayoutBottom = (android.widget.LinearLayout) bindings[2];
        this.linearLayoutBottom.setTag(null);
        setRootTag(root);
        // Source id 1. onClick does not look at the id, so every click from this handler submits.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-rebind bit. actionBar keeps its own flags, so it is invalidated
            // separately.
            this.dirtyFlags = 0x8L;
        }
        this.actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the action bar counts too, because executeBindings runs it as part of
        // this pass.
        if (this.actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBar((ItemHeaderBinding) object, fieldId);
            case 1 :
                return onChangeObservable((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelFlag((FeedbackViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedBar(ItemHeaderBinding IncludedBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new progress value sets 0x2, which lies inside the 0xe mask tested in executeBindings.
     */
    private boolean onChangeObservable(androidx.databinding.ObservableField observableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(FeedbackViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // A click that comes before setViewModel does nothing.
        FeedbackViewModel ViewModel = viewModel;
        if (ViewModel != null) {
            ViewModel.onSubmitClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (BR.viewModel == variableId) {
            setViewModel((FeedbackViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FeedbackViewModel viewModel) {
        // Watches the new view model as local field 2.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 lies inside mask 0xe, so the next pass re-reads progress visibility from the
            // new view model.
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a change during the pass sets a new bit and
            // another pass follows.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableField androidxDatabindingObservableValue = null;
        FeedbackViewModel viewModel = this.viewModel;
        int android_visibility_1 = 0;

        // 0xe is 0x8, 0x4 and 0x2: a full rebind, a new view model or a new progress value. A mask
        // of only 0x1 gives 0x1 & 0xe = 0 and leaves the container alone.
        if (((dirtyFlags & 0xeL) != 0)) {
            if (viewModel != null) {
                androidxDatabindingObservableValue = viewModel.getProgressVisibility();
            }
            updateRegistration(1, androidxDatabindingObservableValue);
            // A null view model, field or value gives 0, which is View.VISIBLE.
            android_visibility_1 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingObservableValue != null ? (java.lang.Integer)androidxDatabindingObservableValue.get() : null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.submitButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.container.setVisibility(android_visibility_1);
        }
        // Runs the action bar's pending bindings on every pass, whatever the mask holds.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.actionBar);
    }
    // one bit per observed field, the highest bit for a full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
