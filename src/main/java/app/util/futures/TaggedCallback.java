/*
 * Single callback class that implements seven listener interfaces. The target field holds whatever
 * object the chosen body needs, and kind picks between bodies where one interface serves more than
 * one call site. Each method casts target to the type its body expects, so a TaggedCallback must
 * be built with a target that matches the interface it will be called through; a mismatch surfaces
 * as a ClassCastException at call time. Only onRefresh and invoke read kind, and the other methods
 * ignore it.
 */
package app.util.futures;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.PlayerEventListener;
import app.concurrent.CaptureRequests;
import app.databinding.ConstraintListBinding;
import app.databinding.WorldListBinding;
import app.dispatch2.FragmentResultCallback;
import app.exec.DirectExecutor;
import app.files.Logger;
import app.listenable.ObservableFuture;
import app.media.ListenerList;
import app.messaging.TopicSync;
import app.playback.TextFormatter;
import app.player.PlaybackSnapshot;
import app.sync.SyncGuard;
import app.tasks.ValueCallback;
import app.threads.ThreadUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.lannetec.app.ui.sections.search.events.EventListFragment;
import com.lannetec.app.ui.sections.search.worlds.WorldListFragment;
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileEditFragment;

import io.sentry.D1_2;
import io.sentry.J_2;
import io.sentry.ScopeCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaggedCallback implements CaptureRequests.CaptureListener, ValueCallback, ListenerList.Event, SwipeRefreshLayout.OnRefreshListener, ScopeCallback, FragmentResultCallback, SyncGuard.Section {

    // Selects the body to run where one interface serves several call sites
    public final int kind;

    /**
     * Cast differently in each method: an upload job, a fragment, a future, a playback snapshot,
     * event info, a FirebaseMessaging instance or an AtomicBoolean.
     */
    public final Object target;

    public TaggedCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // app.sync.SyncGuard.Section
    public final Object call() {
        v4.UploadJob uploadJob = (v4.UploadJob) this.target;
        uploadJob.action.perform();
        return null;
    }

    @Override // app.dispatch2.FragmentResultCallback
    public final void onFragmentResult(Bundle bundle, String str) {
        UserProfileEditFragment.Companion companion = UserProfileEditFragment.companion;
        UserProfileEditFragment userProfileEditFragment = (UserProfileEditFragment) this.target;
        ca.l_2.e(userProfileEditFragment, "this$0");
        ca.l_2.e(str, "<anonymous parameter 0>");
        // Both the code and the language extras must be present; if either is missing, the result
        // is dropped without logging.
        String string = bundle.getString("code");
        if (string != null) {
            String string2 = bundle.getString("language");
            if (string2 != null) {
                String str2 = com.twobigears.audio360.a_2.c("Language selected with code: ", string, " and language: ", string2);
                String str3 = userProfileEditFragment.screenName;
                Logger.info(str3, str2);
                ArrayList<String> arrayList = userProfileEditFragment.languages;
                // languages acts as a set of codes: a repeat selection only logs a warning, so no
                // duplicate chip or duplicate entry reaches the user model.
                if (!arrayList.contains(string)) {
                    arrayList.add(string);
                    userProfileEditFragment.addLanguageChip(string, string2);
                    // The user state receives a new list built from languages rather than the
                    // fragment's own list, and update() is called after each added code.
                    userProfileEditFragment.getViewModel().state.user.setLanguages(new ArrayList<>(arrayList));
                    userProfileEditFragment.getViewModel().update();
                    return;
                }
                Logger.warn(userProfileEditFragment.screenName, "Selected language code is already in the selectedLanguageCodes list: " + string);
            }
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // kind 5 serves the event list, and any other value is treated as the world list.
        switch (this.kind) {
            case 5:
                EventListFragment.Companion companion2 = EventListFragment.companion;
                EventListFragment eventListFragment = (EventListFragment) this.target;
                // While a search is already running, the swipe starts nothing and only hides the
                // spinner, so the search in progress is not duplicated.
                if (!eventListFragment.isLoading) {
                    eventListFragment.search3(eventListFragment.category, eventListFragment.query, true);
                    return;
                }
                ConstraintListBinding constraintListBinding = eventListFragment.binding;
                ca.l_2.b(constraintListBinding);
                constraintListBinding.refreshLayout.setRefreshing(false);
                return;
            default:
                WorldListFragment.Companion companion = WorldListFragment.companion;
                WorldListFragment worldListFragment = (WorldListFragment) this.target;
                if (!worldListFragment.isLoading) {
                    // Re-runs the current area and query, so the refreshed list covers the same
                    // search that was already shown.
                    worldListFragment.search5(worldListFragment.searchArea, worldListFragment.query, true);
                    return;
                }
                WorldListBinding worldListBinding = worldListFragment.binding;
                ca.l_2.b(worldListBinding);
                worldListBinding.refreshLayout.setRefreshing(false);
                return;
        }
    }

    @Override // app.concurrent.CaptureRequests.CaptureListener
    public final Object attachCompleter(CaptureRequests.CaptureRequest2 captureRequest2) {
        DirectExecutor directExecutor = ThreadUtils.directExecutor();
        ObservableFuture observableFuture = (ObservableFuture) this.target;
        // Links the target future to the completer with false as the first argument and the direct
        // executor, and labels the result after the target future.
        FutureUtils.propagate(false, observableFuture, captureRequest2, directExecutor);
        return "nonCancellationPropagating[" + observableFuture + "]";
    }

    @Override // app.media.ListenerList.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            // kind 3 reports the snapshot's error to a text formatter listener; other kinds pass
            // the target as release info to a player event listener.
            case 3:
                ((TextFormatter.Listener) obj).onPlayerError(((PlaybackSnapshot) this.target).error);
                return;
            default:
                ((PlayerEventListener) obj).onPlayerReleased((PlayerEventListener.EventInfo) this.target);
                return;
        }
    }

    @Override // app.tasks.ValueCallback
    public final void onSuccess(Object obj) {
        TopicSync topicSync = (TopicSync) obj;
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        // Topic sync starts only when this check on the messaging instance passes; otherwise the
        // received TopicSync is left as it is.
        if (firebaseMessaging.f.a()) {
            topicSync.startSyncIfNeeded();
        }
    }

    @Override // io.sentry.ScopeCallback
    public final void run(J_2 scope) {
        D1_2 session = scope.getSession();
        // No session means there is nothing to inspect, so the flag is left as it was.
        if (session == null) {
            return;
        }
        Date date = session.a;
        Date startedCopy;
        if (date == null) {
            startedCopy = null;
        } else {
            startedCopy = (Date) date.clone();
        }
        // The flag is set only when the session has a non-null date; a session without one leaves
        // the flag unchanged.
        if (startedCopy != null) {
            ((AtomicBoolean) this.target).set(true);
        }
    }
}
