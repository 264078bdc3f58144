/*
 * Acknowledges a received message. If the intent carries a message id, it builds a bundle with
 * that id, an optional product id and a "supports_message_handled" flag, and enqueues it on the
 * shared ChannelManager as a one-way request with what 2. With no id, it uses the task from
 * k5.i_2.e(null) instead. Either way a kind 0 ResultHolder is attached to the task, and its
 * onComplete counts the latch down.
 */
package messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;

public final class IntentTask implements Runnable {
    public final Context context;
    public final MessagingResult message;
    public final CountDownLatch latch;

    public IntentTask(Context context, MessagingResult messagingResult, CountDownLatch countDownLatch) {
        this.context = context;
        this.message = messagingResult;
        this.latch = countDownLatch;
    }

    @Override
    public final void run() {
        k5.x_2 task;
        MessagingResult messagingResult = this.message;
        Intent intent = messagingResult.intent;
        String stringExtra = intent.getStringExtra("google.message_id");
        // The id comes from "google.message_id", falling back to "message_id"; an absent or empty
        // id skips the send.
        if (TextUtils.isEmpty(stringExtra == null ? intent.getStringExtra("message_id") : stringExtra)) {
            task = k5.i_2.e(null);
        } else {
            Bundle bundle = new Bundle();
            Intent intent2 = messagingResult.intent;
            String stringExtra2 = intent2.getStringExtra("google.message_id");
            if (stringExtra2 == null) {
                stringExtra2 = intent2.getStringExtra("message_id");
            }
            bundle.putString("google.message_id", stringExtra2);
            Intent intent3 = messagingResult.intent;
            // getIntExtra alone can't tell a missing extra from 0, so hasExtra decides whether the
            // product id is copied.
            Integer productId = intent3.hasExtra("google.product_id") ? (Integer) intent3.getIntExtra("google.product_id", 0) : null;
            if (productId != null) {
                bundle.putInt("google.product_id", productId.intValue());
            }
            bundle.putBoolean("supports_message_handled", true);
            ChannelManager instance = ChannelManager.getInstance(this.context);
            int i;
            // The counter is read and incremented under the manager's lock, so concurrent callers
            // get distinct request ids.
            synchronized (instance) {
                i = instance.requestCounter++;
            }
            task = instance.enqueue(new OneWayRequest(i, 2, bundle));
        }
        task.o(TaskExecutor.instance, new ResultHolder(0, this.latch));
    }
}
