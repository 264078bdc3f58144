/*
 * Static pass-throughs to Context.registerReceiver, one without and one with a registration flags
 * argument, so callers register receivers through this one class.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Registers broadcast receivers on a context, with or without registration flags.
 */
public final class ReceiverRegistrar {
    private ReceiverRegistrar() {}

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter);
    }

    /**
     * flags goes unchanged to the Context overload that takes them, which exists from API level
     * 26.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        context.registerReceiver(receiver, filter, flags);
    }
}
