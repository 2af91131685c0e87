/*
 * Holds a visibility value for a view that should show only while the device is offline. The
 * constructor seeds it from a one-time network check, then subscribes to ConnectivityEvent on the
 * EventBus and updates it on each event. The subscription is added to the base model's
 * disposables, so its lifetime follows theirs.
 */
package app.textcolor;

import app.base.BaseViewModel;

import app.util.UiUtils;

import app.event.EventBus;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;

import app.event.ConnectivityEvent;

import app.view.ButtonStateModel;

public class VisibilityViewModel extends BaseViewModel {
    public Context context;
    private ButtonStateModel stateHolder = new ButtonStateModel();
    /**
     * Starts as GONE and is set again at once by the constructor's network check.
     */
    private ObservableField<Integer> visibility = new ObservableField<>(Integer.valueOf(View.GONE));

    public VisibilityViewModel() {
        observeVisibility();
    }

    private final void observeVisibility() {
        if (UiUtils.Companion.isNetworkAvailable()) {
            this.visibility.set(View.GONE);
        } else {
            this.visibility.set(View.VISIBLE);
        }
        // Registered after the initial value is set, so each later connectivity event overwrites
        // it.
        getDisposables().add(EventBus.INSTANCE.listen(ConnectivityEvent.class, event -> updateVisibility(this, (ConnectivityEvent) event)));
    }

    /**
     * Visible while offline and gone while connected, the same mapping as the initial
     * check.
     */
    private static final void updateVisibility(VisibilityViewModel viewModel, ConnectivityEvent event) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        if (event.isConnected()) {
            viewModel.visibility.set(View.GONE);
        } else {
            viewModel.visibility.set(View.VISIBLE);
        }
    }

    public final ButtonStateModel getStateHolder() {
        return this.stateHolder;
    }

    public final ObservableField<Integer> getVisibility() {
        return this.visibility;
    }

    /**
     * The constructor doesn't set context; the field stays null until this setter runs.
     */
    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }
}
