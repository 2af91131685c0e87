/*
 * Links the map bottom sheet's five layer switches to the layer list in the user settings.
 * syncLayerSwitches seeds a default list when the settings have none, saves and rereads it, and
 * checks the switch for each stored layer. setupSwitchListeners then makes each switch enable or
 * disable its layer through the view model. It also makes cancelling the alert action dialog reset
 * the map and refresh it after a short delay. Calling syncLayerSwitches before
 * setupSwitchListeners keeps its setChecked calls from reaching setLayerEnabled, because a
 * checked-change listener also fires on programmatic changes.
 */
package app.alert.map;

import android.os.Handler;
import android.os.Looper;

import com.elnefen.alert2me.data.remote.response.MapLayer;
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel;

import java.util.ArrayList;
import java.util.Objects;

public abstract class MapSwitchesKt {

    // init state
    public static void syncLayerSwitches(MapFragment fragment) {
        UserSettingRequestModel userSettings = fragment.getViewModel().getPreferences().getUserSettings();

        // Defaults are EVENT, HOTSPOTS, WIND and AIRCRAFT, leaving WMS off; setUserSettings is
        // called even when the settings object itself is null.
        if (userSettings == null || userSettings.getLayers() == null) {
            if (userSettings != null) {
                userSettings.setLayers(new ArrayList<>());
                userSettings.getLayers().add(MapLayer.EVENT.getValue());
                userSettings.getLayers().add(MapLayer.HOTSPOTS.getValue());
                userSettings.getLayers().add(MapLayer.WIND.getValue());
                userSettings.getLayers().add(MapLayer.AIRCRAFT.getValue());
            }
            fragment.getViewModel().getPreferences().setUserSettings(userSettings);
        }

        // Rereading makes the loop use what storage returns after the save, not the local object.
        userSettings = fragment.getViewModel().getPreferences().getUserSettings();

        if (userSettings != null && userSettings.getLayers() != null) {

            // Switches are only ever checked here, never unchecked, and unknown layer values are
            // ignored; a stored list of EVENT and WIND checks the first and third switches.
            for (String layer : userSettings.getLayers()) {
                if (Objects.equals(layer, MapLayer.EVENT.getValue()))
                    fragment.getMBottomSheetFragmentBinding().switchFirst.setChecked(true);
                else if (Objects.equals(layer, MapLayer.HOTSPOTS.getValue()))
                    fragment.getMBottomSheetFragmentBinding().switchSecond.setChecked(true);
                else if (Objects.equals(layer, MapLayer.WIND.getValue()))
                    fragment.getMBottomSheetFragmentBinding().switchThird.setChecked(true);
                else if (Objects.equals(layer, MapLayer.AIRCRAFT.getValue()))
                    fragment.getMBottomSheetFragmentBinding().switchFourth.setChecked(true);
                else if (Objects.equals(layer, MapLayer.WMS.getValue()))
                    fragment.getMBottomSheetFragmentBinding().switchFifth.setChecked(true);
            }

        }

        // The event layer flag is updated after the switches reflect the stored layers.
        fragment.getViewModel().updateEventLayerFlag();
    } // syncLayerSwitches

    public static void setupSwitchListeners(MapFragment fragment) {

        // c is the switch's new checked state, passed straight through as enable or disable for
        // that layer.
        fragment.getMBottomSheetFragmentBinding().switchFirst.setOnCheckedChangeListener(
                (v, c) -> fragment.getViewModel().setLayerEnabled(c, MapLayer.EVENT.getValue())
        );

        fragment.getMBottomSheetFragmentBinding().switchSecond.setOnCheckedChangeListener(
                (v, c) -> fragment.getViewModel().setLayerEnabled(c, MapLayer.HOTSPOTS.getValue())
        );

        fragment.getMBottomSheetFragmentBinding().switchThird.setOnCheckedChangeListener(
                (v, c) -> fragment.getViewModel().setLayerEnabled(c, MapLayer.WIND.getValue())
        );

        fragment.getMBottomSheetFragmentBinding().switchFourth.setOnCheckedChangeListener(
                (v, c) -> fragment.getViewModel().setLayerEnabled(c, MapLayer.AIRCRAFT.getValue())
        );

        fragment.getMBottomSheetFragmentBinding().switchFifth.setOnCheckedChangeListener(
                (v, c) -> fragment.getViewModel().setLayerEnabled(c, MapLayer.WMS.getValue())
        );

        // setUpdating(true) brackets the reset; after 200 ms on the main thread the flag is
        // updated, the refresh runnable runs and updating is cleared.
        fragment.getMBottomSheetAlertActionDialog().setOnCancelListener(d -> {
            fragment.getViewModel().setUpdating(true);
            fragment.getViewModel().resetAll();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                fragment.getViewModel().updateEventLayerFlag();
                fragment.getViewModel().getRefreshRunnable().run();
                fragment.getViewModel().setUpdating(false);
            }, 200);
        });

    } // setupSwitchListeners

} // MapSwitchesKt
