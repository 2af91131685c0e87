package com.elnefen.alert2me.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.elnefen.alert2me.data.model.Event

/**
 * An event's map/list icon: a disc in the event's primary colour, ringed in its secondary colour
 * when a border is asked for, on an optional background colour (-1 or 0 = none). Used as a view in
 * list rows and, through createBitmap, as a map marker image. Bitmaps are cached per look.
 */
class EventIcon : View {

    companion object {
        /** Marker bitmaps by look; cleared when the icon style changes. */
        val bitmapCache = HashMap<String, Bitmap>()

        /** Same cache under the name the region screens use. */
        val iconCache: HashMap<String, Bitmap> get() = bitmapCache

        private const val SIZE_DP = 36f
    }

    private var event: Event? = null
    private var withBorder = true
    private var backdrop = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, event: Event?, withBorder: Boolean, backgroundColor: Int) : super(context) {
        this.event = event
        this.withBorder = withBorder
        this.backdrop = if (backgroundColor == -1) 0 else backgroundColor
    }

    fun bind(event: Event, withBorder: Boolean) {
        this.event = event
        this.withBorder = withBorder
        invalidate()
    }

    private fun parse(color: String?, fallback: Int): Int =
        try {
            if (color.isNullOrEmpty()) fallback else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            fallback
        }

    private fun key(): String =
        "${event?.primaryColor}|${event?.secondaryColor}|${event?.textColor}|${event?.name}|$withBorder|$backdrop"

    /** The icon drawn into a bitmap; with clearCache the cached bitmaps are dropped first. */
    @JvmOverloads
    fun createBitmap(clearCache: Boolean = false): Bitmap? {
        if (clearCache) bitmapCache.clear()
        val k = key()
        bitmapCache[k]?.let { return it }
        val size = (SIZE_DP * resources.displayMetrics.density).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        drawIcon(Canvas(bitmap), size.toFloat(), size.toFloat())
        bitmapCache[k] = bitmap
        return bitmap
    }

    /** Wrapped, it takes the size of its marker image. */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) = (SIZE_DP * resources.displayMetrics.density).toInt().let {
        setMeasuredDimension(resolveSize(it, widthSpec), resolveSize(it, heightSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawIcon(canvas, width.toFloat(), height.toFloat())
    }

    private fun drawIcon(canvas: Canvas, w: Float, h: Float) {
        val cx = w / 2f
        val cy = h / 2f
        var radius = Math.min(w, h) / 2f
        if (backdrop != 0) {
            canvas.drawColor(backdrop)
        }
        if (withBorder) {
            paint.style = Paint.Style.FILL
            paint.color = parse(event?.secondaryColor, Color.WHITE)
            canvas.drawCircle(cx, cy, radius, paint)
            radius *= 0.8f
        }
        paint.style = Paint.Style.FILL
        paint.color = parse(event?.primaryColor, Color.GRAY)
        canvas.drawCircle(cx, cy, radius, paint)
        val label = event?.name?.trim()?.firstOrNull()?.uppercaseChar()?.toString() ?: return
        paint.color = parse(event?.textColor, Color.WHITE)
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = radius
        canvas.drawText(label, cx, cy - (paint.descent() + paint.ascent()) / 2f, paint)
    }
}
