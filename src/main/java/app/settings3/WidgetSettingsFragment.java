/*
 * Screen for the home widget's settings, built on the shared settings view model and its user
 * settings holder. initView wires the toolbar header and the region row, then the near me switch.
 * The switch starts from the saved near me flag and dims and locks the region row while it is on.
 * A toggle writes the flag into the held settings and sends them through updateSettings. The reply
 * replaces the held settings and refreshes both the emergency and the country widget. Each
 * onResume shows the saved widget region's English name, or a fixed fallback.
 */
package app.settings3;

import android.widget.CompoundButton;

import app.ui.base.BaseFragment;

import app.databinding.SettingsPanelBinding;

import app.widget.WidgetUpdater;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.model.ProvinceSettingWidgetModel;
import com.elnefen.alert2me.data.remote.response.SettingsResponse;
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel;
import com.elnefen.alert2me.data.remote.response.WidgetSettings;
import com.elnefen.alert2me.data.remote.response.WidgetSettingsEnum;
import com.elnefen.alert2me.ui.help.region.RegionActivity;

import java.util.Optional;

public final class WidgetSettingsFragment extends BaseFragment<SettingsViewModel, SettingsPanelBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_widget_settings;
    }

    @Override
    public Class getViewModelClass() {
        return SettingsViewModel.class;
    }

    @Override
    public void initView() {
        super.initView();
        getViewModel().setMContext(requireContext());
        getViewModel().setupToolbar();
        getBinding().headerInclude.setItemModel(getViewModel().getToolbarViewModel());
        // The region row opens the region screens in their widget mode (one province, saved as
        // the widget's region); set before the near-me state decides whether the row is clickable.
        getBinding().footerLayout.setOnClickListener(v -> getViewModel().getNavigator().startActivity(
                RegionActivity.class, RegionActivity.selection.createArguments(false, true), false));
        setupNearMeSwitch();
    }

    private void setupNearMeSwitch() {
        // Any missing link (no settings, no widget settings, or a null near me flag) leaves the
        // switch off.
        getBinding().enableSwitch.setChecked(Optional.ofNullable(getViewModel().getUserSettingsHolder().getUserSettings())
                .map(UserSettingRequestModel::getWidgetSettings)
                .map(WidgetSettings::getNearMe)
                .orElse(false)
        );
        updateNearMeRow(Optional.ofNullable(getViewModel().getUserSettingsHolder().getUserSettings())
                .map(UserSettingRequestModel::getWidgetSettings)
                .map(WidgetSettings::getNearMe)
                .orElse(false));
        // The listener is attached after setChecked, so setting the initial state does not trigger
        // a save.
        getBinding().enableSwitch.setOnCheckedChangeListener(this::onNearMeToggled);
    }

    private void onNearMeToggled(CompoundButton buttonView, boolean isChecked) {
        var userSettings = getViewModel().getUserSettingsHolder().getUserSettings();
        // The row follows the switch even when there are no settings, in which case nothing is
        // saved.
        updateNearMeRow(isChecked);
        // An empty WidgetSettings is created first so the flag has somewhere to be stored.
        if (userSettings != null && userSettings.getWidgetSettings() == null) {
            userSettings.setWidgetSettings(new WidgetSettings());
        }

        if (userSettings != null && userSettings.getWidgetSettings() != null) {
            userSettings.getWidgetSettings().setNearMe(isChecked);
        }
        if (userSettings == null) {
            return;
        }
        // The callback gets an untyped value and casts it to SettingsResponse.
        getViewModel().updateSettings(userSettings, (i) -> saveSettingsResponse((SettingsResponse) i));
    }

    private void saveSettingsResponse(SettingsResponse response) {
        // The server's returned data replaces the held settings, so later reads in this fragment
        // see that copy.
        getViewModel().getUserSettingsHolder().setUserSettings(response.getData());
        WidgetUpdater widgetUpdater = WidgetUpdater.INSTANCE;

        widgetUpdater.updateEmergencyWidget(requireContext());
        widgetUpdater.updateCountryWidget(requireContext());
    }

    private void updateNearMeRow(boolean isEnabled) {
        // Near me on gives 0.5 alpha and no clicks, so no region can be picked; off restores full
        // opacity and clicks.
        getBinding().footerLayout.setAlpha(isEnabled ? 0.5f : 1.0f);
        getBinding().footerLayout.setClickable(!isEnabled);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null at any step (settings, widget settings, region or name) falls back to
        // WidgetSettingsEnum.NAME_EN's value. This runs on every resume, so the text is read again
        // when the fragment returns to the foreground.
        getViewModel().getMessage().set(Optional.ofNullable(getViewModel().getUserSettingsHolder().getUserSettings())
                .map(UserSettingRequestModel::getWidgetSettings)
                .map(WidgetSettings::getRegion)
                .map(ProvinceSettingWidgetModel::getNameEn)
                .orElse(WidgetSettingsEnum.NAME_EN.getValue()));
    }
}
