/*
 * Shows a list of widget data items with one row layout for the whole list, picked by the view
 * type given at construction. A type equal to TIMELINE's value gives timeline cards; any other
 * type gives icon rows. Binding goes through the payload variant of onBindViewHolder, which casts
 * the holder by its view type and passes the item, plus a last-item flag for timeline rows.
 */
package app.event.sections;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.IconTextsBinding;
import app.databinding.ItemCardBinding2;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.model.WidgetData;

import java.util.ArrayList;
import java.util.List;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

public final class WidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned for every position, so all rows share one layout.
     */
    private final int viewType;
    private final ArrayList<WidgetData> widgets;

    public WidgetAdapter(ArrayList<WidgetData> widgets2, int viewtype) {
        this.widgets = widgets2;
        this.viewType = viewtype;
    }

    @Override
    public int getItemCount() {
        ArrayList<WidgetData> arrayList = this.widgets;
        // A null list counts as empty, so no rows are created or bound.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return this.viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType2) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // TIMELINE has value 1, so viewType 1 inflates the timeline card; 2 or any other number
        // inflates the icon row.
        if (viewType2 == WidgetType2.TIMELINE.getValue()) {
            ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_event_timeline, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            return new TimelineViewHolder((ItemCardBinding2) inflate);
        }
        ViewDataBinding inflate2 = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_event_widget_details, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(...)");
        return new IconViewHolder((IconTextsBinding) inflate2);
    }

    /**
     * RecyclerView calls the payload overload below, which does not delegate here, so this variant
     * throws only if called directly.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (holder.getItemViewType() == WidgetType2.TIMELINE.getValue()) {
            TimelineViewHolder timelineViewHolder = (TimelineViewHolder) holder;
            ArrayList<WidgetData> arrayList = this.widgets;
            // The last-item flag is true only for position size minus 1, e.g. position 2 in a
            // 3-item list.
            timelineViewHolder.bind(arrayList != null ? arrayList.get(position) : null, position == (arrayList != null ? arrayList.size() : 0) - 1);
            return;
        }
        IconViewHolder iconViewHolder = (IconViewHolder) holder;
        ArrayList<WidgetData> arrayList2 = this.widgets;
        iconViewHolder.bind(arrayList2 != null ? arrayList2.get(position) : null);
    }
}
