/*
 * Click listener tied to one notification, with an action code that chooses among three reactions:
 * the sender's more menu, a boop sheet for the sender, or deleting a friend request by the
 * notification id. Case 0 and the default null-check the notification before reading it.
 */
package app.ui.clicks3;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import com.lannetec.app.api.data.notifications.Notification;
import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.core.notifications.NotificationManager2;
import com.lannetec.app.ui.sections.boop.BoopFragment;

public final class BoopClickListener implements View.OnClickListener {
    public final Notification notification;

    /**
     * 0 opens the more menu, 1 opens the boop sheet, and any other value deletes the friend
     * request.
     */
    public BoopClickListener(Notification notification, int action) {
        this.action = action;
        this.notification = notification;
    }
    public final int action;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Notification fromSender = this.notification;
                Intrinsics.checkNotNullParameter(fromSender, "$notification");
                String senderUserId = fromSender.getSenderUserId();
                String senderType = fromSender.getType();
                String senderUsername = fromSender.getSenderUsername();
                NotificationManager2.showMoreMenu(senderUserId, senderType, senderUsername);
                return;
            case 1:
                Notification boopNotification = this.notification;
                // The sheet is shown on the main activity's support fragment manager, which is
                // reached through the application instance.
                androidx.fragment.app.FragmentManager fragmentManager = NativeAndroidLayerApplication.getInstance().getMainActivity().getSupportFragmentManager();
                // A new transaction on that manager is handed to the fragment's show after its
                // arguments are set.
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                BoopFragment boopFragment = new BoopFragment();
                // The fragment receives the sender id, the sender name, a fixed page name and the
                // notification id under four string keys.
                Bundle arguments = new Bundle();
                String senderId = boopNotification.getSenderUserId();
                arguments.putString("userId", senderId);
                String displayName = boopNotification.getSenderUsername();
                arguments.putString("displayName", displayName);
                String pageName = "Notifications";
                arguments.putString("pageName", pageName);
                String returnNotificationId = boopNotification.getId();
                arguments.putString("returnBoopNotificationId", returnNotificationId);
                boopFragment.setArguments(arguments);
                boopFragment.show(transaction, null);
                return;
            // The notification's own id is used as the friend request id.
            default:
                Notification request = this.notification;
                Intrinsics.checkNotNullParameter(request, "$notification");
                String requestId = request.getId();
                NotificationManager2.instance.deleteFriendRequest(requestId);
        }
    }
}
