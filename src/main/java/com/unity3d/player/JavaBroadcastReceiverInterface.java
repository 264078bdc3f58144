/*
 * Callback through which JavaBroadcastReceiver hands on each intent it receives.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;

public interface JavaBroadcastReceiverInterface {
    public void onReceive(Context context, Intent intent);
}
