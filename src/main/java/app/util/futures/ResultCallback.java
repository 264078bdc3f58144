/*
 * Pair of callbacks for a result that either succeeds or fails.
 */
package app.util.futures;

public interface ResultCallback<V> {
    void onFailure(Throwable th);

    void onSuccess(V v);
}
