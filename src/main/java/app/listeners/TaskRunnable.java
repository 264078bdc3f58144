/*
 * Runnable that runs one of twelve actions on a stored target, chosen by the type set at
 * construction. Codes 0 to 10 each have a branch, and any other value falls through to the captcha
 * controller. Each branch casts the target to the type it needs, so a code paired with the wrong
 * target throws ClassCastException. Code 1 holds the main logic: a register-or-refresh cycle for a
 * stored installation entry that then notifies the registrar's listeners.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.google.firebase.installations.FirebaseInstallationsException;

import java.io.IOException;
import java.util.HashSet;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Code 0 calls the adapter's f method after a null check on the adapter.
            case 0:
                com.lannetec.app.ui.sections.worldDetails.instances.InstanceCreationRoleAdapter instanceCreationRoleAdapter = (com.lannetec.app.ui.sections.worldDetails.instances.InstanceCreationRoleAdapter) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(instanceCreationRoleAdapter, "this$0");
                instanceCreationRoleAdapter.f();
                return;
            case 1: {
                installations.InstallationRegistrar installationRegistrar = (installations.InstallationRegistrar) this.target;
                installationRegistrar.getClass();
                Object obj = installations.InstallationRegistrar.LOCK;
                persistence.InstallationEntry entry;
                // The entry is read under the shared LOCK after ensureNotDeleted. The helper is
                // released in finally, and a null helper means there is nothing to release.
                synchronized (obj) {
                    core.AppHandle appHandle = installationRegistrar.app;
                    appHandle.ensureNotDeleted();
                    concurrency.WakeLockHelper lock = concurrency.WakeLockHelper.acquire(appHandle.applicationContext);
                    try {
                        entry = installationRegistrar.store.read();
                    } finally {
                        if (lock != null) {
                            lock.release();
                        }
                    }
                }
                persistence.InstallationEntry updatedEntry;
                try {
                    // Status REGISTER_ERROR or UNREGISTERED leads to register. Any other status
                    // refreshes only if the validator asks; otherwise the method returns without
                    // writing or notifying. Neither register nor refresh runs under LOCK.
                    if (entry.getStatus() != persistence.EntryStore.Status.REGISTER_ERROR
                            && entry.getStatus() != persistence.EntryStore.Status.UNREGISTERED) {
                        if (!installationRegistrar.validator.shouldRefresh(entry)) {
                            return;
                        }
                        updatedEntry = installationRegistrar.refresh(entry);
                    } else {
                        updatedEntry = installationRegistrar.register(entry);
                    }
                } catch (FirebaseInstallationsException e10) {
                    installationRegistrar.notifyFailure(e10);
                    return;
                }
                // The new entry is written under the same LOCK and helper pattern as the read.
                synchronized (obj) {
                    core.AppHandle appHandle = installationRegistrar.app;
                    appHandle.ensureNotDeleted();
                    concurrency.WakeLockHelper lock = concurrency.WakeLockHelper.acquire(appHandle.applicationContext);
                    try {
                        installationRegistrar.store.write(updatedEntry);
                    } finally {
                        if (lock != null) {
                            lock.release();
                        }
                    }
                }
                synchronized (installationRegistrar) {
                    // Listeners get onIdChanged only when at least one exists and the id differs
                    // between the read entry and the new one.
                    if (installationRegistrar.listeners.size() != 0 && !TextUtils.equals(entry.id, updatedEntry.id)) {
                        for (observers.InstallationListener listener : (HashSet<observers.InstallationListener>) installationRegistrar.listeners) {
                            listener.onIdChanged();
                        }
                    }
                }
                // Only a REGISTERED result updates cachedId, under the registrar's monitor, the
                // same one that guards the listener set.
                if (updatedEntry.getStatus() == persistence.EntryStore.Status.REGISTERED) {
                    String id = updatedEntry.id;
                    synchronized (installationRegistrar) {
                        installationRegistrar.cachedId = id;
                    }
                }
                // The outcome depends on the new status. REGISTER_ERROR reports
                // FirebaseInstallationsException, and NOT_GENERATED or ATTEMPT_MIGRATION reports
                // an IOException asking for a retry. Any other status reports success with the
                // entry.
                if (updatedEntry.getStatus() == persistence.EntryStore.Status.REGISTER_ERROR) {
                    installationRegistrar.notifyFailure(new FirebaseInstallationsException());
                } else {
                    persistence.EntryStore.Status status = updatedEntry.status;
                    if (status != persistence.EntryStore.Status.NOT_GENERATED && status != persistence.EntryStore.Status.ATTEMPT_MIGRATION) {
                        installationRegistrar.notifySuccess(updatedEntry);
                    } else {
                        installationRegistrar.notifyFailure(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                    }
                }
                return;
            }
            case 2:
                ((cameracore.FocusOwner) this.target).run();
                return;
            case 3:
                ((processing.RetryDispatcher.Task) this.target).retry();
                return;
            case 4:
                messaging.IntentProcessor.IntentTask intentTask = (messaging.IntentProcessor.IntentTask) this.target;
                // Logs the intent's action, then passes null to the completion source.
                android.util.Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentTask.intent.getAction() + " finishing.");
                intentTask.completionSource.c(null);
                return;
            case 5:
                androidx.media3.exoplayer.rtsp.f_2.c((androidx.media3.exoplayer.rtsp.f_2) this.target);
                return;
            case 6:
                ((DeferredAction) this.target).run();
                return;
            case 7:
                androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) this.target;
                // Either link of this chain may be null; collapseActionView runs only when both
                // are present.
                androidx.appcompat.widget.Toolbar.f_2 expandedMenuHolder = toolbar.U;
                androidx.appcompat.view.menu.h_2 menuItem = expandedMenuHolder == null ? null : expandedMenuHolder.b;
                if (menuItem != null) {
                    menuItem.collapseActionView();
                }
                return;
            case 8:
                android.view.View view = (android.view.View) this.target;
                ((android.view.inputmethod.InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 9:
                ((androidx.media3.exoplayer.video.VideoSink.a_2) this.target).a();
                return;
            case 10:
                // Removes the surface from the shared activeSurfaces collection.
                camera.SurfaceTracker.activeSurfaces.remove((androidx.camera.core.impl.DeferrableSurface) this.target);
                return;
            default:
                ((captcha.HCaptchaController) this.target).run();
                return;
        }
    }
}
