/*
 * Binds one Inbox to a two-text row. It picks a light or dark background from the stored theme
 * setting, fills in the title and description, and reports taps on the row to the listener by
 * adapter position. A null Inbox leaves both texts empty.
 */
package app.comment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TwoTextBinding;
import app.preferences.PreferencesHelper;
import com.elnefen.alert2me.R;

import com.elnefen.alert2me.data.model.Inbox;

import kotlin.jvm.internal.Intrinsics;

public final class InboxViewHolder extends RecyclerView.ViewHolder {
    private TwoTextBinding binding;
    private OnInboxClickListener listener;

    public InboxViewHolder(TwoTextBinding twoTextBinding, OnInboxClickListener onInboxClickListener) {
        super(twoTextBinding.getRoot());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(twoTextBinding, "binding");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onInboxClickListener, "listener");
        this.binding = twoTextBinding;
        this.listener = onInboxClickListener;
    }

    public final void bind(Inbox inbox) {
        // A stored THEME_ID_KEY of 0, or no stored value since the default is 0, gives the light
        // background; any other value gives the dark one.
        if (Intrinsics.areEqual(PreferencesHelper.instance.get(this.binding.getRoot().getContext(), "THEME_ID_KEY", 0), 0)) {
            this.binding.layout.setBackgroundResource(R.drawable.bg_light_background);
        } else {
            this.binding.layout.setBackgroundResource(R.drawable.bg_dark_background);
        }


        this.binding.titleText.setText(inbox != null ? inbox.getTitle() : null);
        this.binding.subtitleText.setText(inbox != null ? inbox.getDescription() : null);
        // Set on every bind, replacing the handler left from this reused row's previous item.
        this.binding.getRoot().setOnClickListener(
                v -> {onItemClick(InboxViewHolder.this, v); }
        );

    }

    private static  void onItemClick(InboxViewHolder inboxViewHolder, View v) {
        Intrinsics.checkNotNullParameter(inboxViewHolder, "this$0");
        // getAdapterPosition gives the row's current place, so it stays correct after inserts or
        // removals above it. It is RecyclerView.NO_POSITION (-1) when the holder has no position.
        inboxViewHolder.listener.onItemClick(inboxViewHolder.getAdapterPosition());
    }
}
