package app.util

import com.elnefen.alert2me.data.remote.response.MeasurementEnum

object DistanceFormatter {

    /** Callers reach the formatter as DistanceFormatter.instance too. */
    @JvmField
    val instance: DistanceFormatter = this

    /**
     * d is always in metres. METER above 1000 switches to kilometres, so 1500 gives 1.50. FOOT
     * converts to feet, then above 5280 ft to miles, so 2000 m gives 6561.6 ft, which gives 1.24.
     * KILOMETER and MILES always show that unit, so 484 m gives 0.48 km or 0.30 mi.
     */
    @JvmStatic
    fun formatDistance(d: Double, preferUnit: String): String {
        var distance = d
        var unit = preferUnit
        if (unit == MeasurementEnum.METER.value) {
            // Exactly 1000 m stays in metres because the comparison is strict.
            if (distance > 1000.0) {
                distance = metersToKilometers(distance)
                unit = MeasurementEnum.KILOMETER.value
            }
        } else if (unit == MeasurementEnum.FOOT.value) {
            distance = metersToFeet(distance)
            if (distance > 5280.0) {
                distance /= 5280.toDouble()
                unit = MeasurementEnum.MILES.value
            }
        } else if (unit == MeasurementEnum.KILOMETER.value) {
            distance = metersToKilometers(distance)
        } else if (unit == MeasurementEnum.MILES.value) {
            distance = metersToFeet(distance) / 5280
        }
        // %.2f follows the default locale, so the decimal separator may be a comma.
        return String.format("%.2f $unit", distance)
    }

    /** The distance for formatDistance in the metric setting: metres, as formatDistance takes them. */
    @JvmStatic
    fun toMetricDistance(meters: Int): Double = meters.toDouble()

    /** The distance for formatDistance in the imperial setting: metres, which formatDistance turns into feet or miles. */
    @JvmStatic
    fun toImperialDistance(meters: Int): Double = meters.toDouble()

    @JvmStatic
    fun metersToKilometers(d: Double): Double {
        return d / 1000
    }

    @JvmStatic
    fun metersToMiles(d: Double): Double {
        // rint rounds to whole miles, with halves going to even. For example, 2000 m is 1.24
        // miles, which rounds to 1.0.
        return Math.rint(d * 3.2808 / 5280)
    }

    @JvmStatic
    fun metersToFeet(d: Double): Double {
        return d * 3.2808
    }

    @JvmStatic
    fun kilometersToMeters(d: Double): Double {
        return d * 1000
    }

    @JvmStatic
    fun milesToMeters(d: Double): Double {
        // rint rounds to whole metres. For example, 1 mile is 1609.36 m, which rounds to 1609.
        return Math.rint(d * 5280 / 3.2808)
    }
}
