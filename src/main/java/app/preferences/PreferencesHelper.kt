package app.preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Reads and writes single app settings (THEME_ID_KEY, CONFIG_KEY, USER_KEY ...) in the app's
 * default shared preferences. A missing key, or a stored value of another type, gives the
 * default.
 */
object PreferencesHelper {

    /** Java callers reach the helper as PreferencesHelper.Companion and .instance too. */
    @JvmField
    val Companion: PreferencesHelper = this

    @JvmField
    val instance: PreferencesHelper = this

    private fun prefs(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext ?: context)

    /** Stores the value under the key; Int, Long, Float, Boolean and String are kept as such. */
    @JvmStatic
    fun put(context: Context, key: String, value: Any?) {
        val editor = prefs(context).edit()
        when (value) {
            null -> editor.remove(key)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /** The stored value of the default's type, or the default. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(context: Context?, key: String, defaultValue: T): T {
        if (context == null) return defaultValue
        val prefs = prefs(context)
        if (!prefs.contains(key)) return defaultValue
        return try {
            when (defaultValue) {
                is Int -> prefs.getInt(key, defaultValue) as T
                is Long -> prefs.getLong(key, defaultValue) as T
                is Float -> prefs.getFloat(key, defaultValue) as T
                is Boolean -> prefs.getBoolean(key, defaultValue) as T
                else -> (prefs.getString(key, defaultValue as String?) ?: defaultValue) as T
            }
        } catch (wrongType: ClassCastException) {
            defaultValue
        }
    }

    @JvmStatic
    fun <T> getValue(context: Context?, key: String, defaultValue: T): T = get(context, key, defaultValue)

    @JvmStatic
    fun <T> getPreference(context: Context?, key: String, defaultValue: T): T = get(context, key, defaultValue)

    @JvmStatic
    fun getInt(context: Context?, key: String, defaultValue: Int): Int = get(context, key, defaultValue)
}
