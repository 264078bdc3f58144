/*
 * Future that passes every Future and listener call on to a delegate ObservableFuture. The caller
 * can supply the delegate. With the no-arg constructor, CaptureRequests.getFuture makes the
 * delegate instead, and its listener hands back a completer that is kept in the completer field so
 * subclasses can finish the future through it. forward returns an existing ForwardingFuture
 * unchanged rather than wrapping it a second time.
 */
package app.util.futures;

import app.concurrent.CaptureRequests;
import app.listenable.ObservableFuture;
import app.support.UrlEncoder;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ForwardingFuture<V> implements ObservableFuture<V> {

    public final ObservableFuture<V> delegate;

    /**
     * Null until the listener in the no-arg constructor runs, and stays null for futures built
     * around a caller-supplied delegate.
     */
    public CaptureRequests.CaptureRequest2<V> completer;

    public ForwardingFuture() {
        this.delegate = CaptureRequests.getFuture(new CaptureRequests.CaptureListener<V>() {
            @Override // app.concurrent.CaptureRequests.CaptureListener
            public final Object attachCompleter(CaptureRequests.CaptureRequest2<V> captureRequest2) {
                ForwardingFuture<V> forwardingFuture = ForwardingFuture.this;
                // A second attach would replace a completer already handed out, so the check
                // requires the field to still be null.
                UrlEncoder.checkState("The result can only set once!", forwardingFuture.completer == null);
                forwardingFuture.completer = captureRequest2;
                return "FutureChain[" + forwardingFuture + "]";
            }
        });
    }

    public ForwardingFuture(ObservableFuture<V> observableFuture) {
        // Calling getClass() on a null argument throws NullPointerException, so a null delegate is
        // rejected here rather than on first use.
        observableFuture.getClass();
        this.delegate = observableFuture;
    }

    public static <V> ForwardingFuture<V> forward(ObservableFuture<V> observableFuture) {
        return observableFuture instanceof ForwardingFuture ? (ForwardingFuture) observableFuture : new ForwardingFuture<>(observableFuture);
    }

    @Override // java.util.concurrent.Future
    public boolean cancel(boolean z) {
        return this.delegate.cancel(z);
    }

    @Override // app.listenable.ObservableFuture
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override // java.util.concurrent.Future
    public V get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override // java.util.concurrent.Future
    public V get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(j, timeUnit);
    }
}
