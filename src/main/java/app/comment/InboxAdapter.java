/*
 * Shows inbox entries in a RecyclerView, binding each one to an InboxViewHolder built on the
 * item_inbox layout. Every holder gets the same click listener, which receives only the row
 * position, so the listener has to map that position back to an entry itself. A null list counts
 * as empty, and setInboxes swaps the list and redraws everything.
 */
package app.comment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.elnefen.alert2me.R;

import app.databinding.TwoTextBinding;

import com.elnefen.alert2me.data.model.Inbox;

import java.util.ArrayList;

public final class InboxAdapter extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount then returns 0, so no row is bound.
     */
    private ArrayList<Inbox> inboxes;
    private OnInboxClickListener listener;


    public InboxAdapter(ArrayList<Inbox> arrayList, OnInboxClickListener onInboxClickListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onInboxClickListener, "listener");
        this.inboxes = arrayList;
        this.listener = onInboxClickListener;
    }

    public void bindInbox(InboxViewHolder inboxViewHolder, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inboxViewHolder, "holder");
        ArrayList<Inbox> arrayList = this.inboxes;
        // Binds null when there is no list; the holder then sets both texts to null, which leaves
        // them empty.
        inboxViewHolder.bind(arrayList != null ? (Inbox) arrayList.get(i) : null);
    }

    @Override
    public InboxViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_inbox, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        OnInboxClickListener onInboxClickListener = this.listener;
        return new InboxViewHolder((TwoTextBinding) inflate,(OnInboxClickListener) onInboxClickListener);
    }

    /**
     * The reference is replaced outright, so passing null empties the view on the refresh.
     */
    public final void setInboxes(ArrayList<Inbox> arrayList) {
        this.inboxes = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        ArrayList<Inbox> arrayList = this.inboxes;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindInbox((InboxViewHolder) viewHolder, i);
    }
}
