/*
 * Shows integer counts as radio rows in a RecyclerView, with at most one row checked. Each row's
 * text is a formatted string picked by showLabel. A row's button is checked when its position
 * equals selectedPosition. A click stores the clicked position and passes it to the listener if
 * one is set. It then redraws every row so that the old choice is unchecked.
 */
package app.settings2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.databinding.RadioBaseBinding;

import app.util.ResourceHelper2;

import app.callback.Callback;
import com.elnefen.alert2me.R;

public final class ItemCountAdapter extends RecyclerView.Adapter {
    private Callback itemClickListener;

    private final ArrayList items;

    private final boolean showLabel;

    /**
     * Adapter position of the checked row. It starts from the constructor value and is replaced on
     * each click.
     */
    private int selectedPosition;

    public ItemCountAdapter(ArrayList items, int selectedPosition, boolean showLabel) {
        this.items = items;
        this.showLabel = showLabel;
        this.selectedPosition = selectedPosition;
    }

    // Default-arguments constructor: showLabel defaults to true when bit 4 of the mask is set
    public ItemCountAdapter(ArrayList items, int selectedPosition, boolean showLabel, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, defaultsMask 4 ignores the passed showLabel and uses true, while 0 keeps
        // the passed value.
        this(items, selectedPosition, (defaultsMask & 4) != 0 ? true : showLabel);
    }

    public final Callback getItemClickListener() {
        return this.itemClickListener;
    }

    public void bindItem(ItemCountViewHolder holder, int positio) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArrayList arrayList = this.items;
        // A null element is shown as 0. With a null list, getItemCount reports no rows, so this
        // branch serves only as a guard.
        Integer n = (arrayList != null) ? (Integer)arrayList.get(positio) : null;
        if (n == null)
            n = 0;
        holder.bind(n.intValue(), this.showLabel);
    }

    @Override
    public ItemCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(from, R.layout.item_refresh_time, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(...)");

        RadioBaseBinding radioBaseBinding = (RadioBaseBinding) viewDataBinding;
        return new ItemCountViewHolder(radioBaseBinding);
    }

    public final void setItemClickListener(Callback callback) {
        this.itemClickListener = callback;
    }

    @Override
    public int getItemCount() {
        ArrayList arrayList = this.items;
        return (arrayList != null) ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ItemCountViewHolder)viewHolder, i);
    }

    /**
     * Inner class so that bind can read the enclosing adapter's selectedPosition.
     */
    public final class ItemCountViewHolder extends RecyclerView.ViewHolder {
        private final RadioBaseBinding binding;

        public ItemCountViewHolder(RadioBaseBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Reads the position at click time instead of bind time, so a row that has moved reports
         * where it is now.
         */
        private static final void onItemClick(ItemCountAdapter adapter, ItemCountViewHolder holder, View view) {
            adapter.selectedPosition = holder.getAdapterPosition();
            Callback callback = adapter.getItemClickListener();
            if (callback != null)
                callback.accept(adapter.selectedPosition);
            // Rebinds all rows, which is what clears the old button. Rebinding only the clicked
            // row would leave two rows checked.
            adapter.notifyDataSetChanged();
        }

        public final void bind(int item, boolean showLabel) {
            TextView textView = this.binding.labelText;
            ResourceHelper2 helper=ResourceHelper2.Helper;
            Context context = this.binding.getRoot().getContext();
            // The string resource depends on whether the label is shown
            int i = R.string.timer_minutes_label;
            // False swaps in the hours label, true keeps the minutes label, and item is the format
            // argument either way.
            if (!showLabel)
                i = R.string.timer_hours_label;
            textView.setText(helper.getFormattedString(context, i, item));
            // Set on every bind because views are recycled, and a reused view would otherwise keep
            // the previous row's checked state.
            this.binding.radioButton.setChecked((selectedPosition == getAdapterPosition()));
            View v = this.binding.getRoot();
            // The lambda captures the holder, not a position, and the click listener is replaced
            // on each bind.
            v.setOnClickListener(view -> onItemClick(ItemCountAdapter.this, this, view));
        }
    }
}
