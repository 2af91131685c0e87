/*
 * Binds a web view screen that has an included action bar, and holds a SurveyViewModel. The action
 * bar's binding is a child, so invalidating this binding invalidates it, hasPendingBindings
 * reports its work and each pass runs its bindings. setViewModel only stores the view model, and
 * no view here reads from it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import survey.SurveyViewModel;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.BR;

public class WebViewSettingsBinding extends WebViewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        // Three slots. The root layout at slot 0 holds the include, whose binding goes to slot 1,
        // and the web view is found by id at slot 2.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0
            , new String[] {"layout_action_bar"}
            , new int[] {1}
            , new int[] {R.layout.layout_action_bar});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.webView, 2);
    }

    private final android.widget.RelativeLayout layout;

    public WebViewSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private WebViewSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, as onFieldChange maps them: 0 is the action bar and 1 is the
        // view model.
        super(bindingComponent, root, 2
                , (ItemHeaderBinding) bindings[1]
                , (android.webkit.WebView) bindings[2]
        );
        this.layout = (android.widget.RelativeLayout) bindings[0];
        this.layout.setTag(null);
        // Registers the action bar as a child so that it is bound with this binding.
        setContainedBinding(this.includedBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit and sits above the two field bits, 0x1 and 0x2.
            this.dirtyFlags = 0x4L;
        }
        // The child keeps its own mask, so it needs its own invalidation.
        this.includedBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedBar.hasPendingBindings()) {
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
                return onChangeViewModelFlag((SurveyViewModel) object, fieldId);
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
    private boolean onChangeViewModelFlag(SurveyViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only the viewModel id is accepted, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((SurveyViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clears every bit, since no view here depends on them. Only the child's bindings then
        // run.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includedBar);
    }
    // one bit per observed field, the highest bit for a full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
    /**
     * Stores the view model only. It registers nothing, sets no dirty bit and asks for no rebind,
     * so this path never reaches onChangeViewModelFlag.
     */
    public void setViewModel(SurveyViewModel viewModel) {
        mViewModel = viewModel;
    }
}
