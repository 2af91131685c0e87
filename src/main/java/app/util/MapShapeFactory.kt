package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import core.ColorUtils
import kotlin.math.roundToInt

/**
 * Shapes and icons drawn on the maps: radius circles, zone polygons, area lines, and drawables
 * turned into marker icons. Rings are GeoJSON point lists, [longitude, latitude] each.
 */
object MapShapeFactory {

    /** Java and Kotlin callers that name the helpers MapShapeFactory.Companion reach the same object. */
    @JvmField
    val Companion: MapShapeFactory = this

    private const val STROKE_WIDTH = 3f

    // region icons
    /** The drawable drawn at its own size times scale, as a bitmap. */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable, scale: Float): Bitmap {
        val width = (drawable.intrinsicWidth.coerceAtLeast(1) * scale).roundToInt().coerceAtLeast(1)
        val height = (drawable.intrinsicHeight.coerceAtLeast(1) * scale).roundToInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /** The drawable as a marker icon, scaled; the default marker without a drawable. */
    @JvmStatic
    fun createBitmapDescriptor(drawable: Drawable?, scale: Float): BitmapDescriptor {
        if (drawable == null) return BitmapDescriptorFactory.defaultMarker()
        return BitmapDescriptorFactory.fromBitmap(drawableToBitmap(drawable, scale))
    }

    @JvmStatic
    fun toIcon(drawable: Drawable?, scale: Float): BitmapDescriptor = createBitmapDescriptor(drawable, scale)

    @JvmStatic
    fun bitmapDescriptorFromDrawable(drawable: Drawable?, scale: Float): BitmapDescriptor =
        createBitmapDescriptor(drawable, scale)

    @JvmStatic
    fun scaleAlpha(drawable: Drawable?, scale: Float): BitmapDescriptor = createBitmapDescriptor(drawable, scale)

    /** The drawable as a marker icon at its own size. */
    @JvmStatic
    fun createBitmap(drawable: Drawable?): BitmapDescriptor = createBitmapDescriptor(drawable, 1f)
    // endregion

    // region circles
    /** Adds a circle of radiusMeters around center to the map and returns it. */
    @JvmStatic
    fun createCircle(
        googleMap: GoogleMap,
        center: LatLng,
        radiusMeters: Number,
        strokeColor: Int,
        fillColor: Int
    ): Circle {
        return googleMap.addCircle(
            CircleOptions()
                .center(center)
                .radius(radiusMeters.toDouble())
                .strokeColor(strokeColor)
                .strokeWidth(STROKE_WIDTH)
                .fillColor(ColorUtils.adjustAlpha(fillColor, 0.25f))
        )
    }

    @JvmStatic
    fun createNearMeCircle(
        googleMap: GoogleMap,
        userLocation: LatLng,
        radiusMeters: Number,
        strokeColor: Int,
        fillColor: Int
    ): Circle = createCircle(googleMap, userLocation, radiusMeters, strokeColor, fillColor)

    @JvmStatic
    fun createZoneCircle(
        googleMap: GoogleMap,
        center: LatLng,
        radiusMeters: Number,
        strokeColor: Int,
        fillColor: Int
    ): Circle = createCircle(googleMap, center, radiusMeters, strokeColor, fillColor)

    @JvmStatic
    fun drawRadius(
        googleMap: GoogleMap,
        center: LatLng,
        radiusMeters: Number,
        strokeColor: Int,
        fillColor: Int
    ): Circle = createCircle(googleMap, center, radiusMeters, strokeColor, fillColor)
    // endregion

    // region polygons and lines
    private fun toLatLngs(ring: Array<DoubleArray>): List<LatLng> =
        ring.filter { it.size >= 2 }.map { LatLng(it[1], it[0]) }

    /** A zone outline; null without points. */
    @JvmStatic
    fun createPolygonOptions(path: Array<DoubleArray>?, strokeColor: Int, fillColor: Int): PolygonOptions? =
        createPolygon(path, ColorUtils.adjustAlpha(fillColor, 0.25f), strokeColor, STROKE_WIDTH, 1f)

    /** An area outline with its fill at fillOpacity (0..1); null without points. */
    @JvmStatic
    fun createPolygon(
        ring: Array<DoubleArray>?,
        fillColor: Int,
        strokeColor: Int,
        strokeWidth: Float,
        fillOpacity: Float
    ): PolygonOptions? {
        if (ring.isNullOrEmpty()) return null
        val points = toLatLngs(ring)
        if (points.isEmpty()) return null
        return PolygonOptions()
            .addAll(points)
            .fillColor(ColorUtils.adjustAlpha(fillColor, fillOpacity))
            .strokeColor(strokeColor)
            .strokeWidth(strokeWidth)
    }

    /** An area line; null without points. */
    @JvmStatic
    fun createPolyline(ring: Array<DoubleArray>?, color: Int, width: Float): PolylineOptions? {
        if (ring.isNullOrEmpty()) return null
        val points = toLatLngs(ring)
        if (points.isEmpty()) return null
        return PolylineOptions().addAll(points).color(color).width(width)
    }
    // endregion
}
