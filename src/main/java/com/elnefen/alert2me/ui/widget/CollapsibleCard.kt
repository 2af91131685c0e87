/*
 * Builds a vertical stack of two text views in code, with the description hidden below the title.
 * The expanded state is not stored anywhere: it is read from the description's visibility. The
 * setters only replace text, so setting a new title or description leaves the card open or closed
 * as it was.
 */
package com.elnefen.alert2me.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * A card with a title and a description below it. Tapping the title collapses or expands the
 * description; the card starts collapsed.
 */
class CollapsibleCard : LinearLayout {

    private val titleView: AppCompatTextView
    private val descriptionView: AppCompatTextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        titleView = AppCompatTextView(context)
        descriptionView = AppCompatTextView(context)
        // GONE, not INVISIBLE, so a collapsed card takes up only the title's height.
        descriptionView.visibility = View.GONE
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(descriptionView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        titleView.setOnClickListener { toggle() }
    }

    /**
     * Only toggle changes the description's visibility, so this getter is the one source of the
     * state.
     */
    val isExpanded: Boolean
        get() = descriptionView.visibility == View.VISIBLE

    fun setCardTitle(title: String?) {
        titleView.text = title
    }

    fun setCardDescription(description: String?) {
        descriptionView.text = description
    }

    /**
     * Flips between GONE and VISIBLE. For example, a collapsed card becomes expanded on the first
     * title tap and collapses again on the second; callers may also call it directly.
     */
    fun toggle() {
        descriptionView.visibility = if (isExpanded) View.GONE else View.VISIBLE
    }
}
