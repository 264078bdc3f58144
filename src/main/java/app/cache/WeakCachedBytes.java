/*
 * Serves bytes from a weakly held cache, calling the subclass's computeBytes only when no live
 * copy remains; the lock makes concurrent callers share one computed array.
 */
package app.cache;

import java.lang.ref.WeakReference;

public abstract class WeakCachedBytes extends BytesSource {
    public static final WeakReference EMPTY_REF = new WeakReference<>(null);

    public WeakReference cachedRef = EMPTY_REF;

    public WeakCachedBytes(byte[] bytes) {
        super(bytes);
    }

    public abstract byte[] computeBytes();

    // Recomputes the bytes once the weakly held copy has been collected.
    @Override
    public final byte[] getBytes() {
        byte[] result;
        synchronized (this) {
            WeakReference ref = cachedRef;
            result = (byte[]) ref.get();
            // Null covers both the initial EMPTY_REF and an array that has been collected.
            if (result == null) {
                result = computeBytes();
                cachedRef = new WeakReference<>(result);
            }
        }
        return result;
    }
}
