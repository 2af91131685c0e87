package app.util;

import com.elnefen.alert2me.data.remote.response.MeasurementEnum;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class DistanceFormatter {

    public static final DistanceFormatter instance = new DistanceFormatter();

    private DistanceFormatter() {
        // Private constructor to prevent instantiation
    }

    /**
     * d is always in metres. METER above 1000 switches to kilometres, so 1500 gives 1.50. FOOT
     * converts to feet, then above 5280 ft to miles, so 2000 m gives 6561.6 ft, which gives 1.24.
     * Any other unit prints the metre value with that unit's label.
     */
    public final String formatDistance(double d, String preferUnit) {
        Intrinsics.checkNotNullParameter(preferUnit, "preferUnit");
        if (Intrinsics.areEqual(preferUnit, MeasurementEnum.METER.getValue())) {
            // Exactly 1000 m stays in metres because the comparison is strict.
            if (d > 1000.0d) {
                d = metersToKilometers(d);
                preferUnit = MeasurementEnum.KILOMETER.getValue();
            }
        } else if (Intrinsics.areEqual(preferUnit, MeasurementEnum.FOOT.getValue())) {
            d = metersToFeet(d);
            if (d > 5280.0d) {
                d /= (double) 5280;
                preferUnit = MeasurementEnum.MILES.getValue();
            }
        }
        // %.2f follows the default locale, so the decimal separator may be a comma.
        String format = String.format("%.2f " + preferUnit, Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    public final double metersToKilometers(double d) {
        return d / 1000;
    }

    public final double metersToMiles(double d) {
        // rint rounds to whole miles, with halves going to even. For example, 2000 m is 1.24
        // miles, which rounds to 1.0.
        return Math.rint(d * 3.2808d / 5280);
    }

    public final double metersToFeet(double d) {
        return d * 3.2808d;
    }

    public final double kilometersToMeters(double d) {
        return d * 1000;
    }

    public final double milesToMeters(double d) {
        // rint rounds to whole metres. For example, 1 mile is 1609.36 m, which rounds to 1609.
        return Math.rint(d * 5280 / 3.2808d);
    }
}
