/*
 * Acts as the callback for two separate flows, fixed by the constructor used: a friend-request
 * cancellation call, where target is a Function1 taking a Boolean and argument is the user id, and
 * a capture submission, where target is a CaptureRequestManager and argument an F4.n_2. i and o
 * report the call outcome to the function, while onSuccess and e finish the capture by releasing
 * captureControl. Calling a method of the other flow fails with a ClassCastException.
 */
package app.dispatch;

import android.util.Log;

import androidx.camera.core.ImageCaptureException;

import app.auth.MultiDispatcher;
import app.files.Logger;
import app.files.ToastUtils;
import app.friends.FriendRequests;
import app.logging.LogStringBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class FriendCancelCallback implements F.c_2, Sa.f_2 {

    public final Object target;

    public final Object argument;

    public FriendCancelCallback(Object argument, Object target) {
        this.argument = argument;
        this.target = target;
    }

    @Override
    public void i(Sa.d_2 call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        String tag = FriendRequests.TAG;
        // A failed call is logged with the throwable's message and reports FALSE to the function.
        Log.e(tag, MultiDispatcher.concatChecked("Failed to cancel friend request: ", th.getMessage(), tag, "tag", "message"), th);
        ((kotlin.jvm.functions.Function1) this.target).invoke(Boolean.FALSE);
    }

    @Override
    public void onSuccess(Object obj) {
        ((CaptureRequestManager) this.target).captureControl.release();
    }

    @Override
    public void o(Sa.d_2 call, Sa.z_2 response) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Each path invokes the function exactly once: TRUE after logging the user id, or FALSE
        // after a toast and an error log carrying response.c.
        boolean successful = response.a.e();
        kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.target;
        if (successful) {
            Logger.log(FriendRequests.TAG, "Successfully cancelled friend request for userId: ".concat((String) this.argument));
            callback.invoke(Boolean.TRUE);
            return;
        }
        ToastUtils.show(0, "Error cancelling friend request");
        String tag = FriendRequests.TAG;
        Log.e(tag, LogStringBuilder.appendChecked(new StringBuilder("Failed to cancel friend request: "), response.c, tag, "tag", "message"), null);
        callback.invoke(Boolean.FALSE);
    }

    @Override
    public void e(Throwable th) {
        Object requests = this.argument;
        // An already completed request returns here without calling errorConsumer or releasing
        // captureControl.
        if (((CaptureCompleter) ((F4.n_2) requests).b).completed) {
            return;
        }
        boolean isCaptureException = th instanceof ImageCaptureException;
        CaptureRequestManager manager = (CaptureRequestManager) this.target;
        // errorConsumer always receives an ImageCaptureException: one thrown as such is passed as
        // is, anything else is wrapped with th as its cause.
        if (isCaptureException) {
            CaptureRequest request = manager.request;
            ImageCaptureException exception = (ImageCaptureException) th;
            request.getClass();
            D.o_2.a();
            request.callbacks.errorConsumer.accept(exception);
        } else {
            CaptureRequest request = manager.request;
            ImageCaptureException exception = new ImageCaptureException("Failed to submit capture request", th);
            request.getClass();
            D.o_2.a();
            request.callbacks.errorConsumer.accept(exception);
        }
        manager.captureControl.release();
    }

    public FriendCancelCallback(CaptureRequestManager manager, F4.n_2 requests) {
        this.target = manager;
        this.argument = requests;
    }
}
