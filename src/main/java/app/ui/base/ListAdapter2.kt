package app.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.alert2me.BR

/**
 * A RecyclerView adapter over [items]: each item is bound as the `viewModel` variable of the
 * layout its view type names. Changes made to [items] reach the list by themselves.
 */
abstract class ListAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: ObservableArrayList<Any?> = ObservableArrayList()

    init {
        items.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<Any?>>() {
            override fun onChanged(sender: ObservableList<Any?>?) {
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(sender: ObservableList<Any?>?, positionStart: Int, itemCount: Int) {
                notifyItemRangeChanged(positionStart, itemCount)
            }

            override fun onItemRangeInserted(sender: ObservableList<Any?>?, positionStart: Int, itemCount: Int) {
                notifyItemRangeInserted(positionStart, itemCount)
            }

            override fun onItemRangeMoved(sender: ObservableList<Any?>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
                notifyDataSetChanged()
            }

            override fun onItemRangeRemoved(sender: ObservableList<Any?>?, positionStart: Int, itemCount: Int) {
                notifyItemRangeRemoved(positionStart, itemCount)
            }
        })
    }

    /** The layout of the item at the position; adapters with one row layout return it always. */
    protected open fun getItemLayoutId(i: Int): Int = 0

    /** The layout to inflate for a view type; by default the view type is the layout. */
    open fun resolveViewType(dataItem: Int): Int = dataItem

    override fun getItemViewType(position: Int): Int = getItemLayoutId(position)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), resolveViewType(viewType), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ViewHolder, position)
    }

    /** Binds the item at the position as the row's view model. */
    open fun bindItem(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.item = item
        holder.binding.setVariable(BR.viewModel, item)
        holder.binding.executePendingBindings()
    }

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        var item: Any? = null
    }
}
