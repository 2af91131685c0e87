/*
 * Keeps two lists: allItems, the full set from setItems, and items, the shown copy that filter
 * rebuilds and getItems returns. The callback gets an index into the shown copy, so a caller must
 * look the province up through getItems, because after filtering that index differs from the
 * province's place in the full list. updateItem replaces an entry in the shown copy only.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.Callback
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.model.ProvinceModel

/**
 * A country's provinces, each ticked when selected (several may be). A tap reports the row's
 * position in the shown list; filter narrows the shown list to names containing the text.
 */
class ProvinceAdapter(private val listener: Callback<Int>?) :
    RecyclerView.Adapter<ProvinceAdapter.ProvinceViewHolder>() {

    private var allItems: ArrayList<ProvinceModel?> = ArrayList()
    private var items: ArrayList<ProvinceModel?> = ArrayList()

    fun setItems(list: ArrayList<*>?) {
        // Each element is cast to ProvinceModel?, so an element of another type throws
        // ClassCastException.
        allItems = ArrayList(list?.map { it as ProvinceModel? } ?: emptyList())
        items = ArrayList(allItems)
        notifyDataSetChanged()
    }

    fun getItems(): ArrayList<ProvinceModel?> = items

    fun updateItem(item: ProvinceModel?, position: Int) {
        // An out-of-range position is ignored instead of throwing.
        if (position in items.indices) {
            items[position] = item
            notifyItemChanged(position)
        }
    }

    fun filter(text: String) {
        // A case-insensitive substring match on nameEn, so "on" keeps "Ontario"; null entries and
        // null names never match, and an empty text restores the full list.
        items = if (text.isEmpty()) ArrayList(allItems)
        else ArrayList(allItems.filter { it?.nameEn?.contains(text, ignoreCase = true) == true })
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProvinceViewHolder =
        ProvinceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_province, parent, false))

    override fun onBindViewHolder(holder: ProvinceViewHolder, position: Int) {
        val province = items[position]
        holder.name.text = province?.nameEn
        holder.name.isChecked = province?.selected == true
        holder.itemView.setOnClickListener { listener?.accept(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size

    class ProvinceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: CheckedTextView = view.findViewById(R.id.provinceName)
    }
}
