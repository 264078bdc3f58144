/*
 * Runnable that does one of three jobs, chosen by kind: kind 0 starts a worker once a prerequisite
 * future finishes, kind 1 times out a pending messenger request, and any other kind applies a task
 * continuation and routes its outcome to a ContinuationHandler. target and argument are plain
 * Objects cast on each run, so the constructor must be given the pairing that kind expects or
 * run() fails at the cast.
 */
package app.async;

import android.util.Log;

import app.workrequest.LogTagFactory;

import com.google.android.gms.cloudmessaging.zzt;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import messaging.MessengerClient;
import messaging.MessengerRequest;

import taskutil.ContinuationHandler;
import taskutil.DirectExecutorHolder;
import taskutil.TaskExecutor;

import futures.FutureState;
import futures.SettableFuture;

public final class CallbackRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Fixes kind at 1, so running this times out request inside client.
     */
    public CallbackRunner(MessengerClient client, MessengerRequest request) {
        this.kind = 1;
        this.target = client;
        this.argument = request;
    }

    /**
     * Parameters come as argument, kind, target: for kind 0 argument is the WorkerRunner and
     * target the SettableFuture it waits on; for other kinds argument is the ContinuationHandler
     * and target the Task.
     */
    public CallbackRunner(Object argument, int kind, Object target) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // A worker whose future is already cancelled is never started, and nothing is
                // reported.
                if (!(((WorkerRunner) this.argument).future.state instanceof FutureState.CancelledState)) {
                    // get() waits for the prerequisite; anything thrown by it or by startWork is
                    // stored as the worker future's failure instead of leaving run().
                    try {
                        ((SettableFuture) this.target).get();
                        LogTagFactory.logger().debug(WorkerRunner.TAG, "Starting work for " + ((WorkerRunner) this.argument).workSpec.id);
                        WorkerRunner worker = (WorkerRunner) this.argument;
                        worker.future.setFuture(worker.worker.startWork());
                        return;
                    } catch (Throwable t) {
                        ((WorkerRunner) this.argument).future.setException(t);
                        return;
                    }
                }
                return;
            case 1:
                MessengerClient client = (MessengerClient) this.target;
                MessengerRequest timedOutRequest = (MessengerRequest) this.argument;
                int index = timedOutRequest.requestId;
                // The lookup, removal and idle check all happen while holding the client's
                // monitor.
                synchronized (client) {
                    MessengerRequest request = (MessengerRequest) client.pendingRequests.get(index);
                    // No entry under this id means the request is no longer pending, so the
                    // timeout has nothing to do.
                    if (request == null) {
                        return;
                    }
                    Log.w("MessengerIpcClient", "Timing out request: " + index);
                    client.pendingRequests.remove(index);
                    request.fail(new zzt("Timed out waiting for response", null));
                    client.unbindIfIdle();
                    return;
                }
            default:
                ContinuationHandler handler = (ContinuationHandler) this.argument;
                Task task;
                try {
                    task = (Task) handler.continuation.then((Task) this.target);
                } catch (RuntimeExecutionException e) {
                    // The wrapper is unwrapped when its cause is an Exception; a cause such as an
                    // Error, or no cause at all, leaves the wrapper itself as resultTask's
                    // failure.
                    if (e.getCause() instanceof Exception) {
                        handler.resultTask.setException((Exception) e.getCause());
                        return;
                    }
                    handler.resultTask.setException(e);
                    return;
                } catch (Exception e) {
                    handler.resultTask.setException(e);
                    return;
                }
                // A null continuation result goes through handler.onFailure, not straight to
                // resultTask.
                if (task == null) {
                    handler.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The same handler is handed to three registrations on the returned task, each on
                // the shared direct executor.
                TaskExecutor executor = DirectExecutorHolder.INSTANCE;
                task.d(executor, handler);
                task.c(executor, handler);
                task.a(executor, handler);
        }
    }
}
