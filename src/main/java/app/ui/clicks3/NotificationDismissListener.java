/*
 * Hides a notification on click by passing its id to the notification manager's
 * hideNotificationV1. Every actionType value takes the same path, so the stored type does not
 * change the outcome. The notification is checked for non-null before its id is read.
 */
package app.ui.clicks3;

import android.view.View;

import com.lannetec.app.api.data.notifications.Notification;
import com.lannetec.app.core.notifications.NotificationManager2;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationDismissListener implements View.OnClickListener {
    public final Notification notification;
    public final int actionType;

    public NotificationDismissListener(Notification notification, int actionType) {
        this.notification = notification;
        this.actionType = actionType;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                Intrinsics.checkNotNullParameter(notification, "$notification");
                NotificationManager2.instance.hideNotificationV1(notification.getId());
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(notification, "$notification");
                NotificationManager2.instance.hideNotificationV1(notification.getId());
                break;
            }
        }
        return;
    }
}
