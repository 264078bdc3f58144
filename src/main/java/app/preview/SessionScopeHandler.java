/*
 * Sentry and CameraX callback adapter. a updates the scope's session from an event: it derives the
 * crash state, a user agent and an abnormal-exit mechanism, and ends the session if it stops being
 * Ok. h waits for a camera capture result by registering a CaptureResultListener, which it also
 * adds to a shared list.
 */
package app.preview;

import C.t_2;

import io.sentry.D1_2;
import io.sentry.N0_2;
import io.sentry.Scope;
import io.sentry.SentryLevel;
import io.sentry.k1_2;
import io.sentry.s0_2;
import io.sentry.x_2;

import java.util.ArrayList;

public final class SessionScopeHandler
implements U.b_2.c_2, Scope.b_2 {
    public final Object hub;
    public final Object session;
    public final Object hints;

    public SessionScopeHandler(Object object, Object object2, Object object3) {
        this.hub = object;
        this.session = object2;
        this.hints = object3;
    }

    @Override
    public void a(D1_2 currentSession) {
        boolean crashedOrErrored = false;
        N0_2 client = (N0_2) this.hub;
        if (currentSession != null) {
            client.getClass();
            k1_2 event = (k1_2) this.session;
            // For example, an event whose a() is non-null and that has no abnormal hint gives
            // state Crashed and crashedOrErrored true.
            boolean crashed = event.a() != null;
            String abnormalMechanism = null;
            D1_2.b_2 state;
            if (crashed) {
                state = D1_2.b_2.Crashed;
            } else {
                state = null;
            }
            if (D1_2.b_2.Crashed == state || event.b()) {
                crashedOrErrored = true;
            }
            // The user agent is null unless the request, its headers and a "user-agent" key are
            // all present.
            String userAgent = event.getRequest() != null && event.getRequest().getHeaders() != null
                    && event.getRequest().getHeaders().containsKey("user-agent")
                    ? (String) event.getRequest().getHeaders().get("user-agent") : null;
            Object sdkHint = io.sentry.util.b_2.b((x_2) this.hints);
            // An abnormal exit hint overrides the state and carries its own mechanism
            if (sdkHint instanceof io.sentry.hints.a_2) {
                abnormalMechanism = ((io.sentry.hints.a_2) sdkHint).g();
                state = D1_2.b_2.Abnormal;
            }
            // b with s0_2.e() runs only when c reports that it applied an update and the session's
            // g is no longer Ok.
            if (currentSession.c(state, userAgent, crashedOrErrored, abnormalMechanism) && currentSession.g != D1_2.b_2.Ok) {
                currentSession.b(s0_2.e());
            }
            return;
        }
        client.a.getLogger().c(SentryLevel.INFO, "Session is null on scope.withSession");
    }

    @Override
    public Object h(U.b_2.a_2 completer) {
        ((androidx.camera.view.a_2) this.hub).getClass();
        t_2 camera = (t_2) this.session;
        CaptureResultListener listener = new CaptureResultListener(completer, camera);
        ((ArrayList) this.hints).add(listener);
        // The listener runs on the executor from u6.b_2.s().
        camera.j(u6.b_2.s(), listener);
        return "waitForCaptureResult";
    }
}
