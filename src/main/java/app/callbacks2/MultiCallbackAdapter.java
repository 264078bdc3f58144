package app.callbacks2;

import T0.j0_2;

import android.content.Context;

import androidx.camera.core.impl.DeferrableSurface;

import app.lambdas.TaggedCallback;

import com.google.android.material.tabs.TabLayout;
import com.lannetec.app.ui.sections.search.SearchFragment;

import io.sentry.ScopeCallback;
import io.sentry.SentryOptions;

/**
 * Thin adapter that wraps a source object and delegates the specific callback method
 * to its original implementation.
 */
public final class MultiCallbackAdapter implements U.b_2.c_2, M0.m_2.a_2, com.google.android.material.tabs.c_2.b_2,
        io.sentry.util.d_2.a_2, ScopeCallback {

    /**
     * Each method casts owner to a different type, so only the method that matches the wrapped
     * source may be called.
     */
    public final Object owner;

    /**
     * Creates an adapter wrapping the given source.
     */
    public MultiCallbackAdapter(Object owner) {
        this.owner = owner;
    }

    /**
     * Only acts while the capture session is in the OPENED state.
     */
    public void closeIfOpened() {
        s.M_2 session = (s.M_2) owner;
        // The state check and the call both run under session.a, so the state cannot change
        // between them.
        synchronized (session.a) {
            if (session.l == s.M_2.c_2.OPENED) {
                session.m(session.g);
            }
        }
    }

    /**
     * Delegates to SentryOptions.
     */
    @Override
    public Object d() {
        return SentryOptions.b((SentryOptions) owner);
    }

    /**
     * Assigns a label to a search tab based on the tab position.
     */
    @Override
    public void f(com.google.android.material.tabs.TabLayout.f_2 tab, int position) {
        SearchFragment fragment = (SearchFragment) owner;
        String label;
        // Positions 0 to 3 map to the four search tabs, and any other position throws. A label is
        // null while the fragment returns no context.
        switch (position) {
            case 0:
                Context ctx0 = fragment.G();
                label = ctx0 != null ? ctx0.getString(2131951864) : null;
                break;
            case 1:
                Context ctx1 = fragment.G();
                label = ctx1 != null ? ctx1.getString(2131952033) : null;
                break;
            case 2:
                Context ctx2 = fragment.G();
                label = ctx2 != null ? ctx2.getString(2131952036) : null;
                break;
            case 3:
                Context ctx3 = fragment.G();
                label = ctx3 != null ? ctx3.getString(2131951958) : null;
                break;
            default:
                throw new IllegalArgumentException("Invalid Search View Pager Position");
        }
        tab.a(label);
    }

    /**
     * Returns a termination message after storing the completer in a deferrable surface.
     */
    @Override
    public Object h(U.b_2.a_2 completer) {
        DeferrableSurface surface = (DeferrableSurface) owner;
        // The completer is stored under the surface's lock. The returned text only names this
        // surface.
        synchronized (surface.a) {
            surface.d = completer;
        }
        return "DeferrableSurface-termination(" + surface + ")";
    }

    /**
     * Notifies the listener of playback parameter changes.
     */
    @Override
    public void invoke(Object listener) {
        j0_2 facade = (j0_2) owner;
        ((K0.x_2.c_2) listener).onPlaybackParametersChanged(facade.o);
    }

    /**
     * Runs a transaction callback on the given Sentry scope.
     */
    @Override
    public void run(io.sentry.J_2 scope) {
        io.sentry.android.core.internal.gestures.c_2 tracker = (io.sentry.android.core.internal.gestures.c_2) owner;
        // getClass() works as a null check: a null owner fails here before the scope is touched.
        tracker.getClass();
        scope.withTransaction(new TaggedCallback(tracker, 4, scope));
    }
}
