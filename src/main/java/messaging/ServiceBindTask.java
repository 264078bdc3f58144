/*
 * A Runnable with two kinds. Kind 0 finishes binding a MessengerClient. Under the client lock it
 * wraps the IBinder in a BinderMessenger, moves the client to state 2 and starts a
 * MessageQueueRunner on the manager's scheduler. Kind 1 passes a finished Task's result to a
 * continuation on its k5.s_2 target, reports any failure or cancellation to that target, and
 * otherwise registers the target on the returned task.
 */
package messaging;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

public final class ServiceBindTask implements Runnable {
    public final Object task;
    public final Object target;
    public final int kind;

    public ServiceBindTask(MessengerClient receiver, IBinder value) {
        this.kind = 0;
        this.task = receiver;
        this.target = value;
    }

    public ServiceBindTask(k5.s_2 target, Task task) {
        this.kind = 1;
        this.target = target;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MessengerClient client = (MessengerClient) this.task;
                IBinder binder = (IBinder) this.target;
                synchronized (client) {
                    // A null binder fails the client instead of leaving it waiting in the binding
                    // state.
                    if (binder == null) {
                        client.fail("Null service connection");
                        return;
                    }
                    try {
                        // State becomes 2 only after the BinderMessenger is built, so a
                        // RemoteException from its constructor leaves the state unchanged before
                        // fail runs.
                        client.binderMessenger = new BinderMessenger(binder);
                        client.state = 2;
                        client.manager.scheduler.execute(new MessageQueueRunner(0, client));
                    } catch (RemoteException e) {
                        client.fail(e.getMessage());
                    }
                }
                return;
            default:
                k5.x_2 task;
                try {
                    task = ((k5.s_2) this.target).b.d(((Task) this.task).getResult());
                } catch (RuntimeExecutionException e2) {
                    // getResult wraps a failed task's exception, so its cause is unwrapped when it
                    // is an Exception; otherwise the wrapper itself is reported.
                    if (e2.getCause() instanceof Exception) {
                        ((k5.s_2) this.target).j((Exception) e2.getCause());
                    } else {
                        ((k5.s_2) this.target).j(e2);
                    }
                    return;
                } catch (CancellationException e3) {
                    ((k5.s_2) this.target).c();
                    return;
                } catch (Exception e4) {
                    ((k5.s_2) this.target).j(e4);
                    return;
                }
                // A null task from the continuation is reported as a NullPointerException instead
                // of being subscribed to.
                if (task == null) {
                    ((k5.s_2) this.target).j(new NullPointerException("Continuation returned null"));
                } else {
                    k5.u_2 executor = k5.h_2.b;
                    // The target is registered through three listener methods of the returned
                    // task, all with the same executor.
                    task.d(executor, ((k5.s_2) this.target));
                    task.c(executor, ((k5.s_2) this.target));
                    task.a(executor, ((k5.s_2) this.target));
                }
                return;
        }
    }
}
