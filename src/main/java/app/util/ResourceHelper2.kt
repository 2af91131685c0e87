package app.util

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import java.util.Locale

/**
 * Resource text helpers for view models and views: strings, texts and quantity strings of the
 * app's resources, plus the text checks of the input forms.
 */
object ResourceHelper2 {

    /** Java callers reach the helpers as ResourceHelper2.Helper and ResourceHelper2.Companion. */
    @JvmField
    val Helper: ResourceHelper2 = this

    @JvmField
    val Companion: ResourceHelper2 = this

    /** The string for the id, or "" without a context. */
    @JvmStatic
    fun getString(context: Context?, @StringRes id: Int): String = context?.getString(id) ?: ""

    /** The string for the id in the given locale, whatever the app's current language. */
    @JvmStatic
    fun getString(locale: Locale, @StringRes id: Int, context: Context): String {
        val config = android.content.res.Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config).getString(id)
    }

    /** The string for the id with the given format arguments, or "" without a context. */
    @JvmStatic
    fun getFormattedString(context: Context?, @StringRes id: Int, vararg args: Any?): String =
        context?.getString(id, *args) ?: ""

    /** The text for the id as a plain string, or "" without a context. */
    @JvmStatic
    fun getText(context: Context?, @StringRes id: Int): String = context?.getText(id)?.toString() ?: ""

    /** The plural string for the quantity, with the quantity as its format argument. */
    @JvmStatic
    fun getQuantityText(context: Context?, @PluralsRes id: Int, quantity: Int): String =
        context?.resources?.getQuantityString(id, quantity, quantity) ?: ""

    /**
     * A form text is valid when it is not blank and holds no emoji or other pictographic
     * symbols.
     */
    @JvmStatic
    fun isValid(text: String?): Boolean {
        if (text.isNullOrBlank()) return false
        return text.codePoints().noneMatch { codePoint ->
            Character.getType(codePoint) == Character.OTHER_SYMBOL.toInt() ||
                    Character.getType(codePoint) == Character.SURROGATE.toInt()
        }
    }

    /** The text with its first letter in upper case. */
    @JvmStatic
    fun capitalize(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return text.substring(0, 1).uppercase(Locale.getDefault()) + text.substring(1)
    }
}
