/*
 * Lists report types in a RecyclerView using the report_type_item layout, one ReportTypeViewHolder
 * per entry. Binding tells each holder its position, whether it is the first or last row, and the
 * adapter-wide multiSelect flag, which changes how the holder labels and spaces the row. Taps
 * reach the ReportTypeListener as positions.
 */
package app.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ReportTypeItemBinding;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.remote.response.ReportType;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReportTypeAdapter extends RecyclerView.Adapter {
    /**
     * Untyped list; each element is cast to ReportType when bound, and a null list means no rows.
     */
    private final List items;
    private final ReportTypeListener listener;
    private final boolean multiSelect;

    // Bit 4 of mask replaces multiSelect with its default value (false)
    public ReportTypeAdapter(List list, ReportTypeListener listener, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(list, listener, (i & 4) != 0 ? false : z);
    }

    public ReportTypeAdapter(List items, ReportTypeListener listener, boolean multiSelect) {
        super();
        this.items = items;
        this.listener = listener;
        this.multiSelect = multiSelect;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindReport((ReportTypeViewHolder) viewHolder, i);
    }

    public void bindReport(ReportTypeViewHolder holder, int position) {
        // With five items position 0 is first and 4 is last; a single item is both, and the holder
        // then treats it as first. With a null list the size counts as 0, so isLast never holds.
        boolean isFirst = position == 0;
        List list = this.items;
        boolean isLast = position == (list != null ? list.size() : 0) - 1;
        List list2 = this.items;
        holder.bind((ReportType) (list2 != null ? list2.get(position) : null), position, this.multiSelect, isFirst, isLast);
    }

    @Override
    public ReportTypeViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        Context context = parentView.getContext();
        LayoutInflater from = LayoutInflater.from(context);
        ViewDataBinding binding = DataBindingUtil.inflate(from, R.layout.report_type_item, parentView, false);
        return new ReportTypeViewHolder((ReportTypeItemBinding) binding, this.listener);
    }

    @Override
    public int getItemCount() {
        List list = this.items;
        return list != null ? list.size() : 0;
    }
}
