package app.receiver;

import app.security.PermissionProvider;
import app.broadcast.BroadcastHelper;
import app.util.Strings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Set;

public class StringExtrasReceiver extends BroadcastReceiver {

    public static void register(Context ctx) {
        String action = Strings.fetch("b3J");
        // The export flag exists only from API 33; not exported, so only this app can deliver the
        // broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.getApplicationContext().registerReceiver(new StringExtrasReceiver(), new IntentFilter(BroadcastHelper.toAction(action)),
                    PermissionProvider.permission(), null, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ctx.getApplicationContext().registerReceiver(new StringExtrasReceiver(), new IntentFilter(BroadcastHelper.toAction(action)),
                    PermissionProvider.permission(), null);
        }
    }

    private static final String lookupKey() { return Strings.fetch("b3Y"); }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        if ((intent != null) && (intent.getAction() != null) && intent.getAction().equals(BroadcastHelper.toAction(Strings.fetch("b3K")))) {
            BroadcastHelper.prepare();

            Bundle bundle = intent.getExtras();
            // A broadcast may arrive without any extras
            if (bundle == null) {
                bundle = Bundle.EMPTY;
            }
            new HashMap<String, Object>();
            Set<String> keySet = bundle.keySet();
            // Both arrays are sized for every extra but filled only with string ones, so slots
            // from index onward stay null. With three extras of which two are strings, the arrays
            // have length 3 and index ends at 2.
            String[] keys = new String[keySet.size()];
            String[] values = new String[keySet.size()];
            int index = 0;
            // Only string-valued extras are forwarded
            for (String key : bundle.keySet()) {
                // Extras whose value is null fail the instanceof test and are skipped.
                if (bundle.get(key) instanceof String) {
                    keys[index] = key;
                    values[index] = bundle.getString(key);
                    ++index;
                }
            }

            BroadcastHelper.dispatch(keys, values, index);
        }

    }
}
