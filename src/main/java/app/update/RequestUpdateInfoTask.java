/*
 * Posted work item that performs the remote requestUpdateInfo call on the update service's binder.
 * It completes its PendingTaskSource with an exception when that call throws. On success it leaves
 * completion to the UpdateInfoCallback it passes along.
 */
package app.update;

import app.playcore.PlayLogger;
import app.playcore.RemoteTask;
import app.tasks.PendingTaskSource;

import android.os.RemoteException;
import android.util.Log;

public final class RequestUpdateInfoTask extends RemoteTask {
    public final AppUpdateService manager;
    public final String packageName;
    public final PendingTaskSource taskCompletionSource;

    public RequestUpdateInfoTask(AppUpdateService manager,
                                 PendingTaskSource source,
                                 String packageName,
                                 PendingTaskSource taskCompletionSource) {
        // The base class receives the first source argument, while the field below keeps the
        // second; AppUpdateManager passes the same object for both.
        super(source);
        this.manager = manager;
        this.packageName = packageName;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void execute() {
        PendingTaskSource taskCompletionSource = this.taskCompletionSource;
        AppUpdateService manager = this.manager;
        String packageName = this.packageName;
        try {
            // Calls the service with the service's own packageName field, extras built for the
            // requested package, and a new callback that shares this task's completion source.
            manager.connection.service.requestUpdateInfo(manager.packageName, AppUpdateService.buildExtras(manager, packageName), new UpdateInfoCallback(manager, taskCompletionSource, packageName));
        } catch (RemoteException e) {
            PlayLogger logger = AppUpdateService.logger;
            Object[] args = {packageName};
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", PlayLogger.format(logger.tag, "requestUpdateInfo(%s)", args), e);
            }
            // Wrapping the RemoteException fails the returned task, so a caller waiting on it
            // still gets a result when the binder call breaks.
            taskCompletionSource.setException(new java.lang.RuntimeException(e));
        }
    }
}
