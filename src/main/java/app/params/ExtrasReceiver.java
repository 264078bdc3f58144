/*
 * Forwards the string extras of a broadcast to native code as parallel key and value arrays.
 * register must run first: it attaches a new receiver to the application context, guarded by the
 * permission from AppState. onReceive then calls NativeBridge.beginParse before
 * NativeBridge.submitParams.
 */
package app.params;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import app.bootstrap.NativeBridge;
import app.broadcast.AppState;
import app.text.StringDecoder;

import java.util.HashMap;

public class ExtrasReceiver extends BroadcastReceiver {

    private static final String decodedValue() {
        return StringDecoder.decode("SSS");
    }

    public static void register(Context instance) {
        String action = StringDecoder.decode("SSN");
        // From Android 13 the receiver is registered with RECEIVER_NOT_EXPORTED through the
        // five-argument overload; older releases use the four-argument overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            instance.getApplicationContext().registerReceiver(new ExtrasReceiver(),  new IntentFilter(action), AppState.get_broadcastpermission(), null, Context.RECEIVER_NOT_EXPORTED);
        } else {
            instance.getApplicationContext().registerReceiver(new ExtrasReceiver(),  new IntentFilter(action),AppState.get_broadcastpermission(), null);
        }
    }
    @Override
    public void onReceive(Context ctx, Intent intent) {
        // A null intent, a null action, or any action not equal to this decoded string returns
        // before any native call.
        if (intent == null || intent.getAction() == null || !intent.getAction().equals(StringDecoder.decode("SSG"))) return;
        NativeBridge.beginParse();
        // Absent extras become an empty Bundle, so the loop runs zero times and native code
        // receives a count of 0.
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        new HashMap<>();
        String[] keys, values;
        // Both arrays are sized for every key, but only String values are copied, so trailing
        // slots can stay null; for example, three extras with one Integer give arrays of length 3
        // and a count of 2.
        keys = new String[extras.keySet().size()];
        values = new String[extras.keySet().size()];
        int i = 0;
        for (String key : extras.keySet()) {
            if (extras.get(key) instanceof String) {
                keys[i] = key;
                values[i] = extras.getString(key);
                i++;
            }
        }
        NativeBridge.submitParams(keys, values, i);
    }
}
