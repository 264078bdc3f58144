/*
 * For kind 0, fails a MessengerClient with "Service disconnected". For any other kind, reports an
 * HCaptchaException with code 6 to each listener in list d of a w7.d_2.
 */
package messaging;

import com.hcaptcha.sdk.HCaptchaException;

import java.util.ArrayList;
import java.util.Iterator;

public final class ServiceFailure implements Runnable {
    public final Object target;
    public final int kind;

    public ServiceFailure(int i, Object o) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((MessengerClient) this.target).fail("Service disconnected");
                return;
            default:
                // Each listener gets its own exception instance.
                Iterator<w7.a_2> it = ((ArrayList<w7.a_2>) ((w7.d_2) this.target).d).iterator();
                while (it.hasNext()) {
                    it.next().j(new HCaptchaException(6));
                }
                return;
        }
    }
}
