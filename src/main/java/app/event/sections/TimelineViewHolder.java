/*
 * Binds one widget data item to a timeline card: background from its hex color, and a title of the
 * item's time as hh:mm followed by its value.
 */
package app.event.sections;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemCardBinding2;
import app.date.DateFormatter;
import app.date.DateParser;

import com.elnefen.alert2me.data.model.WidgetData;

import java.util.Date;

public final class TimelineViewHolder extends RecyclerView.ViewHolder {
    private final ItemCardBinding2 binding;

    public TimelineViewHolder(ItemCardBinding2 binding2) {
        super(binding2.getRoot());
        this.binding = binding2;
    }

    public final void bind(WidgetData data, boolean isLastItem) {
        int i = View.VISIBLE;
        // Color.parseColor throws on a string it does not accept, so hex must be a valid color
        // string.
        this.binding.cardView.setCardBackgroundColor(Color.parseColor(data != null ? data.getHex() : null));
        Date date = DateParser.parse(data != null ? data.getDt() : null, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", null, true, 2, null);
        // If dt does not parse, the title starts with "null - "; hh is the 12-hour clock.
        this.binding.titleView.setText((date != null ? DateFormatter.format$default(date, "hh:mm", null, false, 6, null) : null) + " - " + (data != null ? data.getValue() : null));
        View view = this.binding.contentView;
        if (isLastItem) {
            // The last card shows no trailing divider.
            i = View.GONE;
        }
        view.setVisibility(i);
    }
}
