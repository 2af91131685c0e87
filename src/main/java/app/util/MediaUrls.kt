package app.util

import android.telephony.PhoneNumberUtils
import android.util.Patterns
import app.date.DateParser
import com.elnefen.alert2me.data.SharedPreferenceStorage
import java.util.Date
import java.util.Locale

/**
 * Small text helpers of the screens: media addresses, server dates, country flags and the
 * checks of the form fields.
 */
object MediaUrls {

    private const val SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

    // region media
    /**
     * The full address of a media file: an address that already starts with http is kept, a
     * relative path is put after the configured image path; null gives "".
     */
    @JvmStatic
    fun resolve(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        if (url.startsWith("http")) return url
        val imagePath = SharedPreferenceStorage.getInstance()?.appConfig?.imagePath ?: ""
        return imagePath + url
    }

    @JvmStatic
    fun fromUrl(url: String?): String = resolve(url)

    @JvmStatic
    fun resolveUrl(url: String?): String = resolve(url)

    @JvmStatic
    fun formatMediaUrl(url: String?): String = resolve(url)
    // endregion

    // region dates
    /** A server date (UTC, yyyy-MM-dd'T'HH:mm:ss, any fraction and zone after it ignored), or null. */
    @JvmStatic
    fun parseDate(text: String?): Date? = DateParser.parse(text, SERVER_DATE_PATTERN, Locale.getDefault(), true)

    /** The server date, or now when it cannot be read. */
    @JvmStatic
    fun toDate(text: String?): Date = parseDate(text) ?: Date()
    // endregion

    // region countries
    /** The flag emoji of a two-letter country code, or "" for anything else. */
    @JvmStatic
    fun flagUrl(countryCode: String?): String {
        val code = countryCode?.trim()?.uppercase(Locale.ROOT) ?: return ""
        if (code.length != 2 || !code.all { it in 'A'..'Z' }) return ""
        val first = Character.codePointAt(code, 0) - 'A'.code + 0x1F1E6
        val second = Character.codePointAt(code, 1) - 'A'.code + 0x1F1E6
        return String(Character.toChars(first)) + String(Character.toChars(second))
    }

    @JvmStatic
    fun countryLabel(countryCode: String?): String = flagUrl(countryCode)

    @JvmStatic
    fun formatCountryCode(countryCode: String?): String = flagUrl(countryCode)

    @JvmStatic
    fun fromCountryCode(countryCode: String?): String = flagUrl(countryCode)
    // endregion

    // region form checks
    @JvmStatic
    fun hasValue(text: String?): Boolean = !text.isNullOrEmpty()

    /** A phone number that is valid under its dial code (given without "+"), by Android's own check. */
    @JvmStatic
    fun isValid(text: String?, dialCode: String): Boolean =
        !text.isNullOrBlank() && PhoneNumberUtils.formatNumberToE164("+$dialCode$text", null) != null

    @JvmStatic
    fun isValidEmail(text: String?): Boolean =
        !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /** At least 8 characters with an upper-case letter, a lower-case letter and a digit. */
    @JvmStatic
    fun isValidPassword(text: String?): Boolean =
        text != null && text.length >= 8 && text.any { it.isUpperCase() } &&
                text.any { it.isLowerCase() } && text.any { it.isDigit() }

    /** The forgot-password field (its only caller) checks the e-mail address it sends. */
    @JvmStatic
    fun isValidIdNumber(text: String?): Boolean = isValidEmail(text)
    // endregion
}
