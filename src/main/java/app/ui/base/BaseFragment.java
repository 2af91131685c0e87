package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.ui.ActivityBase;
import app.inject2.InjectableFragment;
import com.elnefen.alert2me.BR;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the app's fragments, the fragment side of BaseActivity: injected in onAttach
 * (InjectableFragment, which sets viewModelFactory), it builds its view model from
 * getViewModelClass() in onCreate, inflates getLayoutId() with data binding in onCreateView and
 * binds the view model to the layout's variable, then runs the screen's setup hooks in
 * onViewCreated.
 */
public abstract class BaseFragment<VM extends ViewModel, B extends ViewDataBinding> extends InjectableFragment {
    /** Data-binding variable id the view model is bound to, as in BaseActivity. */
    private static final int VIEW_MODEL_VARIABLE_ID = BR.viewModel;

    public ViewModelProvider.Factory viewModelFactory;
    private VM viewModel;
    private B binding;

    public abstract Class<VM> getViewModelClass();

    /** The fragment's layout; a fragment names it here or in getLayoutResId / getLayoutRes. */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return getLayoutRes();
    }

    public int getLayoutRes() {
        return 0;
    }

    public int getViewModelVariableId() {
        return VIEW_MODEL_VARIABLE_ID;
    }

    public final void setViewModelFactory(ViewModelProvider.Factory factory) {
        this.viewModelFactory = factory;
    }

    /**
     * viewModelFactory must be set by injection before onCreate, or this throws.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory f = this.viewModelFactory;
        if (f != null) return f;
        Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
        return null;
    }

    /** Throws before onCreate has built the view model. */
    public VM getViewModel() {
        VM vm = this.viewModel;
        if (vm != null) return vm;
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        return null;
    }

    protected final void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }

    /** Throws before onCreateView has inflated the layout. */
    public B getBinding() {
        B b = this.binding;
        if (b != null) return b;
        Intrinsics.throwUninitializedPropertyAccessException("mLayoutBinding");
        return null;
    }

    /** The hosting screen, or null when the fragment is not attached to one of the app's screens. */
    public BaseActivity<?, ?> getBaseActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseActivity ? (BaseActivity<?, ?>) activity : null;
    }

    public BaseActivity<?, ?> getHostActivity() {
        return getBaseActivity();
    }

    public ActivityBase getActivityBase() {
        FragmentActivity activity = getActivity();
        return activity instanceof ActivityBase ? (ActivityBase) activity : null;
    }

    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = new ViewModelProvider(getViewModelStoreOwner(), getViewModelFactory()).get(getViewModelClass());
        // The view model's navigation and message commands run on the hosting screen, as the screen's own do.
        if (viewModel instanceof app.base.BaseViewModel) {
            ((app.base.BaseViewModel) viewModel).getNavigator().getEvents().observe(this, event -> {
                if (event != null && event.getContent() != null && getActivity() instanceof app.base.ui.BaseActivity)
                    event.getContent().execute((app.base.ui.BaseActivity) getActivity());
            });
        }
    }

    /** Whose view model this screen uses: its own, or the host activity's when steps share one. */
    public androidx.lifecycle.ViewModelStoreOwner getViewModelStoreOwner() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        // Binds the view model to the layout variable; a wrong id leaves the layout unbound.
        getBinding().setVariable(getViewModelVariableId(), getViewModel());
        getBinding().executePendingBindings();
        return getBinding().getRoot();
    }

    /**
     * Runs the setup hooks, each named as the fragments name it; a fragment overrides one of them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView();
        onInitView();
        initView();
        initViews();
        setupViews();
        onViewReady();
        onViewCreated();
    }

    public void setupView() {
    }

    public void onInitView() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    public void onViewReady() {
    }

    public void onViewCreated() {
    }
}
