/*
 * Binds one NotificationModel to a row: title and description texts, a status indicator, a time
 * label and a tap handler. The time label gets the parsed creation date as its reference time and
 * a locale from the saved user language; when the date cannot be parsed, the label is blanked.
 * Taps go to the shared listener with the model and the row's adapter position.
 */
package app.comment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.NotificationItemBinding;

import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.data.model.NotificationModel;
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel;

import java.util.Date;
import java.util.Locale;

import app.date.DateParser;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {

    private NotificationItemBinding binding;


    private OnNotificationClickListener listener;

    public NotificationViewHolder(NotificationItemBinding notificationItemBinding, OnNotificationClickListener onNotificationClickListener) {
        super(notificationItemBinding.getRoot());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationItemBinding, "binding");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onNotificationClickListener, "listener");
        this.binding = notificationItemBinding;
        this.listener = onNotificationClickListener;
    }

    public final void bind(NotificationModel notificationModel) {
        this.binding.titleText.setText(notificationModel != null ? notificationModel.getTitle() : null);
        this.binding.descriptionText.setText(notificationModel != null ? notificationModel.getDescription() : null);
        // The indicator hides only when status is exactly true; false, null or a null model all
        // show it.
        this.binding.statusIndicator.setVisibility((kotlin.jvm.internal.Intrinsics.areEqual(notificationModel != null ? notificationModel.getStatus() : null, true) ? View.GONE : View.VISIBLE));
        // mask 3: the two middle arguments take their default values
        Date parse = DateParser.parse(notificationModel != null ? notificationModel.getCreatedAt() : null, null, null, true, 3, null);
        // Fallback language used when no settings or no language are stored.
        String str = "en";
        if (parse != null) {
            TextView textView = this.binding.timeText;
            // The shared storage instance may be null, which also keeps the fallback.
            SharedPreferenceStorage companion = SharedPreferenceStorage.Companion.getInstance();
            UserSettingRequestModel userSettings = companion != null ? companion.getUserSettings() : null;
            if (userSettings != null) {
                String language = userSettings.getLanguage();
                if (language != null) {
                    str = language;
                }
            }


            // The Locale is built straight from the stored language code.
            textView.setTextLocale(new Locale(str));
            // Takes the date as epoch milliseconds.
            this.binding.timeText.setReferenceTime(parse.getTime());
        } else {
            // Clears any time left from the row's previous binding.
            this.binding.timeText.setText("");
        }

        // The lambda captures this bind's model, and setting it on every bind replaces the handler
        // from the row's previous item.
        this.binding.getRoot().setOnClickListener(
                v -> {onItemClick(NotificationViewHolder.this, notificationModel, v); }
        );
    }

    private static  void onItemClick(NotificationViewHolder notificationViewHolder, NotificationModel notificationModel, View v) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationViewHolder, "this$0");
        OnNotificationClickListener onNotificationClickListener = notificationViewHolder.listener;
        // A null model is swapped for a new empty NotificationModel, so this method never hands
        // the listener null.
        if (notificationModel == null) {
            notificationModel = new NotificationModel();
        }
        onNotificationClickListener.onNotificationClick(notificationModel, notificationViewHolder.getAdapterPosition());
    }

    /**
     * Exposes the row's binding to code outside the holder.
     */
    public final NotificationItemBinding getBinding() {
        return this.binding;
    }
}
