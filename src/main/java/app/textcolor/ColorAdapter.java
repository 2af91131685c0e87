/*
 * Supplies a RecyclerView with one color swatch per entry of a color list, and passes the listener
 * from the constructor into each view holder it creates, so a tap on a swatch reaches that
 * listener. onCreateViewHolder inflates the swatch layout through data binding, and
 * onBindViewHolder hands off to bindColor, which paints the holder with the color at that
 * position. A null list counts as empty, and a null entry paints as color 0.
 */
package app.textcolor;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import databinding.ItemColorPickerBinding;
import com.elnefen.alert2me.R;

public final class ColorAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so later changes to the caller's list show up here; it may be
     * null, which getItemCount reports as zero items.
     */
    private ArrayList<Integer> colors;
    private final OnColorSelectedListener listener;

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public ColorAdapter(ArrayList<Integer> arrayList, OnColorSelectedListener onColorSelectedListener) {
        Intrinsics.checkNotNullParameter(onColorSelectedListener, "listener");
        this.colors = arrayList;
        this.listener = onColorSelectedListener;
    }

    public void bindColor(ColorViewHolder colorViewHolder, int position) {
        Intrinsics.checkNotNullParameter(colorViewHolder, "holder");
        ArrayList<Integer> arrayList = this.colors;
        Integer color;
        // RecyclerView only binds positions below getItemCount, so get stays in range; a null list
        // or a null element falls back to 0, which as an ARGB color is fully transparent.
        if (arrayList == null || (color = arrayList.get(position)) == null) {
            color = 0;
        }
        colorViewHolder.setColor(color.intValue());
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because RecyclerView attaches item views itself; the parent is
        // still passed so the layout's own size parameters resolve.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_color_picker, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ColorViewHolder((ItemColorPickerBinding) binding, this.listener);
    }

    @Override
    public int getItemCount() {
        ArrayList<Integer> arrayList = this.colors;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns ColorViewHolder.
        bindColor((ColorViewHolder) viewHolder, position);
    }
}
