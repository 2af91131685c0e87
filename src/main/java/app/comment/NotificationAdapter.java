/*
 * Shows notifications in a RecyclerView, binding each one to a NotificationViewHolder built on the
 * item_notification layout. All holders share the single listener passed in, which receives the
 * tapped model and its position. The list may be null, in which case nothing is shown.
 * setNotifications redraws everything, while removeNotification drops one row and announces just
 * that change.
 */
package app.comment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.elnefen.alert2me.R;

import app.databinding.NotificationItemBinding;

import com.elnefen.alert2me.data.model.NotificationModel;

import java.util.ArrayList;

public final class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so the adapter and its caller share the same list.
     */
    private ArrayList<NotificationModel> notifications;
    private OnNotificationClickListener listener;

    public NotificationAdapter(ArrayList<NotificationModel> arrayList, OnNotificationClickListener onNotificationClickListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onNotificationClickListener, "listener");
        this.notifications = arrayList;
        this.listener = onNotificationClickListener;
    }

    public void bindNotification(NotificationViewHolder notificationViewHolder, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationViewHolder, "holder");
        ArrayList<NotificationModel> arrayList = this.notifications;
        // Null is passed only when there is no list; the holder then shows empty texts.
        notificationViewHolder.bind(arrayList != null ? (NotificationModel) arrayList.get(i) : null);
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_notification, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        OnNotificationClickListener onNotificationClickListener = this.listener;
        return new NotificationViewHolder((NotificationItemBinding) inflate, (OnNotificationClickListener) onNotificationClickListener);
    }

    /**
     * i must be a valid index or remove throws. Removing shifts later entries down, and
     * notifyItemRemoved(i) tells the view to match: removing index 1 from three items leaves two,
     * and the item that was at 2 is now at 1.
     */
    public final void removeNotification(int i) {
        ArrayList<NotificationModel> arrayList = this.notifications;
        if (arrayList != null) {
            NotificationModel remove = (NotificationModel) arrayList.remove(i);
        }
        notifyItemRemoved(i);
    }

    /**
     * Null is accepted and makes the count 0.
     */
    public final void setNotifications(ArrayList<NotificationModel> arrayList) {
        this.notifications = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        ArrayList<NotificationModel> arrayList = this.notifications;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindNotification((NotificationViewHolder) viewHolder, i);
    }
}
