/*
 * Reports the device name and OS release from Build fields through one shared instance.
 */
package app.util;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeviceInfo2 {

    public static final DeviceInfo2 instance = new DeviceInfo2();

    private DeviceInfo2() {
        // Private constructor to prevent instantiation
    }

    public final String getDeviceName() {
        String str = Build.MANUFACTURER;
        String model = Build.MODEL;
        Intrinsics.checkNotNull(model);
        Intrinsics.checkNotNull(str);
        // The prefix test is case-sensitive: manufacturer "maker" with model "maker 5" gives just
        // the capitalized model, but with model "Maker 5" gives the capitalized manufacturer, a
        // space, then the model.
        if (StringsKt.startsWith(model, str, false)) {
            return ResourceHelper2.Helper.capitalize(model);
        }
        return ResourceHelper2.Helper.capitalize(str) + " " + model;
    }

    public final String getOsVersion() {
        String RELEASE = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue(RELEASE, "RELEASE");
        return RELEASE;
    }
}
