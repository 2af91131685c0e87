/*
 * Holds the full list from setItems and a shown copy that filter rebuilds, plus one selection kept
 * both as a position in the shown copy and as the model at that position. Rows compare their
 * position with the stored one when bound, and the stored model lets filter find the selected row
 * again after the shown copy changes. A tap only reports its position; the caller selects by
 * calling setSelectedPosition.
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
 * A single-choice province list (the widget's region): one row is marked as selected. A tap
 * reports the row's position in the shown list; filter narrows it to names containing the text.
 */
class SelectionHandler(private val listener: Callback<Int>?) :
    RecyclerView.Adapter<SelectionHandler.ChoiceViewHolder>() {

    private var allItems: ArrayList<ProvinceModel?> = ArrayList()
    private var items: ArrayList<ProvinceModel?> = ArrayList()
    /**
     * -1 leaves every row unchecked.
     */
    private var selectedPosition = -1
    private var selectedItem: ProvinceModel? = null

    fun setItems(list: ArrayList<*>?) {
        allItems = ArrayList(list?.map { it as ProvinceModel? } ?: emptyList())
        items = ArrayList(allItems)
        notifyDataSetChanged()
    }

    fun getItems(): ArrayList<ProvinceModel?> = items

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // An out-of-range position stores a null model, so a later filter leaves the raw position
        // unchanged.
        selectedItem = items.getOrNull(position)
        notifyDataSetChanged()
    }

    fun filter(text: String) {
        // Re-reads the model at the current position before the shown list is rebuilt.
        if (selectedPosition in items.indices) selectedItem = items[selectedPosition]
        items = if (text.isEmpty()) ArrayList(allItems)
        else ArrayList(allItems.filter { it?.nameEn?.contains(text, ignoreCase = true) == true })
        // indexOf finds the model by equals: after selecting "Ontario", filtering with "que" gives
        // -1, so no row is checked; clearing the filter finds Ontario again and checks it.
        selectedPosition = selectedItem?.let { items.indexOf(it) } ?: selectedPosition
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_province, parent, false)
        (view as CheckedTextView).setCheckMarkDrawable(android.R.drawable.btn_radio)
        return ChoiceViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        holder.name.text = items[position]?.nameEn
        holder.name.isChecked = position == selectedPosition
        holder.itemView.setOnClickListener { listener?.accept(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size

    class ChoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: CheckedTextView = view.findViewById(R.id.provinceName)
    }
}
