/*
 * Shows strings as radio rows, and the row at selectedPosition is the checked one. A click records
 * that row's current position and hands it to the listener if one is set. It then rebinds all rows
 * so that the new row becomes the only checked one.
 */
package app.settings2;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.databinding.RadioBaseBinding;

import app.callback.Callback;
import com.elnefen.alert2me.R;

public final class SingleChoiceAdapter extends RecyclerView.Adapter {
    private Callback itemClickListener;

    private final ArrayList items;

    private int selectedPosition;

    public SingleChoiceAdapter(ArrayList items, int selectedPosition) {
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    public final Callback getItemClickListener() {
        return this.itemClickListener;
    }

    public void bindItem(SingleChoiceViewHolder holder, int positio) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArrayList arrayList = this.items;
        // A null list gives a null label. getItemCount reports no rows in that case, so binding
        // normally has a list.
        String str = (arrayList != null) ? (String)arrayList.get(positio) : null;
        holder.bind(str);
    }

    @Override
    public SingleChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater from = LayoutInflater.from(parent.getContext());
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(from, R.layout.item_refresh_time, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(...)");
        RadioBaseBinding radioBaseBinding = (RadioBaseBinding) viewDataBinding;

        return new SingleChoiceViewHolder(radioBaseBinding);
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
        bindItem((SingleChoiceViewHolder)viewHolder, i);
    }

    /**
     * Inner class so that bind can compare against the adapter's selectedPosition.
     */
    public final class SingleChoiceViewHolder extends RecyclerView.ViewHolder {
        private final RadioBaseBinding binding;

        public SingleChoiceViewHolder(RadioBaseBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Takes the position from the holder at click time, so a row that has moved since binding
         * reports its current place.
         */
        private static final void onItemClick(SingleChoiceAdapter adapter, SingleChoiceViewHolder holder, View view) {
            adapter.selectedPosition = holder.getAdapterPosition();
            Callback callback = adapter.getItemClickListener();
            if (callback != null)
                callback.accept(adapter.selectedPosition);
            // Rebinding every row is what unchecks the previously selected button.
            adapter.notifyDataSetChanged();
        }

        public final void bind(String item) {
            this.binding.labelText.setText(item);
            // Recomputed on each bind because a recycled view keeps the previous row's checked
            // state.
            this.binding.radioButton.setChecked((selectedPosition == getAdapterPosition()));
            View v = this.binding.getRoot();
            // Captures this holder rather than a fixed position, so the click uses the holder's
            // current position.
            v.setOnClickListener(view -> onItemClick(SingleChoiceAdapter.this, this, view));
        }
    }
}
