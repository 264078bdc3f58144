/*
 * Future whose value comes from applying an AsyncFunction to the result of an input future and
 * then waiting on the future that the function returns. run() reads the input and applies the
 * function. It then forwards the output's value, failure or cancellation to the completer
 * inherited from the no-arg ForwardingFuture constructor. cancel() and run() can race, so the
 * interrupt flag travels through a one-slot queue, and a latch tells get() when run() has
 * finished. function and inputFuture are set to null after run() so that the references are
 * dropped.
 */
package app.util.futures;

import app.concurrent.CaptureRequests;
import app.listenable.ObservableFuture;
import app.threads.ThreadUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TransformingFuture<I, O> extends ForwardingFuture<O> implements Runnable {

    public AsyncFunction<? super I, ? extends O> function;

    public ObservableFuture<? extends I> inputFuture;

    /**
     * Volatile because run() and the output's listener write it while cancel() and get() read it
     * from other threads. It is null before the function runs, and null again once the output has
     * settled or been cancelled.
     */
    public volatile ObservableFuture<? extends O> outputFuture;

    // Carries the interrupt flag of a cancel() to an output future that is created afterwards
    public final LinkedBlockingQueue mayInterruptQueue = new LinkedBlockingQueue(1);

    // Released when run() has finished, whatever its outcome
    public final CountDownLatch outputCreated = new CountDownLatch(1);

    public TransformingFuture(AsyncFunction<? super I, ? extends O> asyncFunction, ObservableFuture<? extends I> input) {
        this.function = asyncFunction;
        input.getClass();
        this.inputFuture = input;
    }

    /**
     * Blocks until a value is available, retrying take() after each interrupt and setting the
     * thread's interrupt flag again before returning or throwing, so an interrupt is delayed
     * rather than lost.
     */
    public static Object takeUninterruptibly(LinkedBlockingQueue linkedBlockingQueue) {
        boolean interrupted = false;
        while (true) {
            Object value;
            try {
                value = linkedBlockingQueue.take();
            } catch (InterruptedException unused) {
                interrupted = true;
                continue;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return value;
        }
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean z) {
        // Only a call that actually cancels the delegate records the flag and passes the cancel
        // on; otherwise false is returned and nothing else is touched.
        if (this.delegate.cancel(z)) {
            LinkedBlockingQueue linkedBlockingQueue = this.mayInterruptQueue;
            Boolean valueOf = Boolean.valueOf(z);
            boolean interrupted = false;
            while (true) {
                try {
                    // The flag is stored before the input and output are cancelled, so a run()
                    // that sees the delegate cancelled can take it. put is retried on interrupt in
                    // the same way as takeUninterruptibly.
                    linkedBlockingQueue.put(valueOf);
                    break;
                } catch (InterruptedException unused) {
                    interrupted = true;
                } catch (Throwable th) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw th;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            ObservableFuture<? extends I> input = this.inputFuture;
            if (input != null) {
                input.cancel(z);
            }
            ObservableFuture<? extends O> output = this.outputFuture;
            if (output != null) {
                output.cancel(z);
            }
            return true;
        }
        return false;
    }

    @Override // java.util.concurrent.Future
    public final O get() throws InterruptedException, ExecutionException {
        // While the future is unfinished, the waits go in order: input, then the latch, then the
        // output. An input failure is therefore thrown from input.get() before the output is
        // awaited.
        if (!this.delegate.isDone()) {
            ObservableFuture<? extends I> input = this.inputFuture;
            if (input != null) {
                input.get();
            }
            this.outputCreated.await();
            ObservableFuture<? extends O> output = this.outputFuture;
            if (output != null) {
                output.get();
            }
        }
        return this.delegate.get();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            Object input;
            try {
                // A cancelled input cancels this future without interrupting. A failed input
                // passes its cause, unwrapped from the ExecutionException, to the completer.
                input = FutureUtils.getResult(this.inputFuture);
            } catch (CancellationException unused) {
                cancel(false);
                return;
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                CaptureRequests.CaptureRequest2<O> captureRequest2 = this.completer;
                if (captureRequest2 != null) {
                    captureRequest2.setException(cause);
                }
                return;
            }
            final ObservableFuture<? extends O> apply = this.function.apply((I) input);
            this.outputFuture = apply;
            // cancel() may have won the race after the output was created; the output is then
            // cancelled with the same interrupt flag cancel() was given, taken from the queue.
            if (this.delegate.isCancelled()) {
                apply.cancel((Boolean) takeUninterruptibly(this.mayInterruptQueue));
                this.outputFuture = null;
            } else {
                apply.addListener(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            ForwardingFuture chain = TransformingFuture.this;
                            // Runs on the direct executor once the output completes, and maps its
                            // value, failure or cancellation onto this future in the same way as
                            // for the input.
                            Object value = FutureUtils.getResult(apply);
                            CaptureRequests.CaptureRequest2 completer = chain.completer;
                            if (completer != null) {
                                completer.set(value);
                            }
                        } catch (CancellationException e1) {
                            TransformingFuture.this.cancel(false);
                        } catch (ExecutionException e1) {
                            ForwardingFuture chain = TransformingFuture.this;
                            Throwable cause = e1.getCause();
                            CaptureRequests.CaptureRequest2 completer = chain.completer;
                            if (completer != null) {
                                completer.setException(cause);
                            }
                            return;
                        } finally {
                            TransformingFuture.this.outputFuture = null;
                        }
                    }
                }, ThreadUtils.directExecutor());
            }
        } catch (UndeclaredThrowableException e) {
            // Exceptions thrown while applying the function or adding the listener fail this
            // future; an UndeclaredThrowableException is unwrapped to its cause first.
            Throwable cause = e.getCause();
            CaptureRequests.CaptureRequest2<O> captureRequest2 = this.completer;
            if (captureRequest2 != null) {
                captureRequest2.setException(cause);
            }
            return;
        } catch (Error e2) {
            CaptureRequests.CaptureRequest2<O> captureRequest22 = this.completer;
            if (captureRequest22 != null) {
                captureRequest22.setException(e2);
            }
            return;
        } catch (Exception e3) {
            CaptureRequests.CaptureRequest2<O> captureRequest23 = this.completer;
            if (captureRequest23 != null) {
                captureRequest23.setException(e3);
            }
            return;
        } finally {
            this.function = null;
            this.inputFuture = null;
            // Counting down in finally releases waiting get() calls even when run() returned early
            // or failed.
            this.outputCreated.countDown();
        }
    }

    @Override // java.util.concurrent.Future
    public final O get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!this.delegate.isDone()) {
            // All timing is in nanoseconds. For example, a 2 second timeout becomes 2,000,000,000
            // ns; if the input takes 500,000,000 ns, the latch and the output share the remaining
            // 1,500,000,000.
            TimeUnit timeUnit2 = TimeUnit.NANOSECONDS;
            if (timeUnit != timeUnit2) {
                j = timeUnit2.convert(j, timeUnit);
                timeUnit = timeUnit2;
            }
            ObservableFuture<? extends I> input = this.inputFuture;
            if (input != null) {
                long nanoTime = System.nanoTime();
                input.get(j, timeUnit);
                j -= Math.max(0L, System.nanoTime() - nanoTime);
            }
            long nanoTime2 = System.nanoTime();
            // If run() has not finished within the remaining time, the call times out even if the
            // input has already completed.
            if (!this.outputCreated.await(j, timeUnit)) {
                throw new TimeoutException();
            }
            j -= Math.max(0L, System.nanoTime() - nanoTime2);
            ObservableFuture<? extends O> output = this.outputFuture;
            if (output != null) {
                output.get(j, timeUnit);
            }
        }
        return this.delegate.get(j, timeUnit);
    }
}
