/*
 * Handles a click on a notification control with one of three actions, chosen by the actionType
 * fixed at construction. 0 sends a decline response for the notification's id, 1 sends a delete
 * response, and any other value opens the more-options menu for the sender. Each branch checks
 * that the notification is non-null before using it, so a null notification fails on the click
 * rather than at construction.
 */
package app.ui.clicks3;

import android.view.View;

import com.lannetec.app.api.data.notifications.Notification;
import com.lannetec.app.core.notifications.NotificationManager2;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationActionListener implements View.OnClickListener {
    public final Notification notification;
    public final int actionType;

    public NotificationActionListener(Notification notification, int actionType) {
        this.notification = notification;
        this.actionType = actionType;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                Intrinsics.checkNotNullParameter(notification, "$notification");
                NotificationManager2.instance.respondToNotification(notification.getId(), "decline");
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(notification, "$notification");
                NotificationManager2.instance.respondToNotification(notification.getId(), "delete");
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(notification, "$notification");
                String senderUserId = notification.getSenderUserId();
                // The sender id must be non-null, so a notification without a sender makes this
                // click throw instead of opening the menu; type and username are passed on without
                // a check.
                Intrinsics.checkNotNull(senderUserId);
                String notificationType = notification.getType();
                String senderUsername = notification.getSenderUsername();
                NotificationManager2.showMoreMenu(senderUserId, notificationType, senderUsername);
                break;
            }
        }
        return;
    }
}
