// Stand-in for an internal task of the chat-platform social SDK (native, shipped only with the
// client's build; obfuscated name kept as the app names it), posted when the client is shown.
// With no SDK here there is nothing to hand over; it logs the step.
package com.discord.socialsdk;

import android.util.Log;

public final class a_2 implements Runnable {
    private final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.i("SocialSdk", "client shown, step " + kind);
    }
}
