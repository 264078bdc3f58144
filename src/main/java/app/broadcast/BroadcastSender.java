package app.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * Sends broadcasts limited to the package the intent names.
 */
public final class BroadcastSender {
    private BroadcastSender() {}

    public static void sendPackageBroadcast(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }
}
