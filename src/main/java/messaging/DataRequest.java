/*
 * A two-way messenger request whose result is the nested "data" bundle of the reply.
 */
package messaging;

import android.os.Bundle;

public final class DataRequest extends MessengerRequest {
    @Override
    public final boolean isOneWay() {
        return false;
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        Bundle bundle2 = bundle.getBundle("data");
        // A reply without "data" finishes with Bundle.EMPTY rather than null, so callers always
        // get a bundle.
        if (bundle2 == null) {
            bundle2 = Bundle.EMPTY;
        }
        finish(bundle2);
    }

    public DataRequest(int id, int what, Bundle data) {
        super(id, what, data);
    }
}
