/*
 * Runs one of twelve small jobs picked by an integer type, or a default emoji font loading job,
 * against a single target object that each branch casts to the class it needs. run is the only
 * public entry point and routes types 0 to 11 to one case each, while any other value falls to the
 * font loading branch. Types 0 and 11 call private helpers that change the target's state under
 * the target's own locks. The second constructor always fixes type 10, so the target is a map
 * entry whose key is fired as an event callback.
 */
package app.tasks;

import app.workrequest.LogTagFactory;

import work.ConnectionResult;

import actions.ActivityRunnable;

import timer.WorkDelayTimer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import camera.CameraSessionState;
import app.databinding.MainScreenBinding;
import dispatch.PendingDispatcher;
import app.event.Event;
import app.event.EventCallback;
import fonts.FontResult;
import jobs.PendingJob;
import tracing.TraceSections;
import typeface.Callback2;
import typeface.TypefaceFactory;

import com.lannetec.app.ui.sections.loading.LoadingFragment;
import com.lannetec.app.ui.sections.shared.creditBalance.CreditBalanceFragment;
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationDialog;

import io.sentry.android.core.j_2;

import java.nio.MappedByteBuffer;
import java.util.Map;

/**
 * Runs one of several small tasks, chosen by {@code type}, on {@code target}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch in run; any value outside 0 to 11 takes the default font loading branch.
     */
    public final int type;
    /**
     * Each branch casts this to a different class, so a target that doesn't match its type makes
     * run throw ClassCastException.
     */
    public final Object target;

    public TaskRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Starts the work once, then arms a timer for it, or cleans up when the processor refuses to
     * start it.
     */
    private final void startWork() {
        DelayedWorkHandler runnable = (DelayedWorkHandler) this.target;
        // state works as a one-shot guard: only the call that finds 0 moves it to 1 and starts
        // work, and later calls just log.
        if (runnable.state == 0) {
            runnable.state = 1;
            LogTagFactory.get().debug(DelayedWorkHandler.TAG,
                    "onAllConstraintsMet for " + runnable.workId);
            // When startWork returns false, no timer is armed and cleanUp runs instead.
            if (runnable.dispatcher.processor.startWork(runnable.token, null)) {
                WorkDelayTimer workTimer = runnable.dispatcher.timer;
                ConnectionResult workGenerationalId = runnable.workId;
                // stopTimer runs for this id before both maps get their new entries, all under the
                // timer's lock, so the runnable and the listener stored for an id change together.
                synchronized (workTimer.lock) {
                    LogTagFactory.get().debug(WorkDelayTimer.TAG, "Starting timer for " + workGenerationalId);
                    workTimer.stopTimer(workGenerationalId);

                    WorkDelayTimer.TimerRunnable timerRunnable = new WorkDelayTimer.TimerRunnable(workTimer, workGenerationalId);

                    workTimer.runnables.put(workGenerationalId, timerRunnable);
                    workTimer.listeners.put(workGenerationalId, runnable);

                    // The timer runnable fires after 600000 ms, which is ten minutes, on the
                    // executor's handler.
                    workTimer.executor.handler.postDelayed(timerRunnable, 600000L);
                }
                return;
            }
            runnable.cleanUp();
        } else {
            LogTagFactory.get().debug(DelayedWorkHandler.TAG,
                    "Already started work for " + runnable.workId);
        }
    }

    /**
     * Under lock u, clears w and takes the pending v, nulling the field before passing it to f so
     * that a second run finds nothing to hand over.
     */
    private final void processPending() {
        androidx.camera.core.c_2 camera2CameraImpl = (androidx.camera.core.c_2) this.target;
        synchronized (camera2CameraImpl.u) {
            camera2CameraImpl.w = null;
            final androidx.camera.core.d_2 pending = camera2CameraImpl.v;
            if (pending != null) {
                camera2CameraImpl.v = null;
                camera2CameraImpl.f(pending);
            }
        }
    }

    @Override
    public final void run() {
        View decorView;
        switch (this.type) {
            case 0:
                startWork();
                return;
            case 1:
                ((PendingJob) this.target).execute();
                return;
            case 2:
                // Shows the dialog's decor view only if the fragment has a dialog with a window; a
                // null anywhere in that chain makes this branch do nothing.
                LoadingFragment fragment = (LoadingFragment) this.target;
                Dialog dialog = fragment.dialog;
                Window window = dialog != null ? dialog.getWindow() : null;
                decorView = window != null ? window.getDecorView() : null;
                if (decorView != null) {
                    decorView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 3:
                CreditBalanceFragment.Companion companion = CreditBalanceFragment.Companion;
                LinearLayout container = (LinearLayout) this.target;

                // Scales the container to 115% over 10 ms, then hands it to an ActivityRunnable of
                // kind 7 when the animation ends.
                container.animate()
                        .scaleX(1.15F)
                        .scaleY(1.15F)
                        .setDuration(10L)
                        .withEndAction(new ActivityRunnable(7, container))
                        .start();
                return;
            case 4:
                androidx.media3.exoplayer.rtsp.f_2.c((androidx.media3.exoplayer.rtsp.f_2) this.target);
                return;
            case 5:
                ((j_2) this.target).a(null, true);
                return;
            case 6:
                PendingDispatcher dispatcher = ((PendingDispatcher.DispatchRunnable) this.target).owner;
                if (dispatcher.receiver != null) {
                    // Dispatches only when a receiver is set and at least one of the two low flag
                    // bits is set; for example pendingFlags 4 skips, while 5 dispatches.
                    if ((dispatcher.pendingFlags & 3) != 0) {
                        dispatcher.dispatchPending();
                        return;
                    }
                    return;
                }
                return;
            case 7:
                // Scroll the grid so that the selected item comes into view.
                UserProfileCustomizationDialog dialogFragment = (UserProfileCustomizationDialog) this.target;
                MainScreenBinding mainScreenBinding = dialogFragment.getCore().binding;
                // Without a binding or a grid layout manager, both positions below stay -1.
                RecyclerView.m_2 layoutManager = mainScreenBinding != null ? mainScreenBinding.recyclerView.getLayoutManager() : null;
                GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
                View firstView;
                // Each position is Q of the view that b1 returns, called with (0, G()) for the
                // first and (G() - 1, -1) for the last; it is -1 when there is no grid manager or
                // b1 returns null.
                int firstPosition = (gridLayoutManager == null || (firstView = gridLayoutManager.b1(0, gridLayoutManager.G(),
                        true, false)) == null) ? -1 :
                        RecyclerView.m_2.Q(firstView);

                View lastView;
                int lastPosition = (gridLayoutManager == null || (lastView = gridLayoutManager.b1(gridLayoutManager.G() - 1, -1,
                        true, false)) == null) ? -1 :
                        RecyclerView.m_2.Q(lastView);

                int selectedIndex = dialogFragment.selectedIndex;
                // With positions 4 to 11 on screen, a selected index of 2 takes this branch, 15
                // takes the next, and 7 takes neither. With no grid manager both bounds are -1, so
                // any selected index of 0 or more skips both branches.
                if (selectedIndex < firstPosition) {
                    MainScreenBinding scrollBinding = dialogFragment.getCore().binding;
                    if (scrollBinding != null) {
                        scrollBinding.recyclerView.g0(dialogFragment.selectedIndex);
                    }
                } else if (selectedIndex > lastPosition && gridLayoutManager != null) {
                    MainScreenBinding offsetBinding = dialogFragment.getCore().binding;
                    int offset = 0;
                    View firstChild;
                    // The offset is the top of the first child view, or 0 when there is no binding
                    // or no child.
                    if (offsetBinding != null && (firstChild = offsetBinding.recyclerView.getChildAt(0)) != null) {
                        offset = firstChild.getTop();
                    }
                    gridLayoutManager.x = selectedIndex;
                    gridLayoutManager.y = offset;
                    LinearLayoutManager.d_2 savedState = gridLayoutManager.z;
                    if (savedState != null) {
                        savedState.a = -1;
                    }
                    gridLayoutManager.z0();
                }
                return;
            case 8:
                ((androidx.media3.exoplayer.video.d_2) this.target).o--;
                return;
            case 9:
                androidx.camera.core.impl.j_2.a(((CameraSessionState) this.target).resources);
                return;
            case 10:
                ((EventCallback) ((Map.Entry) this.target).getKey()).onEvent();
                return;
            case 11:
                processPending();
                return;
            default:
                // Build the emoji metadata from the fetched font and hand it to the callback.
                androidx.emoji2.text.f_2.b_2 loaderCallback = (androidx.emoji2.text.f_2.b_2) this.target;
                Object lock;
                // Lock d guards h. If h is already null, the method returns without building
                // anything and without calling b.
                lock = loaderCallback.d;
                synchronized (lock) {

                    if (loaderCallback.h == null)
                        return;
                }
                try {
                    // Any exception from here on, including the one thrown below for a bad result
                    // code, is caught at the end and passed to callback.a instead of callback.b.
                    FontResult result = loaderCallback.c();
                    int i = result.resultCode;
                    if (i == 2) {
                        Object waitLock = loaderCallback.d;
                        synchronized (waitLock) {
                        }
                    }
                    // Any result code other than 0 becomes a RuntimeException that names the code;
                    // for example, 1 gives "fetchFonts result is not OK. (1)".
                    if (i != 0) {
                        throw new RuntimeException(
                                "fetchFonts result is not OK. (" + i + ")");
                    }
                    androidx.emoji2.text.g_2 metadataRepo;
                    try {
                        // Each begin has a matching end in a finally block, so the trace sections
                        // stay balanced even when creating the typeface or mapping the file
                        // throws.
                        TraceSections.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loaderCallback.a;

                        Typeface typeface = TypefaceFactory.createFromFonts(context, new FontResult[]{result}, 0);
                        MappedByteBuffer buffer = Callback2.mapFile(loaderCallback.a, result.uri);

                        // Both the typeface and the mapped font file are needed; if either is
                        // null, the failure is reported through the catch below.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            TraceSections.begin("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new androidx.emoji2.text.g_2(typeface,
                                    io.sentry.config.b_2.l(buffer));
                        } finally {
                            TraceSections.end();
                        }
                    } finally {
                        TraceSections.end();
                    }
                    // h is read again under the lock instead of reusing the earlier check; a null
                    // here drops the result without reporting it, but b still runs.
                    synchronized (loaderCallback.d) {
                        androidx.emoji2.text.c_2.g_2 callback = loaderCallback.h;
                        if (callback != null) {
                            callback.b(metadataRepo);
                        }
                    }
                    // b runs after both success and failure, but not after the early return taken
                    // when h was null at the start.
                    loaderCallback.b();
                    return;
                } catch (Throwable t) {
                    synchronized (loaderCallback.d) {
                        androidx.emoji2.text.c_2.g_2 callback = loaderCallback.h;
                        if (callback != null)
                            callback.a(t);
                    }
                    loaderCallback.b();
                }
        }
    }

    /**
     * Always sets type 10, so run calls onEvent on the entry's key cast to EventCallback; the
     * event argument is not stored.
     */
    public TaskRunnable(Map.Entry entry, Event event) {
        this.type = 10;
        this.target = entry;
    }
}
