/*
 * Routes many unrelated callback interfaces through one class, where each instance stores an
 * integer type and a target object chosen by whoever builds it. Every callback method casts target
 * to the one class it expects and forwards the event to it. An instance therefore only works for
 * the interface method that matches its target, and a mismatch fails with ClassCastException. The
 * methods serving more than one caller, onRefresh, apply and invoke, pick their branch by
 * switching on type, while the rest ignore it. Both fields are final, so an instance never changes
 * after construction.
 */
package app.async;

import app.media.MediaConsumer;
import app.media.MediaListeners;
import app.media.MediaUtil;

import app.playerimpl.ProgressBridge;
import app.playerimpl.PlayerState;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.camera.TaskCompletionTarget;
import app.capture.CaptureRequests;
import app.chunk.ChunkEncoder;
import app.chunk.ChunkWriter;
import app.chunk.PendingChunk;
import app.core.Listener;
import app.db.SupportSQLiteOpenHelper;
import app.auth.MultiDispatcher;
import app.download.ProgressDispatch;
import app.download.ProgressSource;
import app.frame.Frame;
import app.player.Player;
import app.playback.Playback;
import app.playback.PlaybackPositionSource;
import app.progress.ProgressTracker;
import app.sqlite.FrameworkSQLiteOpenHelper;
import app.tasks.QueuedTask;
import app.util.concurrent.ListenableFuture;
import app.util.futures.AsyncFunction;

import app.collect.ItemList;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lannetec.app.R;
import com.lannetec.app.ui.sections.shop.ListingFragment;
import com.lannetec.app.ui.sections.userProfile.groups.UserProfileGroupsList;
import com.lannetec.app.ui.sections.userProfile.mutuals.MutualsFragment;

import io.sentry.J_2;
import io.sentry.ScopeCallback;
import io.sentry.X_2;
import io.sentry.Y_2;

import java.util.List;
import java.util.Set;

import app.databinding.FragmentShopPurchaseBinding;

public final class CallbackDispatcher implements
        SupportSQLiteOpenHelper.Factory,
        AsyncFunction,
        MediaConsumer,
        MediaListeners.MediaCallback,
        ProgressTracker.ProgressObserver,
        SwipeRefreshLayout.OnRefreshListener,
        X_2.b_2,
        ScopeCallback,
        TabLayoutMediator.TabConfigurationStrategy,
        CaptureRequests.CaptureListener
{
    /**
     * Selector for the switches in onRefresh, apply and invoke; any value those switches do not
     * name falls to their default branch, which casts target to a different class.
     */
    public final int type;
    /**
     * Receiver of every forwarded call; its runtime class must match what the invoked method casts
     * it to.
     */
    public final Object target;

    public CallbackDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        MutualsFragment fragment = (MutualsFragment) target;
        String tabTitle;

        // Position 0 gets the following title and 1 the mutuals followers title; any other
        // position, negative or from 2 up, throws below, so this strategy only fits a two-tab
        // pager.
        switch (position) {
            case 0:
                tabTitle = fragment.L(R.string.following);
                break;
            case 1:
                tabTitle = fragment.L(R.string.mutuals_followers);
                break;
            default:
                throw new IllegalArgumentException("Invalid Search View Pager Position");
        }
        tab.a(tabTitle);
    }

    @Override
    public void onRefresh() {
        FragmentShopPurchaseBinding binding;
        SwipeRefreshLayout swipeRefreshLayout;
        switch (type) {
            case 9:
                ListingFragment fragment = (ListingFragment) target;
                // With no refresh running a new listing load starts; otherwise only the swipe
                // spinner is cleared, so the running load is not started a second time.
                if (!fragment.isRefreshing) {
                    fragment.updateListing();
                } else {
                    binding = (FragmentShopPurchaseBinding) fragment.getCore().binding;
                    // The binding may be null, so both it and its swipeRefresh are checked before
                    // setRefreshing(false) is called.
                    swipeRefreshLayout = binding != null ? binding.swipeRefresh : null;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                break;

            // Every type other than 9 treats target as the groups list and reloads it without any
            // guard.
            default:
                UserProfileGroupsList list = (UserProfileGroupsList) target;
                list.loadGroups();
                break;
        }
    }

    @Override
    public Object configureCapture(CaptureRequests.CaptureRequest request) {
        // The request is wrapped in a QueuedTask with code 6 and handed to the target's executor,
        // so it runs asynchronously; the same constant string is returned for every request.
        TaskCompletionTarget completion = (TaskCompletionTarget) target;
        QueuedTask t = new QueuedTask(completion, 6, request);
        completion.executor.execute(t);
        return "addCaptureRequestOptions";
    }

    @Override
    public void onProgressUpdate(long position, long bufferedPosition, long duration) {
        ProgressSource source = (ProgressSource) target;
        // With no listener attached the update is dropped before any percentage is computed.
        if (source.listener == null) {
            return;
        }
        // A duration of -1 or 0 reports -1.0f instead of computing a percentage against it.
        float bufferedPercentage = duration != -1L && duration != 0L ? MediaUtil.percent(bufferedPosition, duration) : -1.0f;
        ProgressDispatch.ProgressListener listener = source.listener;
        listener.onProgress(position, bufferedPosition, bufferedPercentage);
    }

    @Override
    public ListenableFuture apply(Object input) {
        // Type 2 returns the future from field d of the camera target; every other type registers
        // a new holder with the playback position source and returns that holder's future.
        int currentType = type;
        Object target = this.target;

        switch (currentType) {
            case 2:
                return ((androidx.camera.view.a_2) target).d.g();

            default:
                // The holder is built from the static start timeout and a fresh MultiDispatcher
                // with code 9, and it is registered with the config's position source before its
                // future is returned.
                MultiDispatcher callback = new MultiDispatcher(9);
                Playback.Config config = (Playback.Config) target;
                long startTimeoutMs = Playback.Config.startTimeoutMs;
                PlaybackPositionSource source = config.positionSource;
                Set<Listener> listeners = Playback.listeners;
                Playback.Holder holder = new Playback.Holder(startTimeoutMs, callback);
                source.register(holder);
                return holder.future;
        }
    }

    @Override
    public Object c() {
        return ((Y_2) target).a.l();
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // Here target must be a Context.
        Context context = (Context) this.target;
        SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        String str = configuration.name;
        // A null or empty name ends in the exception below; any other name yields a
        // FrameworkSQLiteOpenHelper with both boolean flags set to true.
        if (str != null && str.length() != 0) {
            return new FrameworkSQLiteOpenHelper(context, str, callback, true, true);
        }
        throw new IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory."
        );
    }

    @Override
    public void accept(Object obj) {
        PendingChunk pendingChunk = (PendingChunk) obj;
        ChunkWriter chunkWriter = (ChunkWriter) target;

        long presentationTimeUs = pendingChunk.presentationTimeUs;
        ItemList<Frame> frames = pendingChunk.frames;

        // Each chunk is encoded from its flags and frames and appended to the writer's entries
        // before the time check, so chunks that are not emitted still stay stored.
        byte[] serializedChunk = ChunkEncoder.encode(pendingChunk.flags, frames);
        ChunkWriter.Entry newEntry =
                new ChunkWriter.Entry(serializedChunk, presentationTimeUs);

        chunkWriter.entries.add(newEntry);

        // -9223372036854775807L means no earliest time is set.
        long earliestPresentationTimeUs = chunkWriter.earliestPresentationTimeUs;
        // Emission is skipped only when an earliest time is set and the chunk ends before it; with
        // earliest 1000, endTimeUs 900 returns here, while endTimeUs 1000 or 1200 reaches emit.
        if (
                earliestPresentationTimeUs != -9223372036854775807L &&
                        pendingChunk.endTimeUs < earliestPresentationTimeUs
        ) {
            return;
        }

        chunkWriter.emit(newEntry);
    }

    @Override
    public void invoke(Object obj) {
        int currentType = this.type;
        Object target = this.target;
        Player.Listener listener = (Player.Listener) obj;

        // Type 5 reports the state's loading flag through both loading callbacks, type 6 forwards
        // the bridge's available commands, and every other type passes target itself as the cue
        // list.
        switch (currentType) {
            case 5: {
                PlayerState playerState = (PlayerState) target;
                boolean isLoading = playerState.isLoading;
                listener.onLoadingChanged(isLoading);
                listener.onIsLoadingChanged(isLoading);
                break;
            }
            case 6: {
                ProgressBridge progressBridge = (ProgressBridge) target;
                listener.onAvailableCommandsChanged(progressBridge.availableCommands);
                break;
            }
            default:
                listener.onCues((List) target);
                break;
        }
    }

    @Override
    public void run(J_2 scope) {
        // Target must be a String here, and it is applied as the scope's screen.
        String value = (String) target;
        scope.setScreen(value);
    }
}
