/*
 * Fails the given MessengerClient with a timeout message if it is still in state 1 when this runs.
 */
package messaging;

public final class BindTimeout implements Runnable {
    public final MessengerClient client;

    public BindTimeout(MessengerClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        MessengerClient client = this.client;
        synchronized (client) {
            // Any other state means binding already finished or failed, so the timeout does
            // nothing.
            if (client.state != 1) {
                return;
            }
            client.fail("Timed out while binding");
        }
    }
}
