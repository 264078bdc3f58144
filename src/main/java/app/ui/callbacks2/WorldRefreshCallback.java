package app.ui.callbacks2;

import kotlin.jvm.internal.Intrinsics;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.PlayerEventListener;
import app.media.ListenerList;
import app.player.DecoderStats;

import com.lannetec.app.ui.sections.worldDetails.info.WorldInfoFragment;

import io.sentry.X_2;
import io.sentry.Y_2;

/**
 * One instance serves three unrelated callbacks, so the types held in first and second depend on
 * which interface method is called, and each method casts them differently.
 */
public final class WorldRefreshCallback implements SwipeRefreshLayout.OnRefreshListener, ListenerList.Event, X_2.b_2 {

    public final Object first;

    public final Object second;

    public WorldRefreshCallback(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override // io.sentry.X_2.b_2
    public Object c() {
        Y_2 source = (Y_2) this.second;
        ((X_2) this.first).getClass();
        // Falls back through the alternative readings when one of them fails
        try {
            return source.a.a0();
        } catch (Exception e) {
            try {
                return source.a.E();
            } catch (Exception e2) {
                // An exception from this last reading is not caught and reaches the caller.
                return source.a.y0();
            }
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        WorldInfoFragment.Companion companion = WorldInfoFragment.companion;
        WorldInfoFragment worldInfoFragment = (WorldInfoFragment) this.first;
        Intrinsics.checkNotNullParameter(worldInfoFragment, "this$0");
        String str = (String) this.second;
        Intrinsics.checkNotNullParameter(str, "$worldId");
        worldInfoFragment.loadWorld(str);
    }

    @Override // app.media.ListenerList.Event
    public void invoke(Object obj) {
        // For this event, second holds the decoder stats and first the event info passed to each
        // listener.
        DecoderStats decoderStats = (DecoderStats) this.second;
        ((PlayerEventListener) obj).onAudioEnabled((PlayerEventListener.EventInfo) this.first, decoderStats);
    }
}
