/*
 * Lets one class serve as several unrelated callbacks. Each callback method casts the stored self
 * object to the type it needs and forwards to it, so the object given at construction must match
 * the callback the instance is registered for, or a ClassCastException follows. Only the tab-title
 * callback reads variant, which chooses between main-activity titles and friends-list titles. The
 * other methods cover a finish-event listener, a capture-session start step, a startup crash
 * marker check, a cue forwarder and a scope callback.
 */
package app.ui.callbacks;

import C.a0_2;

import K0.x_2;

import M0.m_2;
import M0.w_2;

import N0.j_2;

import android.content.Context;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.u_2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.c_2;
import com.lannetec.app.R;
import com.lannetec.app.MainActivity;
import com.lannetec.app.ui.sections.friends.FriendsListFragment;

import i3.e_2;

import io.sentry.B1_2;
import io.sentry.E0_2;
import io.sentry.E1_2;
import io.sentry.G1_2;
import io.sentry.Hub;
import io.sentry.J_2;
import io.sentry.Q1_2;
import io.sentry.R1_2;
import io.sentry.ScopeCallback;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.util.d_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import s.M_2;
import s.d0_2;
import s.z_2;

import t1.f_2;

public final class SdkCallbackAdapter implements c_2.b_2, j_2.b_2, m_2.a_2, ScopeCallback, G1_2, d_2.a_2, o.a_2 {
    /**
     * Read only by f: 0 selects the MainActivity titles, and any other value selects the
     * FriendsListFragment titles.
     */
    public final int variant;
    /**
     * Target object; its runtime type must fit whichever callback method is invoked.
     */
    public final Object self;

    public SdkCallbackAdapter(int i, Object obj) {
        this.variant = i;
        this.self = obj;
    }

    @Override
    public final void a(E1_2 event) {
        // Forwards the event to the optional q listener first. When config.e is set, t is called
        // unless config.d is true and E returns false. When config.e is null, x is called with
        // finishStatus.b, but only if finishStatus.a is set.
        B1_2 sentryHub = (B1_2) this.self;
        R1_2 listener = sentryHub.q;
        if (listener != null) {
            listener.a(event);
        }
        B1_2.b_2 finishStatus = sentryHub.f;
        Q1_2 config = sentryHub.r;
        if (config.e != null) {
            if (!config.d || sentryHub.E()) {
                sentryHub.t();
                return;
            }
        } else if (finishStatus.a) {
            sentryHub.x(finishStatus.b, null);
        }
    }

    @Override
    public Object apply(Object obj) {
        d0_2 session = (d0_2) this.self;
        Void ignored = (Void) obj;
        M_2 sessionProcessor = session.d;
        boolean initialized = false;
        if (session.i == d0_2.b_2.SESSION_INITIALIZED) {
            initialized = true;
        }
        e_2.d("Invalid state state:" + session.i, initialized);
        // Every surface in session.h must be an a0_2; each one is cast and collected into the list
        // that is given, together with the processor, to the new z_2 stored in session.g.
        List<DeferrableSurface> surfaces = session.h.b();
        ArrayList arrayList = new ArrayList();
        for (DeferrableSurface deferrableSurface : surfaces) {
            e_2.d("Surface must be SessionProcessorSurface", deferrableSurface instanceof a0_2);
            arrayList.add((a0_2) deferrableSurface);
        }
        session.g = new z_2(sessionProcessor, arrayList);
        z.M_2.a("ProcessingCaptureSession", "== onCaptureSessinStarted (id = " + session.m + ")");
        session.a.h();
        // The state moves to ON_CAPTURE_SESSION_STARTED before the pending config f and the
        // pending j are applied; j is cleared afterwards so it is applied only once.
        session.i = d0_2.b_2.ON_CAPTURE_SESSION_STARTED;
        u_2 sessionConfig = session.f;
        if (sessionConfig != null) {
            session.g(sessionConfig);
        }
        if (session.j != null) {
            session.e(session.j);
            session.j = null;
        }
        return null;
    }

    @Override
    public void b(long time, w_2 flags) {
        // self must be an N1.e_2; its L field is handed on together with time and flags.
        f_2.a(time, flags, ((N1.e_2) this.self).L);
    }

    @Override
    public Object d() {
        // Returns TRUE only when a startup_crash file exists in the outbox directory, and deletes
        // the file as it is found, so a later call after a successful delete returns FALSE. A
        // failed delete is logged but still reports TRUE. A null outbox path, or any exception
        // while checking, yields FALSE.
        int i = io.sentry.android.core.cache.a_2.j;
        SentryOptions sentryOptions = (SentryAndroidOptions) this.self;
        String outboxPath = sentryOptions.getOutboxPath();
        boolean markerExists = false;
        if (outboxPath == null) {
            sentryOptions.getLogger().c(SentryLevel.DEBUG, "Outbox path is null, the startup crash marker file does not exist");
        } else {
            File file = new File(outboxPath, "startup_crash");
            try {
                boolean exists = file.exists();
                if (exists) {
                    if (!file.delete()) {
                        sentryOptions.getLogger().c(SentryLevel.ERROR, "Failed to delete the startup crash marker file. %s.", file.getAbsolutePath());
                    }
                    return Boolean.valueOf(exists);
                }
                markerExists = exists;
            } catch (Throwable e) {
                sentryOptions.getLogger().b(SentryLevel.ERROR, "Error reading/deleting the startup crash marker file on the disk", e);
            }
        }
        return Boolean.valueOf(markerExists);
    }

    @Override
    public void f(TabLayout.f_2 tab, int i) {
        // Sets the tab text from the pager position: positions 0 and 1 are valid for the main
        // activity, and 0 to 2 for the friends list. Any other position throws
        // IllegalArgumentException.
        String string;
        switch (this.variant) {
            case 0:
                MainActivity receiver = (MainActivity) this.self;
                if (i == 0) {
                    string = receiver.getString(R.string.home);
                } else if (i == 1) {
                    string = receiver.getString(R.string.launch_pad);
                } else {
                    throw new IllegalArgumentException("Invalid View Pager Position");
                }
                tab.a(string);
                return;
            default:
                FriendsListFragment receiver2 = (FriendsListFragment) this.self;
                if (i == 0) {
                    // If G() yields null, null is passed to tab.a instead of a string.
                    Context context = receiver2.G();
                    string = context != null ? context.getString(R.string.empty_string) : null;
                } else if (i == 1) {
                    Context context = receiver2.G();
                    string = context != null ? context.getString(R.string.offline_tab_title) : null;
                } else if (i == 2) {
                    Context context = receiver2.G();
                    string = context != null ? context.getString(R.string.diamond_icon_tab_title) : null;
                } else {
                    throw new IllegalArgumentException("Invalid Friends List View Pager Position");
                }
                tab.a(string);
                return;
        }
    }

    @Override
    public void invoke(Object obj) {
        ((x_2.c_2) obj).onCues((L0.c_2) this.self);
    }

    @Override
    public void run(J_2 scope) {
        // self must be an E0_2; it is passed to Hub.b together with the scope.
        Hub.b((E0_2) this.self, scope);
    }
}
