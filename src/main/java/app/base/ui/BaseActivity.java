/*
 * Base for data-bound screens. onCreate gets the view model from the injected factory, inflates
 * the layout, binds the view model into it and may stretch the root to screen height. It then runs
 * the onPreLayout and onLayoutReady hooks and subscribes to bus events. Reload, back, error,
 * refresh and close events each route to a matching activity method, and all subscriptions sit in
 * one CompositeDisposable cleared in onDestroy. Back presses hide the keyboard first and, with
 * exit confirmation on, need a second press within two seconds.
 */
package app.base.ui;

import app.event.EventBus;

import com.elnefen.alert2me.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import command.CommandEvent;
import command.UiCommand;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.disposables.DisposableContainer;

import app.base.BaseViewModel;

import app.event.BackEvent;
import app.event.CloseEvent;
import app.event.ErrorEvent;
import app.event.RefreshEvent;
import app.event.ReloadEvent;

import core.ColorUtils;

public abstract class BaseActivity extends ActivityBase {
    public static final Companion COMPANION = new Companion(null);
    private static final String TAG;
    /**
     * Set once in initViewModelAndBinding; getBinding throws before then.
     */
    protected ViewDataBinding binding;
    /**
     * Defaults to false, so a single back press goes back unless a subclass turns confirmation on.
     */
    private boolean exitConfirmEnabled;
    /**
     * Milliseconds of the last press that showed the hint; it starts at 0, so the first confirmed
     * press always shows the toast.
     */
    private long lastBackPressTime;
    protected BaseViewModel viewModel;
    /**
     * Must be assigned before onCreate, for example through ViewModelFactoryInjector, or
     * getViewModelFactory throws.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Holds every bus subscription made in registerEventHandlers.
     */
    private final CompositeDisposable eventDisposables = new CompositeDisposable();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The instance the factory returns for this class is cast to BaseViewModel, so it must extend
     * it.
     */
    public abstract Class getViewModelClass();

    public abstract int getLayoutId();

    /**
     * Binding variable id under which the view model is set on the layout.
     */
    public abstract int getViewModelVariableId();

    static {
        String simpleName = BaseActivity.class.getSimpleName();
        TAG = simpleName;
    }

    /**
     * Runs in onCreate after the binding and root params are ready, before onLayoutReady.
     */
    public void onPreLayout() {
    }

    /**
     * Runs once in onCreate and again on every refresh.
     */
    public void onLayoutReady() {
    }

    protected final void setBinding(ViewDataBinding viewDataBinding) {
        this.binding = viewDataBinding;
    }

    /**
     * If called before the binding is set, this throws UninitializedPropertyAccessException naming
     * mLayoutBinding; the trailing return null is never reached.
     */
    protected final ViewDataBinding getBinding() {
        ViewDataBinding vb = this.binding;
        if (vb != null) return vb;
        Intrinsics.throwUninitializedPropertyAccessException("mLayoutBinding");
        return null;
    }

    protected final void setViewModel(BaseViewModel baseViewModel) {
        this.viewModel = baseViewModel;
    }

    protected final BaseViewModel getViewModel() {
        BaseViewModel vm = this.viewModel;
        if (vm != null) return vm;
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        return null;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory f = this.viewModelFactory;
        if (f != null) return f;
        Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
        return null;
    }

    protected final void setExitConfirmEnabled(boolean z) {
        this.exitConfirmEnabled = z;
    }

    public final void setFullScreen(boolean isFull) {
        // Both branches apply the same window flags and differ only in the decor view's system UI
        // visibility value.
        getWindow().setFlags(512, 512);
        if (isFull) {
            getWindow().getDecorView().setSystemUiVisibility(9472);
            return;
        }
        getWindow().getDecorView().setSystemUiVisibility(1280);
    }

    @Override
    public void onBackPressed() {
        prepareBackPress();
        // Always asks for confirmation; superBackPressIfAllowed decides whether that applies.
        superBackPressIfAllowed(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because every later step reads the binding or view model it sets.
        initViewModelAndBinding();
        adjustRootLayoutParams();
        onPreLayout();
        onLayoutReady();
        setTitle("");
        // Subscribing last means bus events reach the activity only after its binding and view
        // model exist.
        registerEventHandlers();
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the subscriptions, so the bus stops calling into a destroyed activity.
        eventDisposables.clear();
        super.onDestroy();
    }

    /**
     * Subscriptions are kept by the activity and released when it is destroyed.
     */
    private final void registerEventHandlers() {
        DisposableContainer disposables = this.eventDisposables;
        EventBus eventBus = EventBus.INSTANCE;

        disposables.add(eventBus.subscribe(
                ReloadEvent.class,
                (event) -> { BaseActivity.handleReloadEvent(this, (ReloadEvent) event); }
        ));

        disposables.add(eventBus.subscribe(BackEvent.class, (event) -> { BaseActivity.handleBackEvent(this, (BackEvent) event); }));

        // The error, refresh and close handlers null-check the event, then enter through the
        // public dispatch methods.
        disposables.add(eventBus.subscribe(ErrorEvent.class, new ErrorEventHandler(this)));

        disposables.add(eventBus.subscribe(RefreshEvent.class, new RefreshEventHandler(this)));

        disposables.add(eventBus.subscribe(CloseEvent.class, new CloseEventHandler(this)));
    }

    private static final void handleReloadEvent(BaseActivity activity, ReloadEvent event) {
        activity.reload();
    }

    private static final void handleBackEvent(BaseActivity activity, BackEvent event) {
        activity.navigateBack();
    }

    private static final void handleErrorEvent(BaseActivity activity, ErrorEvent event) {
        // Shows the event's message through the view model's error handler.
        activity.getViewModel().getErrorHandler().showError(event.getMessage());
    }

    private static final void handleRefreshEvent(BaseActivity activity, RefreshEvent event) {
        activity.refresh();
    }

    private static final void handleCloseEvent(BaseActivity activity, CloseEvent event) {
        activity.dismiss();
    }

    private final void adjustRootLayoutParams() {
        // When isFullHeightLayout is false, the root keeps the params it was inflated with.
        if (isFullHeightLayout()) {
            View root = getBinding().getRoot();
            int screenHeight = ColorUtils.INSTANCE.getScreenHeight();
            // A parent of any other type, including null, falls through to FrameLayout params.
            ViewParent parent = root.getParent();
            // Match the parent's layout params type, full width and screen height
            root.setLayoutParams(
                    (parent instanceof ConstraintLayout)
                            ? new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)
                            : (parent instanceof RelativeLayout)
                            ? new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)
                            : (parent instanceof LinearLayout)
                            ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)
                            : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)
            );
        }
    }

    /**
     * With confirmation off, or shouldConfirm false, this goes back at once; with both on, it goes
     * back only when confirmExit returns true.
     */
    private final void superBackPressIfAllowed(boolean shouldConfirm) {
        if (this.exitConfirmEnabled) {
            if (shouldConfirm) {
                if (confirmExit()) {
                    super.onBackPressed();
                }
                return;
            }
            super.onBackPressed();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Close events end here; the default calls the view model's onStart, and subclasses may
     * override it.
     */
    public void dismiss() {
        getViewModel().onStart();
    }

    /**
     * Reruns the layout hook, then the view model's onResume.
     */
    public void refresh() {
        onLayoutReady();
        getViewModel().onResume();
    }

    /**
     * Public entry points let the separate handler classes reach the private handlers.
     */
    public static void dispatchErrorEvent(BaseActivity activity, ErrorEvent event) {
        handleErrorEvent(activity, event);
    }

    public static void dispatchCloseEvent(BaseActivity activity, CloseEvent event) {
        handleCloseEvent(activity, event);
    }

    public static void dispatchRefreshEvent(BaseActivity activity, RefreshEvent event) {
        handleRefreshEvent(activity, event);
    }

    // Exits only on a second back press within two seconds of the first
    /** The soft keyboard is closed before going back, so it does not stay over the next screen. */
    private void prepareBackPress() {
        app.util.UiUtils.Companion.hideKeyboard(this, getCurrentFocus());
    }

    private final boolean confirmExit() {
        // Example: a press at 10000 with the last time at 9000 gives 11000 > 10000 and exits; a
        // press at 12000 fails, shows the toast and stores 12000.
        if (this.lastBackPressTime + ((long) 2000) > System.currentTimeMillis()) {
            return true;
        }
        Toast.makeText(this, getString(R.string.action_press_again_to_exit), Toast.LENGTH_LONG).show();
        this.lastBackPressTime = System.currentTimeMillis();
        return false;
    }

    private final void initViewModelAndBinding() {
        // The provider is scoped to this activity and built with the injected factory.
        ViewModel vm = new ViewModelProvider(this, getViewModelFactory()).get(getViewModelClass());
        setViewModel((BaseViewModel) vm);

        // Observed with this activity as lifecycle owner; each event's content is executed as a
        // UiCommand on this activity.
        getViewModel().getErrorHandler().getEvents().observe(this, (event) -> { BaseActivity.handleUiEvent(this, (CommandEvent) event); });

        getViewModel().onStop();

        ViewDataBinding b = DataBindingUtil.setContentView(this, getLayoutId());
        setBinding(b);

        getBinding().executePendingBindings();
        getBinding().setVariable(getViewModelVariableId(), getViewModel());
    }

    private static final void handleUiEvent(BaseActivity activity, CommandEvent event) {
        // Null events and null contents are ignored, not executed.
        if (event != null) {
            activity.handleEvent((UiCommand) event.getContent());
        }
    }

    private final void handleEvent(UiCommand event) {
        if (event != null) {
            event.execute(this);
        }
    }
}
