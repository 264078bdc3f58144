/*
 * Bridges broadcasts to a JavaBroadcastReceiverInterface callback and sends key and digest pairs
 * as broadcasts addressed to this package. setReceiver registers for the given action names and
 * then stores the callback. onReceive forwards each delivered intent to that stored callback and
 * drops intents while it is unset.
 */
package com.unity3d.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import app.broadcast.BroadcastSender;
import app.broadcast.ReceiverRegistrar;

public class JavaBroadcastReceiver extends BroadcastReceiver {

    private JavaBroadcastReceiverInterface receiver;

    public void setReceiver(Context context, JavaBroadcastReceiverInterface receiver, String[] corresponding_messages) {
        IntentFilter filter = new IntentFilter();
        for(String message : corresponding_messages) {
            filter.addAction(message);
        }

        // On API 33 and later, registration passes RECEIVER_NOT_EXPORTED so other apps cannot
        // deliver to this receiver; older releases use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerReceiver(context, this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ReceiverRegistrar.registerReceiver(context, this, filter);
        }
        
        // The callback is stored after registration, so an intent delivered in between finds null
        // and is dropped by onReceive.
        this.receiver = receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads the field once into a local so the null check and the call use the same reference.
        JavaBroadcastReceiverInterface receiver = this.receiver;
        if(receiver != null) {
            receiver.onReceive(context, intent);
        }
    }

    /**
     * Sends a one-entry bundle under the action UpdateMBDMap. key and digest must be non-null
     * because isEmpty is called on both.
     */
    public void updateDigest(Context context, String key, String digest) {
        // Don't send empty data
        if(key.isEmpty() || digest.isEmpty()) return;

        // Send the data
        Intent dataIntent = new Intent("UpdateMBDMap");
        Bundle bundle = new Bundle();
        bundle.putString(key, digest);
        dataIntent.putExtras(bundle);
        // setPackage limits delivery to receivers inside this app.
        dataIntent.setPackage(context.getPackageName());
        BroadcastSender.sendPackageBroadcast(context, dataIntent);
    }
}
