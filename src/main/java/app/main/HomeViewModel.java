/*
 * Holds the home screen's action bar model, its PreferenceStorage, and a visibility flag that
 * follows device type and connectivity. The constructor sets the flag to GONE on tablets and
 * VISIBLE on phones. It then subscribes to ConnectivityEvent, so later events hide the view when
 * connected and show it when offline.
 */
package app.main;

import android.view.View;
import androidx.databinding.ObservableField;

import app.base.BaseViewModel;
import app.event.ConnectivityEvent;
import app.event.EventBus;
import kotlin.jvm.internal.Intrinsics;
import app.util.UiUtils;
import app.view.ButtonStateModel;

import com.elnefen.alert2me.data.PreferenceStorage;

public final class HomeViewModel extends BaseViewModel {
    private final PreferenceStorage preferenceStorage;
    private ObservableField visibility = new ObservableField(View.GONE);
    private ButtonStateModel state = new ButtonStateModel();

    public HomeViewModel(PreferenceStorage mPreferenceStorage) {
        Intrinsics.checkNotNullParameter(mPreferenceStorage, "mPreferenceStorage");
        this.preferenceStorage = mPreferenceStorage;
        this.observeSession();
    }

    /**
     * The constructor runs this, so the flag is set before any binding reads it.
     */
    private final void observeSession() {
        if (UiUtils.INSTANCE.isTablet()) {
            this.visibility.set(View.GONE);
        } else {
            this.visibility.set(View.VISIBLE);
        }

        // The subscription is kept in the disposables that BaseViewModel provides.
        this.getDisposables().add(EventBus.Companion.subscribe(ConnectivityEvent.class,
                it -> HomeViewModel.observeSession$lambda$0(this, (ConnectivityEvent) it)));
    }

    private static final void observeSession$lambda$0(HomeViewModel this$0, ConnectivityEvent it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // From here on this overrides the device-based value: a tablet that goes offline shows the
        // view as well.
        if (it.isConnected()) {
            this$0.visibility.set(View.GONE);
        } else {
            this$0.visibility.set(View.VISIBLE);
        }

    }

    public final ObservableField getVisibility() {
        return this.visibility;
    }

    public final ButtonStateModel getState() {
        return this.state;
    }

    public final PreferenceStorage getPreferenceStorage() {
        return this.preferenceStorage;
    }
}
