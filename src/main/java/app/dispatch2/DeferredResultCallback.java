package app.dispatch2;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredResultCallback extends c.c_2<Object> {
    public final AtomicReference delegate;

    public DeferredResultCallback(AtomicReference atomicReference) {
        this.delegate = atomicReference;
    }

    @Override
    public final void a(Object obj) {
        // Forwards to whatever launcher the reference holds at call time, and fails if none has
        // been set yet.
        c.c_2 launcher = (c.c_2) this.delegate.get();
        if (launcher != null) {
            launcher.a(obj);
            return;
        }
        throw new IllegalStateException("Operation cannot be started before fragment is in created state");
    }
}
