/*
 * Keeps the latest TimeoutSpecHolder state in stateLiveData, starting from IDLE, and mirrors
 * outcomes into a future: a Changed state becomes its value and a Failed state its exception.
 */
package app.async;

import androidx.lifecycle.u_2;

import app.workrequest.TimeoutSpecHolder;

import futures.SettableFuture;

public final class StateHolder implements TimeoutSpecHolder {
    public final u_2<TimeoutSpecHolder.State> stateLiveData = new u_2<>();
    public final SettableFuture<TimeoutSpecHolder.State.Changed> events = new SettableFuture<>();

    public StateHolder() {
        postState(TimeoutSpecHolder.IDLE);
    }

    /**
     * Every state reaches stateLiveData first; states neither Changed nor Failed leave the future
     * untouched.
     */
    public final void postState(TimeoutSpecHolder.State state) {
        this.stateLiveData.k(state);
        if (state instanceof TimeoutSpecHolder.State.Changed) {
            this.events.set((TimeoutSpecHolder.State.Changed) state);
            return;
        }
        if (state instanceof TimeoutSpecHolder.State.Failed) {
            this.events.setException(((TimeoutSpecHolder.State.Failed) state).cause);
        }
    }
}
