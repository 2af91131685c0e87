package core

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import androidx.annotation.StringRes
import kotlin.math.roundToInt

/**
 * Screen size, resource string and colour helpers.
 */
object ColorUtils {

    /** Kotlin callers reach the helpers as ColorUtils.Helper too. */
    @JvmField
    val Helper: ColorUtils = this

    /** Height of the device screen in pixels. */
    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /** Width of the device screen in pixels. */
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /** The string for the id, or "" without a context. */
    @JvmStatic
    fun getString(context: Context?, @StringRes id: Int): String = context?.getString(id) ?: ""

    @JvmStatic
    fun string(context: Context?, @StringRes id: Int): String = getString(context, id)

    /** The colour with its alpha scaled by factor (0..1). */
    @JvmStatic
    fun adjustAlpha(color: Int, factor: Float): Int {
        val alpha = (Color.alpha(color) * factor).roundToInt()
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }
}
