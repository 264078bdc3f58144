/*
 * Fetches app update information asynchronously for this app's own package. getUpdateInfoTask
 * reads the connection shared on the AppUpdateService. Without a connection it returns a task that
 * has already failed. Otherwise it wraps a RequestUpdateInfoTask in a ServiceRequest, posts it to
 * the connection's handler, and hands back the task of a fresh PendingTaskSource. That same source
 * travels with the request into the binder call and its callback.
 */
package app.update;

import app.playcore.PlayLogger;
import app.playcore.ServiceConnectionManager;
import app.playcore.ServiceRequest;
import app.tasks.PendingTask;
import app.tasks.PendingTaskSource;
import app.tasks.PendingTasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.play.core.install.InstallException;

public final class AppUpdateManager implements UpdateInfoSource {
    public final AppUpdateService manager;
    public final Context context;

    public AppUpdateManager(AppUpdateService manager, Context context) {
        new Handler(Looper.getMainLooper());
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final PendingTask getUpdateInfoTask() {
        String packageName = context.getPackageName();
        PlayLogger logger;
        PendingTaskSource taskCompletionSource;
        ServiceRequest request;
        AppUpdateService service = manager;

        logger = AppUpdateService.logger;
        ServiceConnectionManager connection = service.connection;
        // Without a connection nothing can be posted, so the caller gets an already-failed task
        // carrying error code -9 instead of a pending one.
        if (connection == null) {
            Object[] args = {-9};
            // Priority 6 is Log.ERROR, so the message is only formatted when error logging is
            // enabled for the PlayCore tag.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", args));
            }
            return PendingTasks.failed(new InstallException(-9));
        }

        logger.info("requestUpdateInfo(%s)", packageName);
        taskCompletionSource = new PendingTaskSource();
        // The same completion source is passed twice: once for the base task and once as the field
        // the task completes on failure.
        RequestUpdateInfoTask requestUpdateTask = new RequestUpdateInfoTask(service, taskCompletionSource, packageName, taskCompletionSource);
        request = new ServiceRequest(connection, taskCompletionSource, taskCompletionSource, requestUpdateTask);

        Handler handler = connection.handler();
        // Handler.post only enqueues the request, so this method returns the task without waiting
        // for the request to run.
        handler.post(request);
        return taskCompletionSource.task;
    }
}
