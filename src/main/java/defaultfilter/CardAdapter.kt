/*
 * Inflates one item_default_filter row per CardViewModel and binds that model into it. The
 * RecyclerView creates the rows and binds each one again for every position it shows.
 */
package defaultfilter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CollapsibleCardBinding
import com.elnefen.alert2me.R

/**
 * The filter cards of DefaultFilterViewModel, one item_default_filter row per CardViewModel.
 * Callers that replace or fill [items] refresh the list themselves.
 */
class CardAdapter : RecyclerView.Adapter<CardAdapter.CardHolder>() {

    var items: ArrayList<CardViewModel> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val binding = DataBindingUtil.inflate<CollapsibleCardBinding>(
            LayoutInflater.from(parent.context), R.layout.item_default_filter, parent, false
        )
        return CardHolder(binding)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        // executePendingBindings applies the new model at once rather than on the next frame, so a
        // reused row never shows the previous card's title or switch state when it is laid out.
        holder.binding.setCardModel(items[position])
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size

    class CardHolder(val binding: CollapsibleCardBinding) : RecyclerView.ViewHolder(binding.root)
}
