/*
 * Keeps the list of icon styles shown in a RecyclerView and tracks which one is selected. Rows are
 * inflated from item_icon_style and bound through IconStyleViewHolder. The same listener instance
 * is handed to every holder, so a tap on any row reaches one callback with that row's position.
 * The host then calls selectItem, which changes the selected flags on the models and asks only the
 * affected rows to rebind.
 */
package app.iconstyle;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BaseIconTextBinding;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.model.IconStyleModel;


import java.util.ArrayList;

public final class IconStyleAdapter extends RecyclerView.Adapter<IconStyleViewHolder> {

    private final IconStyleListener listener;
    /**
     * Starts empty rather than null, so getItemCount is 0 before setItems runs; setItems can still
     * put null here, which the null checks below cover.
     */
    private ArrayList<IconStyleModel> items = new ArrayList<>();

    public IconStyleAdapter(IconStyleListener listener) {
        this.listener = listener;
    }

    @Override
    public IconStyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseIconTextBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_icon_style,
                parent,
                false);
        return new IconStyleViewHolder(itemBinding, listener);
    }

    @Override
    public void onBindViewHolder(IconStyleViewHolder holder, int position) {
        // With a null list the holder gets null, and bind clears the row.
        holder.bind(items != null ? items.get(position) : null);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setItems(ArrayList<IconStyleModel> items) {
        // Keeps the caller's list itself, so later changes to its models, such as the selection
        // flags, show up here without another setItems call.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Moves the selection from the row that has it to the given row. For example, if item 1 is
     * selected and position 3 is tapped, item 1 is cleared and rebound, then item 3 is marked and
     * rebound, so its check icon appears.
     */
    public void selectItem(int position) {
        IconStyleModel temp = null;
        if (items != null) {
            // Looks for the first item flagged as selected, which is the one to clear.
            temp = items.stream().filter(IconStyleModel::isSelected).findFirst().orElse(null);
        }
        if (temp != null) {
            temp.setSelected(false);
        }
        notifyItemChanged(items != null ? items.indexOf(temp) : 0);
        if (items != null) {
            temp = items.get(position);
        } else {
            temp = null;
        }
        if (temp != null) {
            temp.setSelected(true);
        }
        notifyItemChanged(position);
    }
}
