/*
 * Turns a list of sound models into data-binding radio rows and checks the row at one selected
 * index. The caller supplies the list through setItems and the checked row through
 * setSelectedPosition, and each call rebinds every row. A tap does not change the selection here;
 * the listener gets the position and model and can call setSelectedPosition back.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioItemBaseBinding
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.model.CustomSoundModel

/**
 * The notification sounds as radio rows (item_notification_sound); the selected position's radio
 * is checked, and a tap reports the row and its sound to the listener.
 */
class NotificationSoundAdapter(private val listener: SoundSelectionListener?) :
    RecyclerView.Adapter<NotificationSoundAdapter.SoundViewHolder>() {

    private var items: List<CustomSoundModel> = emptyList()
    /**
     * -1 matches no position, so no radio is checked until setSelectedPosition is called.
     */
    private var selectedPosition = -1

    fun setItems(list: List<*>?) {
        // Nulls and entries of other types are dropped, so positions refer to the filtered list; a
        // null list gives an empty one.
        items = list?.filterIsInstance<CustomSoundModel>() ?: emptyList()
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundViewHolder {
        val binding = DataBindingUtil.inflate<RadioItemBaseBinding>(
            LayoutInflater.from(parent.context), R.layout.item_notification_sound, parent, false
        )
        return SoundViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SoundViewHolder, position: Int) {
        val sound = items[position]
        holder.binding.titleView.text = sound.soundName
        holder.binding.radioButton.contentDescription = sound.soundName
        holder.binding.radioButton.isChecked = position == selectedPosition
        // The position is read from adapterPosition at tap time rather than captured at bind time,
        // so it stays correct after rows move; NO_POSITION, which a row being removed reports, is
        // ignored.
        val onTap = { _: Any? ->
            val at = holder.adapterPosition
            if (at != RecyclerView.NO_POSITION) listener?.onSoundSelected(at, items[at])
        }
        holder.binding.rootLayout.setOnClickListener { onTap(it) }
        holder.binding.radioButton.setOnClickListener { onTap(it) }
    }

    override fun getItemCount(): Int = items.size

    class SoundViewHolder(val binding: RadioItemBaseBinding) : RecyclerView.ViewHolder(binding.root)
}
