/*
 * Kind 0 hands a captured image to a RequestHolder's handler; any other kind treats the value as a
 * memory trim level for a FragmentManager.
 */
package app.dispatch;

import androidx.fragment.app.FragmentManager;

import java.util.Objects;

public final class ResultConsumer implements p0.a_2 {
    public final int kind;
    public final Object target;

    public ResultConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {

        switch (this.kind) {
            default: {
                final Integer n = (Integer) value;
                final FragmentManager fragmentManager = (FragmentManager) this.target;
                // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE
                if (fragmentManager.J() && n == 80) {
                    // l(false) is called only when J() holds and the level is exactly 80; any
                    // other level does nothing.
                    fragmentManager.l(false);
                }
                break;
            }
            case 0: {
                final androidx.camera.core.d_2 image = (androidx.camera.core.d_2) value;
                final RequestHolder requestHolder = (RequestHolder) this.target;
                D.o_2.a();
                i3.e_2.k((String) null, requestHolder.session != null);
                // Objects.requireNonNull throws if the image has no value under the session's tag.
                // That value is then compared with the session's first stage id.
                i3.e_2.k((String) null, ((Integer) Objects.requireNonNull(image.g0().a().a.get(requestHolder.session.tag))).intValue() == ((Integer) requestHolder.session.stageIds.get(0)).intValue());
                requestHolder.handler.inputEdge.accept(new CaptureInput(requestHolder.session, image));
                // The session is cleared after the hand-off, so each session serves one image.
                requestHolder.session = null;
            }
        }

    }
}
