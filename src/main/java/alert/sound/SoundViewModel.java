/*
 * Holds the sound screen's state: the chosen sound and its list index, the adapter, the preview
 * MediaPlayer, and a visibility value that is VISIBLE only while disconnected. selectSound is
 * driven by the fragment's tap callback and relies on setContext and setAdapter having run first,
 * which the fragment's onViewReady arranges. Visibility is taken from UiUtils at construction and
 * then kept in step with ConnectivityEvent messages from the EventBus.
 */
package alert.sound;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import androidx.databinding.ObservableField;

import app.adapter.NotificationSoundAdapter;
import app.event.ConnectivityEvent;
import app.event.EventBus;
import app.base.BaseViewModel;
import app.util.SoundPlayer;
import app.util.UiUtils;
import app.view.ButtonStateModel;

import com.elnefen.alert2me.data.PreferenceStorage;
import com.elnefen.alert2me.data.model.CustomSoundModel;

public final class SoundViewModel extends BaseViewModel {
    /** The sound name last chosen for the proximity zone, shared with the watch-zone screens. */
    public static String currentSound = "";

    public NotificationSoundAdapter adapter;

    /**
     * Used only when selectSound asks SoundPlayer to play a preview.
     */
    private Context context;

    /**
     * Holds the player returned by the last playSound call. It is passed back into the next
     * playSound and into stopSound, so only the most recent returned player is kept.
     */
    private MediaPlayer player;
    private final PreferenceStorage preferences;

    private ButtonStateModel soundHolder;
    /**
     * Starts at 1 but is overwritten by the fragment's populateSounds before any tap arrives.
     */
    private int selectedIndex;

    private CustomSoundModel selectedSound;

    private ObservableField visibility;

    public SoundViewModel(PreferenceStorage pref) {
        this.preferences = pref;
        this.soundHolder = new ButtonStateModel();
        this.selectedIndex = 1;
        this.selectedSound = new CustomSoundModel();
        // Starts gone and is then set from the current connectivity.
        this.visibility = new ObservableField(Integer.valueOf(View.GONE));
        initVisibility();
    }

    public final ButtonStateModel getSoundHolder() {
        return this.soundHolder;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final ObservableField getVisibility() {
        return this.visibility;
    }

    /**
     * Call only after setAdapter. Before that, this reaches Intrinsics.throwUninitializedPropertyAccessException and then returns null.
     */
    public final NotificationSoundAdapter getAdapter() {
        NotificationSoundAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mNotificationSoundAdapter");
        return null;
    }

    public final CustomSoundModel getSelectedSound() {
        return this.selectedSound;
    }

    public final PreferenceStorage getPreferences() {
        return this.preferences;
    }

    /**
     * Plays the tapped sound, redraws the previously selected row and the new row, then records
     * the new position.
     */
    public final void selectSound(int position, CustomSoundModel customSoundModel) {
        this.selectedSound = customSoundModel;
        SoundPlayer instance = SoundPlayer.instance;
        Context context = this.context;
        Integer soundId = customSoundModel.getSoundId();
        // A sound without an id is played with id 0.
        this.player = instance.playSound(context, soundId != null ? soundId.intValue() : 0, this.player);
        // The old row is notified before selectedIndex is overwritten. For example, with 1
        // selected, tapping 3 refreshes rows 1 and 3 and stores 3; tapping 3 again refreshes only
        // row 3.
        if (this.selectedIndex != position) {
            getAdapter().notifyItemChanged(this.selectedIndex);
        }
        getAdapter().notifyItemChanged(position);
        this.selectedIndex = position;
    }

    // Hidden while connected, shown otherwise; follows connectivity events
    private final void initVisibility() {
        if (UiUtils.Companion.isConnected()) {
            this.visibility.set(View.GONE);
        } else {
            this.visibility.set(View.VISIBLE);
        }
        EventBus bus = EventBus.INSTANCE;
        // The subscription is held in getDisposables(), so connectivity events keep
        // updating visibility until that is disposed.
        getDisposables().add(bus.subscribe(ConnectivityEvent.class, event -> onConnectivityChanged(this, (ConnectivityEvent) event)));
    }

    /**
     * Uses the same rule as the initial check: connected means GONE, otherwise VISIBLE.
     */
    private static final void onConnectivityChanged(SoundViewModel $this, ConnectivityEvent event) {
        if (event.isConnected()) {
            $this.visibility.set(View.GONE);
        } else {
            $this.visibility.set(View.VISIBLE);
        }
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    public final void setAdapter(NotificationSoundAdapter notificationSoundAdapter) {
        this.adapter = notificationSoundAdapter;
    }

    public final void setSelectedSound(CustomSoundModel customSoundModel) {
        this.selectedSound = customSoundModel;
    }

    /**
     * Hands the last player to SoundPlayer to stop; the fragment calls this on both save and back
     * before leaving.
     */
    public final void stopPlayback() {
        SoundPlayer.instance.stopSound(this.player);
    }
}
