/*
 * Parses a key into a string map by passing it, a lowercase flag and optional bindings to native
 * code, which returns a flat array of alternating keys and values.
 */
package app.params;

import android.content.Context;

import app.bootstrap.NativeBridge;

import java.util.HashMap;
import java.util.Map;

public class ParamParser {
    public static void init(Context ctx) {
        return;
    }

    public static Map<String, String> parseParams(String key, boolean lowercase) {
        // This overload passes an empty binding map, so native code receives null arrays and a
        // count of 0.
        return parseParams(key, lowercase, new HashMap<String, String>());
    }

    public static Map<String, String> parseParams(String key, boolean lowercase, HashMap<String, String> typeBindings) {
        Map<String, String> out = new HashMap<>();
        // With no bindings both arrays stay null rather than empty, and the loop below does not
        // run.
        String[] keys = typeBindings.size()==0?null:new String[typeBindings.size()];
        String[] values = typeBindings.size()==0?null:new String[typeBindings.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : typeBindings.entrySet()) {
            keys[i] = entry.getKey();
            values[i] = entry.getValue();
            i++;
        }
        String[] res = NativeBridge.parseNative(key, lowercase, keys, values, typeBindings.size());
        // An odd-length result is treated as malformed and yields an empty map.
        if (res.length % 2 != 0) return out;
        //存入map中
        for (int j = 0; j < res.length - 1; j=j+2) {
            String k = res[j];
            String v = res[j+1];
            if (k.isEmpty()) continue;
            out.put(k, v);
        }
        return out;
    }
}
