/*
 * Forwards launches, unregistration and contract lookups to a launcher held in a shared
 * AtomicReference, so this wrapper can be handed out while that reference is still empty. The
 * reference is filled elsewhere and cleared here on unregister.
 */
package app.dispatch2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredResultCallback extends ActivityResultLauncher<Object> {
    public final AtomicReference delegate;

    public DeferredResultCallback(AtomicReference atomicReference) {
        this.delegate = atomicReference;
    }

    @Override
    public final void launch(Object obj, ActivityOptionsCompat options) {
        ActivityResultLauncher launcher = (ActivityResultLauncher) this.delegate.get();
        // An empty reference means no real launcher is available yet, so the launch fails loudly
        // instead of being dropped.
        if (launcher != null) {
            launcher.launch(obj, options);
            return;
        }
        throw new IllegalStateException("Operation cannot be started before fragment is in created state");
    }

    @Override
    public final void unregister() {
        // getAndSet(null) clears the reference atomically, so a repeated unregister finds null and
        // does nothing, and later launches throw.
        ActivityResultLauncher launcher = (ActivityResultLauncher) this.delegate.getAndSet(null);
        if (launcher != null) {
            launcher.unregister();
        }
    }

    @Override
    public final ActivityResultContract<Object, ?> getContract() {
        return ((ActivityResultLauncher<Object>) this.delegate.get()).getContract();
    }
}
