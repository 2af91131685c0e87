package app.textcolor;

import app.base.BaseViewModel;

import app.util.UiUtils;

import app.event.EventBus;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.databinding.ObservableField;

import app.event.ConnectivityEvent;

import app.view.ButtonStateModel;

public class VisibilityViewModel extends BaseViewModel {
    public Context context;
    private ButtonStateModel stateHolder = new ButtonStateModel();
    // 8 = View.GONE, 0 = View.VISIBLE
    private ObservableField<Integer> visibility = new ObservableField<>(Integer.valueOf(8));

    public VisibilityViewModel() {
        observeVisibility();
    }

    /**
     * Seeds visibility from the current network state before subscribing, so the value is already
     * right before the first ConnectivityEvent arrives. The subscription is kept in
     * getDisposables().
     */
    private final void observeVisibility() {
        if (UiUtils.Companion.isNetworkAvailable()) {
            this.visibility.set(8);
        } else {
            this.visibility.set(0);
        }
        getDisposables().add(EventBus.INSTANCE.listen(ConnectivityEvent.class, event -> updateVisibility(this, (ConnectivityEvent) event)));
    }

    /**
     * Visible (0) while offline and gone (8) while connected, the same mapping as the initial
     * check.
     */
    private static final void updateVisibility(VisibilityViewModel viewModel, ConnectivityEvent event) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        if (event.isConnected()) {
            viewModel.visibility.set(8);
        } else {
            viewModel.visibility.set(0);
        }
    }

    public final ButtonStateModel getStateHolder() {
        return this.stateHolder;
    }

    public final ObservableField<Integer> getVisibility() {
        return this.visibility;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }
}
