/*
 * A one-way messenger request that finishes with null only when the reply's "ack" flag is true;
 * any other reply fails it with a zzt error.
 */
package messaging;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.zzt;

public final class OneWayRequest extends MessengerRequest {
    @Override
    public final boolean isOneWay() {
        return true;
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        if (bundle.getBoolean("ack", false)) {
            finish(null);
        } else {
            fail(new zzt("Invalid response to one way request", null));
        }
    }

    public OneWayRequest(int id, int what, Bundle data) {
        super(id, what, data);
    }
}
