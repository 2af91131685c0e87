/*
 * Applies values to views for bindings: visibility, refresh callbacks, colours, icons, images,
 * adapters, backgrounds, seek bar progress and a distance label. Each method works from its
 * arguments and helper calls. setMeasurementText also reads the stored user settings to choose
 * metric or imperial output, then bolds the tail of the formatted string.
 */
package app.image

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.base.ListAdapter2
import app.util.DistanceFormatter
import app.util.ResourceHelper
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.SharedPreferenceStorage
import com.elnefen.alert2me.data.model.Event
import com.elnefen.alert2me.data.remote.response.MeasurementEnum
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel
import com.elnefen.alert2me.ui.widget.EventIcon
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

/**
 * Helpers that apply values to views.
 */
class ViewBindingAdapters {
    fun setVisibilityFromBoolean(view: View, show: Boolean?) {
        // A null flag counts as false, so the view is shown only when show is true.
        view.visibility = if (show == null) View.GONE else if (show) View.VISIBLE else View.GONE
    }

    fun setOnRefreshListener(refreshLayout: SwipeRefreshLayout, runnable: Runnable?) {
        // The listener is installed even when runnable is null, and a refresh then does nothing.
        refreshLayout.setOnRefreshListener { runnable?.run() }
    }

    fun setTextColorFromString(textView: TextView, color: String?) {
        // A null or empty string leaves the current colour unchanged. Any other string goes to
        // Color.parseColor, which throws IllegalArgumentException on an unrecognised format.
        if (color?.isEmpty() == false) textView.setTextColor(Color.parseColor(color))
    }

    fun bindEventIcon(eventIcon: EventIcon, event: Event?) {
        // A null event leaves the icon showing whatever it was bound to before.
        if (event == null) return
        return eventIcon.bind(event, true)
    }

    fun setImageResourceId(imageView: AppCompatImageView, @DrawableRes resId: Int) {
        imageView.setImageResource(resId)
    }

    fun setMeasurementText(textview: TextView, distance: Int) {
        val userSettings: UserSettingRequestModel? = SharedPreferenceStorage.instance?.userSettings
        val context = textview.context
        val df = DistanceFormatter
        // Missing storage, missing settings or a missing measurement all fall back to meters. The
        // same fallback is passed to formatDistance below, so the unit label matches the
        // conversion chosen here.
        val measurement = userSettings?.measurement ?: MeasurementEnum.METER.value
        val convertedDistance = if (measurement == MeasurementEnum.METER.value)
            df.toMetricDistance(distance)
        else
            df.toImperialDistance(distance)
        val content = context.getString(
            R.string.place_watch_distance,
            df.formatDistance(
                convertedDistance,
                userSettings?.measurement ?: MeasurementEnum.METER.value
            )
        )
        val spannable: Spannable = SpannableString(content)
        // Everything after the first 7 characters is shown in bold
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            7,
            content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textview.text = spannable
    }

    fun setAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
        recyclerView.adapter = adapter
    }

    fun setBackgroundFromResource(view: View, @DrawableRes drawableId: Int) {
        // The view's context must be an Activity, and any other context makes this cast throw
        // ClassCastException.
        view.background = ResourceHelper.createStrokedDrawable(view.context as Activity, drawableId)
    }

    fun setProgressIfChanged(seekBar: DiscreteSeekBar, distance: Int) {
        // Writing only on change means that binding the value the bar already shows leaves it
        // untouched.
        if (seekBar.progress != distance) seekBar.progress = distance
    }
}
