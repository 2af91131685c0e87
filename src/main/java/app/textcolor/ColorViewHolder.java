/*
 * Wraps one swatch's binding: setColor paints the swatch and installs a click handler that
 * captures that color, so a tap reports the color currently shown to the listener that the adapter
 * passed in.
 */
package app.textcolor;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemColorPickerBinding;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    private final ItemColorPickerBinding binding;
    private final ColorAdapter.OnColorSelectedListener listener;

    public ColorViewHolder(ItemColorPickerBinding itemColorBinding, ColorAdapter.OnColorSelectedListener onColorSelectedListener) {
        super(itemColorBinding.getRoot());
        Intrinsics.checkNotNullParameter(itemColorBinding, "binding");
        Intrinsics.checkNotNullParameter(onColorSelectedListener, "listener");
        this.binding = itemColorBinding;
        this.listener = onColorSelectedListener;
    }

    private static final void onColorClick(ColorViewHolder colorViewHolder, int color, View view) {
        Intrinsics.checkNotNullParameter(colorViewHolder, "this$0");
        colorViewHolder.listener.onColorSelected(color);
    }

    public final void setColor(int color) {
        this.binding.colorView.setBackgroundColor(color);
        // The click listener is replaced on each bind, so a recycled holder reports its newest
        // color and not one from an earlier position.
        this.binding.colorView.setOnClickListener(view -> onColorClick(this, color, view));
    }
}
