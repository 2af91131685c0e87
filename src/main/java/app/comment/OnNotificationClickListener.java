/*
 * Callback for a tapped notification row, given its model and adapter position.
 */
package app.comment;

import com.elnefen.alert2me.data.model.NotificationModel;

public interface OnNotificationClickListener {
    void onNotificationClick(NotificationModel notificationModel, int i);
}
