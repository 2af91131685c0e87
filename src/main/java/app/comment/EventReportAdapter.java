/*
 * Displays event report media tiles, one EventReportViewHolder per report, each built from the
 * item_report_detail_media layout. Every holder gets a callback that passes the tapped report on
 * to the adapter's listener; with a null listener a tap does nothing, and a null list shows no
 * rows.
 */
package app.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.Callback;
import databinding.ReportDetailMediaBinding;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.remote.response.EventReportModel;

import java.util.ArrayList;

public final class EventReportAdapter extends RecyclerView.Adapter {
    private final ArrayList reports;
    private final Callback listener;

    public EventReportAdapter(ArrayList reports, Callback listener) {
        this.reports = reports;
        this.listener = listener;
    }

    /**
     * Target of each holder's callback; the null check on the listener lives here, so a holder can
     * always call the callback it was given.
     */
    private static final void notifyListener(EventReportAdapter adapter, EventReportModel report) {
        Callback it = adapter.listener;
        if (it != null) {
            it.accept(report);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindEvent((EventReportViewHolder) viewHolder, i);
    }

    public void bindEvent(EventReportViewHolder holder, int position) {
        ArrayList arrayList = this.reports;
        // The list is untyped, so each element is cast to EventReportModel at bind time, and an
        // element of any other type fails at this cast.
        holder.bind(arrayList != null ? (EventReportModel) arrayList.get(position) : null);
    }

    @Override
    public EventReportViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        Context context = parentView.getContext();
        LayoutInflater from = LayoutInflater.from(context);
        ViewDataBinding binding = DataBindingUtil.inflate(from, R.layout.item_report_detail_media, parentView, false);
        Callback callback = given -> notifyListener(this, (EventReportModel) given);
        return new EventReportViewHolder((ReportDetailMediaBinding) binding, callback);
    }

    @Override
    public int getItemCount() {
        ArrayList arrayList = this.reports;
        if (arrayList != null) {
            return (int) arrayList.size();
        }
        return 0;
    }
}
