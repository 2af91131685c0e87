/*
 * Renders one comment card with avatar, comment text and a name line ending in a creation time
 * phrased relative to today. bind reads the theme and the stored user from preferences, then fills
 * the views. loadThemeColors must run first because its color ids feed the card and text colors.
 * bindCreatedAt then overwrites the name line that bind has just set.
 */
package app.comment

import app.date.DateFormatter
import app.date.DateParser
import java.util.Locale
import app.databinding.CardProfileBindingBase
import app.image.load
import app.preferences.PreferencesHelper
import app.util.ResourceHelper2
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.elnefen.alert2me.data.SharedPreferenceStorage
import com.elnefen.alert2me.data.model.User
import com.elnefen.alert2me.data.remote.response.CommentModel
import java.util.Calendar
import com.elnefen.alert2me.R

class CommentViewHolder(private val binder: CardProfileBindingBase) : RecyclerView.ViewHolder(binder.root) {
    /**
     * These hold color resource ids, not resolved colors. They are reset by loadThemeColors on
     * every bind and resolved through ContextCompat.getColor.
     */
    private var themeCardColor              = 0
    private var themeTextColor              = 0

    /**
     * The first parse only picks the branch, and each branch parses createdAt again with the last
     * flag true for display. A null or unparseable value leaves the calendar at epoch time 0,
     * which lands in the general branch.
     */
    private fun bindCreatedAt(name: String?, createdAt: String?) {
        val createdAtCalendar = Calendar.getInstance()
        val date = createdAt?.let { DateParser.parse(it, "yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault(), false) }
        createdAtCalendar.timeInMillis = date?.time ?: 0L

        val nowCalendar = Calendar.getInstance()

        when {
            createdAtCalendar.get(Calendar.DAY_OF_MONTH) == nowCalendar.get(Calendar.DAY_OF_MONTH) && createdAtCalendar.get(Calendar.MONTH) == nowCalendar.get(Calendar.MONTH) && createdAtCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR) -> {

                val dateForToday = createdAt?.let { DateParser.parse(it, "yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault(), true) }
                val createdAtString = dateForToday?.let { DateFormatter.format(it, "hh:mm a", Locale.getDefault(), false) }

                binder.nameText.text = String.format("%s", "$name ${"$createdAtString, ${ResourceHelper2.getString(binder.root.context, R.string.today_label)}"}")
            }
            // Matches only when the day-of-month differs by exactly one within the same month and
            // year, e.g. created on day 9 with now on day 10.
            nowCalendar.get(Calendar.DAY_OF_MONTH) - createdAtCalendar.get(Calendar.DAY_OF_MONTH) == 1 && createdAtCalendar.get(Calendar.MONTH) == nowCalendar.get(Calendar.MONTH) && createdAtCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR) -> {

                val dateForToday = createdAt?.let { DateParser.parse(it, "yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault(), true) }
                val createdAtString = dateForToday?.let { DateFormatter.format(it, "hh:mm a", Locale.getDefault(), false) }

                binder.nameText.text = String.format("%s", "$name ${"$createdAtString, ${ResourceHelper2.getString(binder.root.context, R.string.yesterday_label)}"}")
            }
            else -> {
                val createdAtString by lazy {
                    val dateForToday = createdAt?.let { DateParser.parse(it, "yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault(), true) }
                    dateForToday?.let { DateFormatter.format(it, "HH:mm, dd MMM yyyy", Locale.getDefault(), false) }
                }
                binder.nameText.text = String.format("%s", "$name $createdAtString")
            }
        }
    }

    /**
     * Theme id 0 selects the light pair; any other stored value selects the alternate pair.
     */
    private fun loadThemeColors() {
        val themeId = PreferencesHelper.getPreference(binder.root.context, "THEME_ID_KEY", 0)
        themeCardColor = if (themeId == 0) R.color.comment_card_light else R.color.home_tab_color_light
        themeTextColor = if (themeId == 0) R.color.comment_text_light else R.color.comment_own_color
    }

    fun bind(model: CommentModel?) {
        loadThemeColors()

        val configJson              = PreferencesHelper.getPreference(binder.root.context, "CONFIG_KEY", "") as String
        val imagePath               = SharedPreferenceStorage.instance?.appConfig?.imagePath
        val userJson                = PreferencesHelper.getPreference(binder.root.context, "USER_KEY", "") as String
        // Malformed stored JSON yields a null user instead of throwing. A comment whose author id
        // is also null then compares equal and gets the own-comment colors.
        val user                    = try { Gson().fromJson(userJson, User::class.java) } catch (e: Exception) { null }

        binder.avatarImage.load(imagePath + model?.user?.image)
        binder.subtitleText.text = model?.comment
        binder.nameText.text = String.format("%s", "${model?.user?.firstName.orEmpty()} ${model?.user?.surname.orEmpty()}")

        bindCreatedAt(String.format("%s", "${model?.user?.firstName.orEmpty()} ${model?.user?.surname.orEmpty()}"), model?.createdAt)

        // Own comments, whose author id equals the stored user's id, get fixed highlight colors.
        // Others use the theme colors loaded at the start of bind.
        binder.cardView.setCardBackgroundColor(ContextCompat.getColor(binder.root.context, if (model?.user?.id == user?.id) R.color.divider_error else themeCardColor))
        binder.subtitleText.setTextColor(ContextCompat.getColor(binder.root.context, if (model?.user?.id == user?.id) R.color.comment_own_color else themeTextColor))
    }
}
