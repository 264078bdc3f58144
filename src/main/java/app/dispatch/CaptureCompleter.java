/*
 * Tracks one capture through two futures made in the constructor. A kind-0 CallbackAdapter stores
 * captureFuture's completer in captureCompleter, and closeFuture is built with a kind-1
 * MultiCallback.
 */
package app.dispatch;

import app.callbacks.MultiCallback;

public final class CaptureCompleter {
    public U.b_2.a_2<Void> captureCompleter;
    public U.b_2.a_2<Void> terminationCompleter;
    public final CaptureConfig config;
    public final CaptureExecutor executor;
    public final U.b_2.d_2 captureFuture;
    public F.b_2 session;
    public boolean completed = false;
    public final U.b_2.d_2 closeFuture;

    public CaptureCompleter(CaptureConfig config, CaptureExecutor executor) {
        this.config = config;
        this.executor = executor;
        this.captureFuture = U.b_2.a(new CallbackAdapter(0, this));
        this.closeFuture = U.b_2.a(new MultiCallback(1, this));
    }

    public final void complete() {
        // Gives i3.e_2.k a once-only message and whether closeFuture is still pending, then
        // completes terminationCompleter with null.
        i3.e_2.k("The callback can only complete once.", !this.closeFuture.b.isDone());
        this.terminationCompleter.a(null);
    }
}
