/*
 * A Runnable whose kind picks its job. Kind 0 drains a MessengerClient's queue. Under the client
 * lock it moves each request into the pending map by id and schedules a CallbackRunner for 30
 * seconds later. Outside the lock it wraps the request in a Message and sends it through the
 * client's binder messenger. Any other kind posts a fixed H4.b_2 value to a field of its J_2
 * target.
 */
package messaging;

import J4.J_2;

import app.async.CallbackRunner;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public final class MessageQueueRunner implements Runnable {
    public final Object target;
    public final int kind;

    public MessageQueueRunner(int i, Object o) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Sends queued requests while connected; closes the client once the queue is empty.
                MessengerRequest ipcRequest;
                while (true) {
                    MessengerClient client = (MessengerClient) this.target;
                    synchronized (client) {
                        // State is re-checked on every pass, so draining stops once another task
                        // moves the client out of state 2.
                        if (client.state != 2) {
                            return;
                        }
                        if (client.queue.isEmpty()) {
                            client.close();
                            return;
                        }
                        ipcRequest = (MessengerRequest) client.queue.poll();
                        // Each request is in pending and has its delayed CallbackRunner scheduled
                        // before its message is sent.
                        client.pending.put(ipcRequest.id, ipcRequest);
                        client.manager.scheduler.schedule(new CallbackRunner(client, ipcRequest), 30, TimeUnit.SECONDS);
                    }
                    // Logging and sending run outside the lock, so other threads can use the
                    // client during the binder call.
                    if (Log.isLoggable("MessengerIpcClient", 3)) {
                        Log.d("MessengerIpcClient", "Sending ".concat(String.valueOf(ipcRequest)));
                    }
                    ChannelManager receiver = client.manager;
                    Messenger replyTo = client.messenger;
                    int i = ipcRequest.what;
                    Context context = receiver.context;
                    Message obtain = Message.obtain();
                    obtain.what = i;
                    // arg1 carries the request id and replyTo carries the client's own messenger,
                    // so the receiver can address a reply.
                    obtain.arg1 = ipcRequest.id;
                    obtain.replyTo = replyTo;
                    // The payload wraps the request's bundle under "data", together with the
                    // one-way flag and this app's package name.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("oneWay", ipcRequest.isOneWay());
                    bundle.putString("pkg", context.getPackageName());
                    bundle.putBundle("data", ipcRequest.data);
                    obtain.setData(bundle);
                    try {
                        BinderMessenger binderMessenger = client.binderMessenger;
                        Messenger messenger = binderMessenger.messenger;
                        // A BinderMessenger holds either a plain Messenger or a MessengerHolder,
                        // and the plain one is tried first.
                        if (messenger != null) {
                            messenger.send(obtain);
                        } else {
                            MessengerHolder holder = binderMessenger.holder;
                            if (holder == null) {
                                throw new IllegalStateException("Both messengers are null");
                            }
                            holder.messenger.send(obtain);
                        }
                    } catch (RemoteException e) {
                        // A failed send passes its message to fail, and the next pass re-checks
                        // the state.
                        client.fail(e.getMessage());
                    }
                }
            // Reached only for kinds other than 0, because the loop above leaves only by
            // returning.
            default:
                ((J_2) this.target).h.b(new H4.b_2(4, null, null));
                return;
        }
    }
}
