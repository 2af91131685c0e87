package app.address.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.alert2me.R

/**
 * The address search results. The list is shared with the view model, which adds rows and then
 * calls notifyDataSetChanged; a tap reports the row to the listener, and select marks one row
 * (-1 marks none).
 */
class AddressAdapter(
    private val items: List<SelectedAddress>,
    private val listener: SelectionListener?
) : RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {

    private var selectedIndex = -1

    fun select(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_address, parent, false)
        return AddressViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val address = items[position]
        holder.text.text = address.label
        holder.itemView.isSelected = position == selectedIndex
        holder.itemView.setOnClickListener {
            listener?.onAddressSelected(address, holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int = items.size

    class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.addressText)
    }
}
