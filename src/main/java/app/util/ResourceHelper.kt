package app.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Resource helpers: strings (as ResourceHelper2), resource ids looked up by name in an R class,
 * and drawn backgrounds. Kotlin callers use ResourceHelper.x; Java callers reach the same helpers
 * through ResourceHelper.Companion, .INSTANCE, .Helper or the instance ResourceHelper.instance.
 */
class ResourceHelper {

    fun getString(context: Context?, @StringRes id: Int): String = Companion.getString(context, id)

    companion object {

        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val Helper: Companion = this

        @JvmField
        val instance: ResourceHelper = ResourceHelper()

        fun getString(context: Context?, @StringRes id: Int): String = ResourceHelper2.getString(context, id)

        /**
         * The value of the static int field named name in the R class (R.raw, R.drawable, ...), or
         * -1 when there is no such field.
         */
        fun getResourceId(name: String?, resourceClass: Class<*>): Int {
            if (name.isNullOrEmpty()) return -1
            return try {
                resourceClass.getDeclaredField(name).getInt(null)
            } catch (e: Exception) {
                -1
            }
        }

        /**
         * The drawable as a background with a stroke around it: a shape drawable gets a 1dp stroke
         * in the stroke colour; any other drawable is used as it is.
         */
        fun createStrokedDrawable(activity: Activity, @DrawableRes drawableId: Int): Drawable? {
            val drawable = ContextCompat.getDrawable(activity, drawableId)?.mutate() ?: return null
            if (drawable is GradientDrawable) {
                val width = (activity.resources.displayMetrics.density).toInt().coerceAtLeast(1)
                drawable.setStroke(width, ContextCompat.getColor(activity, com.elnefen.alert2me.R.color.stroke_color))
            }
            return drawable
        }

        /** A rounded (pill-shaped) background filled with the colour. */
        fun gradientBackground(context: Context, color: Int): GradientDrawable {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = 16 * context.resources.displayMetrics.density
            drawable.setColor(color)
            return drawable
        }
    }
}
