/*
 * Shows one icon style in a row: its name, its description, and an icon that is visible only while
 * the style is selected. A tap is sent to the shared listener with the row's current adapter
 * position.
 */
package app.iconstyle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.data.model.IconStyleModel;

import app.databinding.BaseIconTextBinding;

public final class IconStyleViewHolder extends RecyclerView.ViewHolder {
    private final BaseIconTextBinding binding;
    private final IconStyleListener listener;

    public IconStyleViewHolder(BaseIconTextBinding binding, IconStyleListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    /**
     * A null model clears both texts and hides the icon. The click handler is set again on each
     * bind, and the position is read when the tap happens.
     */
    public final void bind(IconStyleModel iconStyleModel) {
        binding.titleView.setText(iconStyleModel != null ? iconStyleModel.getName() : null);
        binding.subtitleView.setText(iconStyleModel != null ? iconStyleModel.getDescription() : null);
        if (iconStyleModel != null && iconStyleModel.isSelected()) {
            binding.iconView.setVisibility(View.VISIBLE);
        } else {
            binding.iconView.setVisibility(View.GONE);
        }
        binding.getRoot().setOnClickListener(
                view -> onItemClicked(this, view)
        );
    }

    private static void onItemClicked(IconStyleViewHolder holder, View view) {
        // The position is read at click time, so it stays right after items move; NO_POSITION
        // means the row is no longer bound to an item, and that tap is dropped.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            holder.listener.onIconStyleSelected(position);
        }
    }
}
