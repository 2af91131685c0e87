/*
 * The constructor stores a data manager and preference storage and creates a ButtonStateModel plus
 * a visibility field that starts as GONE. updateVisibility then sets that field from a direct
 * network check and subscribes to ConnectivityEvent on the shared EventBus. The subscription goes
 * into the base class's disposables. Getters expose the state holder, visibility and preference
 * storage.
 */
package app.viewmodel;

import android.view.View;
import app.event.ConnectivityEvent;
import app.event.EventBus;

import app.view.ButtonStateModel;

import app.base.BaseViewModel;

import app.util.UiUtils;

import androidx.databinding.ObservableField;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

/**
 * Holds an error-banner visibility value, gone when connected and visible when offline, kept in step with
 * connectivity events.
 */
public final class HomeViewModel extends BaseViewModel {
    private final DataManager dataManager;
    private final PreferenceStorage preferenceStorage;
    private ButtonStateModel stateHolder;
    /**
     * Holds View.GONE or View.VISIBLE; it is a raw ObservableField, so readers must cast the
     * value.
     */
    private ObservableField visibility;

    public HomeViewModel(DataManager mDataManager, PreferenceStorage mPreferenceStorage) {
        super();

        this.dataManager = mDataManager;
        this.preferenceStorage = mPreferenceStorage;

        ButtonStateModel model = new ButtonStateModel();
        this.stateHolder = model;

        // This value is overwritten right away by updateVisibility.
        ObservableField value = new ObservableField(View.GONE);
        this.visibility = value;

        updateVisibility();
    }

    private final void updateVisibility() {
        UiUtils.Companion companion = UiUtils.Companion;
        // The direct check sets the first state, because the subscription below only reacts to
        // later events.
        if (companion.isNetworkConnected()) {
            this.visibility.set(View.GONE);
        } else {
            this.visibility.set(View.VISIBLE);
        }

        // Update the visibility whenever connectivity changes
        getDisposables().add(
                EventBus.INSTANCE.subscribe(
                        (ConnectivityEvent.class),
                        (event) -> { HomeViewModel.applyConnectivity(this, (ConnectivityEvent) event); }
                )
        );
    }

    /**
     * Uses the same mapping as the initial check: connected gives GONE and disconnected gives
     * VISIBLE. The event must be non-null.
     */
    private static final void applyConnectivity(HomeViewModel viewModel, ConnectivityEvent connectivityEvent) {
        if (connectivityEvent.isConnected()) {
            viewModel.visibility.set(View.GONE);
        } else {
            viewModel.visibility.set(View.VISIBLE);
        }
    }

    public final ButtonStateModel getStateHolder() { return this.stateHolder; }
    public final ObservableField getVisibility() { return this.visibility; }
    public final PreferenceStorage getPreferenceStorage() { return this.preferenceStorage; }
}
