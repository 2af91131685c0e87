/*
 * Shows the sound list and records the user's pick, in one of two modes chosen by whether a preset
 * text was handed in through Factory.create. onViewReady gives the view model a context, then
 * populateSounds fills the list, picks the starting selection and wires the adapter, and bindViews
 * sets up the action bar. In preset mode the action bar and container are hidden, and each tap
 * publishes a SoundNameChangedEvent. Otherwise the choice is written to the proximity zone only
 * when the action bar's skip action runs saveAndClose, while its back action drops it. The view
 * model holds the selection and the preview player between these steps.
 */
package alert.sound;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.adapter.NotificationSoundAdapter;
import app.adapter.SoundSelectionListener;
import app.databinding.BaseRecyclerBinding;
import app.event.EventBus;
import app.event.SoundNameChangedEvent;
import app.event.SoundSelectedEvent;
import app.observable.ObservableText;
import app.ui.base.BaseFragment;
import app.util.ResourceHelper2;
import app.util.SoundPlayer;
import app.view.ButtonStateModel;

import app.event.RefreshEvent;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.model.CustomSoundModel;
import com.elnefen.alert2me.data.model.ProximityZone;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * Lists the notification sounds and lets the user pick one, either for the proximity zone
 * or for a preset sound handed in through the factory.
 */
public final class NotificationSoundFragment extends BaseFragment<SoundViewModel, BaseRecyclerBinding> implements SoundSelectionListener {

    /**
     * Refilled from SoundPlayer on each populateSounds call, then handed to the adapter; both
     * selection searches run over this same list.
     */
    private final ArrayList sounds = new ArrayList();

    /**
     * A non-null value switches populateSounds, bindViews and onSoundSelected into preset mode;
     * its text is compared with lower-cased sound names.
     */
    private ObservableText presetSound;

    /**
     * The mode is read in onViewReady, so this has to be set before the view is ready, as
     * Factory.create does right after construction.
     */
    public static final void setPresetSound(NotificationSoundFragment $this, ObservableText observableText) {
        $this.presetSound = observableText;
    }

    public static final class Factory {
        private Factory() { } public Factory(DefaultConstructorMarker defaultConstructorMarker) { this(); }

        /**
         * Passing null gives a fragment that behaves exactly like one in no-preset mode.
         */
        public final NotificationSoundFragment create(ObservableText preset) {
            NotificationSoundFragment fragment = new NotificationSoundFragment();
            fragment.setPresetSound(fragment, preset);
            return fragment;
        }
    }

    public static final Factory factory = new Factory(null);

    /**
     * In preset mode the bar and container are hidden and no save or back handlers are installed,
     * so selections reach the caller only through the events sent by onSoundSelected.
     */
    private final void bindViews() {
        if (presetSound != null) {
            BaseRecyclerBinding binding = getBinding();
            binding.actionBar.getRoot().setVisibility(View.GONE);
            binding.container.setVisibility(View.GONE);
            return;
        }
        BaseRecyclerBinding binding = getBinding();
        ButtonStateModel actionBar = getViewModel().getSoundHolder();
        binding.actionBar.setItemModel(actionBar);
        getViewModel().getSoundHolder().getTitle().set(ResourceHelper2.Helper.getString(requireContext(), R.string.alert_notification_sound));
        getViewModel().getSoundHolder().getVisibility().set(View.GONE);
        getViewModel().getSoundHolder().getSubtitle().set(ResourceHelper2.Helper.getString(requireContext(), R.string.save_changes));
        // Skip saves the selection; back only stops playback and leaves, so a tapped sound is not
        // written to preferences on that path.
        getViewModel().getSoundHolder().setOnSkip(event -> saveAndClose(this, (RefreshEvent) event));
        getViewModel().getSoundHolder().setOnBack(event -> cancelAndClose(this, (RefreshEvent) event));
    }

    /**
     * Copies the selected name into the stored proximity zone, broadcasts the selection, and stops
     * the preview player before navigating back so the sound does not keep playing after the
     * screen closes.
     */
    private static final void saveAndClose(NotificationSoundFragment $this, RefreshEvent event) {
        ProximityZone p = ((SoundViewModel) $this.getViewModel()).getPreferences().getProximityApp();
        if (p != null) {
            // Only the sound name is stored; when no proximity zone exists, nothing is changed and
            // the null is passed back to setProximityApp.
            p.setSound(((SoundViewModel) $this.getViewModel()).getSelectedSound().getSoundName());
        }
        ((SoundViewModel) $this.getViewModel()).getPreferences().setProximityApp(p);
        EventBus.INSTANCE.publish(new SoundSelectedEvent(((SoundViewModel) $this.getViewModel()).getSelectedSound()));
        ((SoundViewModel) $this.getViewModel()).stopPlayback();
        ((SoundViewModel) $this.getViewModel()).getNavigator().goBack();
    }

    private static final void cancelAndClose(NotificationSoundFragment $this, RefreshEvent event) {
        ((SoundViewModel) $this.getViewModel()).stopPlayback();
        ((SoundViewModel) $this.getViewModel()).getNavigator().goBack();
    }

    /**
     * Two searches run per mode: one sets the view model's selectedSound, the other sets the list
     * index that is highlighted and scrolled to.
     */
    private final void populateSounds() {
        this.sounds.clear();
        // Clearing first keeps repeated calls from piling up duplicate entries.
        this.sounds.addAll(SoundPlayer.instance.getSoundList());
        if (presetSound != null) {
            SoundViewModel viewModel = getViewModel();
            CustomSoundModel sound = null;
            Iterator iterator = sounds.iterator();
            while (iterator.hasNext()) {
                CustomSoundModel candidate = (CustomSoundModel) iterator.next();
                if (matchesPresetLowerCase(this, candidate)) {
                    sound = candidate;
                    break;
                }
            }
            // With no name match, an empty CustomSoundModel stands as the selection rather than
            // null, so later getSoundName calls have an object to act on.
            viewModel.setSelectedSound(sound != null ? sound : new CustomSoundModel());
        } else {
            SoundViewModel viewModel = getViewModel();
            CustomSoundModel sound = null;
            Iterator iterator = sounds.iterator();
            while (iterator.hasNext()) {
                CustomSoundModel candidate = (CustomSoundModel) iterator.next();
                if (matchesProximitySound(this, candidate)) {
                    sound = candidate;
                    break;
                }
            }
            viewModel.setSelectedSound(sound != null ? sound : new CustomSoundModel());
        }

        // The fragment is passed as the adapter's listener, so row taps come back through
        // onSoundSelected.
        getViewModel().setAdapter(new NotificationSoundAdapter(this));
        getViewModel().getAdapter().setItems(this.sounds);
        getBinding().recyclerView.setAdapter(getViewModel().getAdapter());
        // The index search runs with matchesPresetLowerCase, the same match as the model search
        // above.
        if (presetSound != null) {
            SoundViewModel viewModel = getViewModel();
            Object match = null;
            Iterator iterator = sounds.iterator();
            while (iterator.hasNext()) {
                Object candidate = iterator.next();
                if (matchesPresetLowerCase(this, (CustomSoundModel) candidate)) {
                    match = candidate;
                    break;
                }
            }
            // When nothing matched, match is null and indexOf returns -1 unless the list itself
            // holds a null entry.
            viewModel.setSelectedIndex(sounds.indexOf(match));
        } else {
            // No preset: select the default sound
            SoundViewModel viewModel = getViewModel();
            Object match = null;
            Iterator iterator = sounds.iterator();
            while (iterator.hasNext()) {
                Object candidate = iterator.next();
                // Unlike the selectedSound search above, this branch matches against
                // SoundViewModel.currentSound rather than the proximity zone's stored sound.
                if (matchesDefaultSound((CustomSoundModel) candidate)) {
                    match = candidate;
                    break;
                }
            }
            viewModel.setSelectedIndex(sounds.indexOf(match));
        }
        // Both the highlight and the scroll use the index just stored, passed on unchanged even
        // when it is -1.
        getViewModel().getAdapter().setSelectedPosition(getViewModel().getSelectedIndex());
        getBinding().recyclerView.scrollToPosition(getViewModel().getSelectedIndex());
    }

    /**
     * The sound name is lower-cased with the default locale, but the preset text is not. For
     * example, "Chime" becomes "chime", which matches a preset of "chime" but not one of "Chime".
     * A null name matches only a null preset text.
     */
    private static final boolean matchesPresetLowerCase(NotificationSoundFragment $this, CustomSoundModel it) {
        String soundName = it.getSoundName();
        String lowerCase = soundName != null ? soundName.toLowerCase(Locale.getDefault()) : null;
        ObservableText preset = $this.presetSound;
        return Intrinsics.areEqual(lowerCase, preset != null ? (String) preset.get() : null);
    }

    /**
     * The comparison ignores case. Through Kotlin's equals, a null sound name matches when the
     * zone or its sound is null.
     */
    private static final boolean matchesProximitySound(NotificationSoundFragment $this, CustomSoundModel it) {
        String soundName = it.getSoundName();
        ProximityZone p = ((SoundViewModel) $this.getViewModel()).getPreferences().getProximityApp();
        return StringsKt.equals(soundName, p != null ? p.getSound() : null, true);
    }

    private static final boolean matchesPreset(NotificationSoundFragment $this, CustomSoundModel it) {
        String soundName = String.valueOf(it.getSoundName());
        ObservableText preset = $this.presetSound;
        return Intrinsics.areEqual(soundName, preset != null ? (String) preset.get() : null);
    }

    /**
     * The candidate's name and the default name are compared ignoring case.
     */
    private static final boolean matchesDefaultSound(CustomSoundModel it) {
        // String.valueOf turns a null name into the text "null" instead of failing.
        String soundName = String.valueOf(it.getSoundName());
        String lowerCase = SoundViewModel.currentSound.toLowerCase(Locale.getDefault());
        return StringsKt.equals(soundName, lowerCase, true);
    }

    @Override
    public void onSoundSelected(int position, CustomSoundModel customSoundModel) {
        // The view model plays the preview and refreshes the rows. In preset mode, each tap also
        // publishes the new name right away, because that mode has no save action.
        getViewModel().selectSound(position, customSoundModel);
        if (presetSound != null) {
            EventBus.INSTANCE.publish(new SoundNameChangedEvent(getViewModel().getSelectedSound().getSoundName()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_sound;
    }

    @Override
    public void onViewReady() {
        // The context is set first because selectSound passes it to SoundPlayer when a row is
        // tapped.
        super.onViewReady();
        SoundViewModel viewModel = getViewModel();
        viewModel.setContext(requireContext());
        populateSounds();
        bindViews();
    }

    @Override
    public Class getViewModelClass() {
        return SoundViewModel.class;
    }
}
