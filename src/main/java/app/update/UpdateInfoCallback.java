/*
 * Binder callback object for update-info requests. It is registered under the
 * IAppUpdateServiceCallback descriptor and keeps the service, a logger and the completion source
 * shared with RequestUpdateInfoTask.
 */
package app.update;

import app.playcore.PlayLogger;
import app.playcore.ServiceCallbackStub;
import app.tasks.PendingTaskSource;

public final class UpdateInfoCallback extends ServiceCallbackStub {
    public final AppUpdateService service;
    public final PlayLogger logger;
    public final PendingTaskSource taskCompletionSource;
    public final AppUpdateService appUpdateManager;

    public UpdateInfoCallback(AppUpdateService service, PendingTaskSource taskCompletionSource, String packageName) {
        super(0);
        this.service = service;
        PlayLogger logger = new PlayLogger("OnRequestInstallCallback");
        this.appUpdateManager = service;
        // attachInterface binds this object to the descriptor, so an in-process lookup for that
        // descriptor returns this instance.
        attachInterface(this, "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
        this.logger = logger;
        this.taskCompletionSource = taskCompletionSource;
    }
}
