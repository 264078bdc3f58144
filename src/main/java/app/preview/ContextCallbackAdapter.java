/*
 * Callback adapter whose owner and argument fields are cast to whatever each implemented interface
 * needs. c clears the scope's transaction only if it is the same transaction this adapter holds. g
 * reloads mutual groups for a user id. h hands a Surface to the texture view's surface request.
 * invoke picks one of two media events by kind.
 */
package app.preview;

import android.view.Surface;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannetec.app.ui.sections.userProfile.mutuals.MutualGroupsFragment;

import io.sentry.B1_2;
import io.sentry.J_2;
import io.sentry.P_2;
import io.sentry.Scope;

import m1.o_2;

import z.M_2;
import z.Y_2;

public final class ContextCallbackAdapter
implements U.b_2.c_2,
M0.m_2.a_2,
Scope.c_2,
SwipeRefreshLayout.f_2 {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ContextCallbackAdapter(Object object, int n, Object object2) {
        this.kind = n;
        this.owner = object;
        this.argument = object2;
    }

    @Override
    public void c(P_2 current) {
        B1_2 transaction = (B1_2) this.owner;
        transaction.getClass();
        // The comparison is by reference, so an equal but different transaction object is not
        // cleared.
        if (current == transaction) {
            ((J_2) this.argument).clearTransaction();
        }
    }

    @Override
    public void g() {
        MutualGroupsFragment.Companion companion = MutualGroupsFragment.companion;
        MutualGroupsFragment fragment = (MutualGroupsFragment) this.owner;
        String userId = (String) this.argument;
        fragment.loadMutualGroups(userId);
    }

    @Override
    public Object h(U.b_2.a_2 completer) {
        TextureViewImpl textureViewImpl = (TextureViewImpl) this.owner;
        textureViewImpl.getClass();
        M_2.a("TextureViewImpl", "Surface set on Preview.");
        Y_2 surfaceRequest = textureViewImpl.surfaceRequest;
        E.a_2 executor = u6.b_2.s();
        // The request's result is passed straight to the completer, so the future finishes when
        // the surface request reports back.
        p0.a_2 resultListener = (p0.a_2<Y_2.c_2>) result -> completer.a(result);
        Surface surface = (Surface) this.argument;
        surfaceRequest.a(surface, executor, resultListener);
        // The returned string only labels the pending operation for debugging.
        return "provideSurface[request=" + textureViewImpl.surfaceRequest + " surface=" + surface + "]";
    }

    public void invoke(Object object) {
        int kind = this.kind;
        U0.b_2 listener = (U0.b_2) object;
        // Only kind 1 sends a format change. Every other kind, 0 included, sends an audio sink
        // error with argument cast to Exception.
        switch (kind) {
            case 1:
                listener.onDownstreamFormatChanged((U0.b_2.a_2) this.owner, (o_2) this.argument);
                return;
            default:
                listener.onAudioSinkError((U0.b_2.a_2) this.owner, (Exception) this.argument);
                return;
        }
    }
}
