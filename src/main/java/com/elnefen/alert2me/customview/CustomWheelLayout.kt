package com.elnefen.alert2me.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elnefen.alert2me.R
import app.preferences.PreferencesHelper
import app.wheel.WheelMenuItem

/**
 * Restyles wheel menu item views to show which items are selected. A selected item animates to
 * 1.5x scale, is tinted colorTextGray and hides its sub-label. An unselected item animates back to
 * 1x. Its tint and label colour depend on the stored theme id, and its sub-label is shown again.
 */
class CustomWheelLayout  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WheelMenuItem(context, attrs, defStyleAttr) {

    override fun applySelectedStyle(itemView: View?) {
        if (itemView == null) {return}
        val imageBackground = itemView.findViewById<ImageView>(R.id.backgroundImageView)
        // animate() tweens the scale change rather than setting it at once.
        imageBackground.animate().scaleX(1.5F).scaleY(1.5F)
        imageBackground.setColorFilter(ContextCompat.getColor(context, R.color.colorTextGray))

        val label = itemView.findViewById<TextView>(R.id.subLabelTextView)
        label.visibility = View.GONE
    }

    override fun applyUnselectedStyle(itemView: View?) {
        if (itemView == null) { return }
        // Theme id 0, which is also the default when the key is unset, gives light grey. Any other
        // value, for example 2, gives white.
        val type = PreferencesHelper.getInt(context, "THEME_ID_KEY", 0)
        val imageBackground = itemView.findViewById<ImageView>(R.id.backgroundImageView)
        imageBackground.animate().scaleX(1.0F).scaleY(1.0F)
        if (type == 0) {
            imageBackground.setColorFilter(ContextCompat.getColor(context, R.color.colorTextLightGrey))
        } else {
            imageBackground.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite))
        }

        val label = itemView.findViewById<TextView>(R.id.subLabelTextView)
        if (type == 0) {
            label.setTextColor(ContextCompat.getColor(context, R.color.colorTextLightGrey))
        } else {
            label.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        }
        label.visibility = View.VISIBLE
    }

    /**
     * Selected views are styled first. A view that appears in both lists ends up unselected,
     * because the unselected style is applied last.
     */
    fun updateSelection(selectedList: ArrayList<View>, unSelectedList: ArrayList<View>) {
        selectedList.forEach {
            applySelectedStyle(it)
        }
        unSelectedList.forEach {
            applyUnselectedStyle(it)
        }

    }
}
