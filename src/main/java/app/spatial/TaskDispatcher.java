/*
 * Serves several unrelated listener interfaces from one object that stores an integer kind and an
 * untyped target. onRefresh, attach and onSuccess switch on kind to choose how target is cast,
 * while d, onActivityResult and onComplete cast it directly. The creator must pair kind with a
 * target of the matching type, or the cast throws ClassCastException.
 */
package app.spatial;

import app.dispatch.TaskRunnable;

import app.files.ResultCallback;

import support.Logger;

import support.ValueHandler;

import android.net.Uri;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import checks.Intrinsics;

import callbacks.ScopeRequestCallback;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.google.android.gms.tasks.Task;
import com.lannetec.app.core.notifications.TokenHandler;
import com.lannetec.app.ui.sections.groupDetails.info.GroupInfoFragment;
import com.lannetec.app.ui.sections.search.users.UserListFragment;

import java.util.concurrent.RejectedExecutionException;

import tasks.CompleteListener;
import tasks.ValueCallback;

import app.databinding.ConstraintListBinding;

import camera.CameraQueue;

import futures.CaptureRequests;

import capture.RepeatingRequest;

public final class TaskDispatcher implements ScopeRequestCallback, ValueCallback, SwipeRefreshLayout.OnRefreshListener, CompleteListener, io.sentry.util.d_2.a_2, CaptureRequests.CaptureListener {
    /**
     * Any value a switch does not match takes that method's default branch; for example, kind 3
     * makes onRefresh reload a GroupInfoFragment.
     */
    public final int kind;
    public final Object target;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final Object d() {
        // Ignores kind and reads the serializer from field a of the target.
        return ((io.sentry.cache.a_2) this.target).a.getSerializer();
    }

    public final void onRefresh() {
        int kind = this.kind;
        final Object obj = this.target;
        switch (kind) {
            case 4:
                final UserListFragment userListFragment = (UserListFragment) obj;
                // While a load is running, no second load starts; the refresh indicator is just
                // switched off.
                if (!userListFragment.loading) {
                    UserListFragment.loadUsers(userListFragment, userListFragment.query, 1);
                    break;
                } else {
                    ConstraintListBinding constraintListBinding = userListFragment.binding;
                    Intrinsics.checkNotNull(constraintListBinding);
                    constraintListBinding.refreshLayout.setRefreshing(false);
                    break;
                }
            default:
                final GroupInfoFragment groupInfoFragment = (GroupInfoFragment) obj;
                groupInfoFragment.loadGroup();
                break;
        }
    }

    public final Object attach(CaptureRequests.CaptureRequest2 captureRequest2) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 7:
                final CameraQueue cameraQueue = (CameraQueue) obj;
                try {
                    // If the executor rejects the task, the request is failed with an exception
                    // rather than left pending.
                    cameraQueue.executor.execute(new TaskRunnable(cameraQueue, 11, captureRequest2));
                } catch (RejectedExecutionException e) {
                    captureRequest2.setException(new RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."));
                }
                return "isMeteringRepeatingAttached";
            default:
                RepeatingRequest repeatingRequest = (RepeatingRequest) obj;
                // Replaces any request previously stored on this RepeatingRequest.
                repeatingRequest.captureRequest = captureRequest2;
                return "WaitForRepeatingRequestStart[" + repeatingRequest + ']';
        }
    }

    public final void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        CropImageActivity cropImageActivity = (CropImageActivity) this.target;
        // A null result calls o() on the activity and loads no image.
        if (uri == null) {
            cropImageActivity.o();
            return;
        }
        // The URI is stored even when no CropImageView exists yet to load it.
        cropImageActivity.h = uri;
        CropImageView cropImageView = cropImageActivity.j;
        if (cropImageView != null) {
            cropImageView.setImageUriAsync(uri);
        }
    }

    public final void onComplete(Task task) {
        TokenHandler tokenHandler = (TokenHandler) this.target;
        // On failure the task's throwable is logged and the handler gets null, so it is invoked in
        // both outcomes.
        if (!task.m()) {
            Log.w("FCMService", "Fetching FCM registration token failed", task.h());
            tokenHandler.invoke(null);
            return;
        }
        Logger.log("FCMService", "FCM token received");
        tokenHandler.invoke(task.i());
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            // Kind 2 hands the value to a ValueHandler; every other kind hands it to a
            // ResultCallback.
            case 2:
                ((ValueHandler) this.target).invoke(obj);
                return;
            default:
                ResultCallback resultCallback = (ResultCallback) this.target;
                resultCallback.invoke(obj);
                return;
        }
    }
}
