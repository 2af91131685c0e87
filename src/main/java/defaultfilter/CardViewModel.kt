package defaultfilter

import android.view.View
import android.widget.CompoundButton
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.elnefen.alert2me.data.model.EventGroup

/**
 * One card of the filter list: an event group with its name, description and on/off switch, and
 * the label of the wrapper the group belongs to (empty when none, which hides the label). The
 * switch shows only for groups whose filter can be toggled; the others show the left label.
 */
class CardViewModel(group: EventGroup, label: String) {

    val group = ObservableField<EventGroup>(group)
    val title = ObservableField<String>(group.name)
    val description = ObservableField<String>(group.description)
    val titleLabel = ObservableField<String>(label.ifEmpty { null })
    val checked = ObservableBoolean(group.isFilterOn)
    val switchVisible = ObservableBoolean(group.isFilterToggle)
    val leftLabelVisible = ObservableBoolean(!group.isFilterToggle)

    /** The switch was tapped: its new state becomes the group's filter state. */
    fun onSwitchClick(view: View) {
        val on = (view as CompoundButton).isChecked
        checked.set(on)
        group.get()?.isFilterOn = on
    }
}
