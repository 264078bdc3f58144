/*
 * Function whose result arrives as a future rather than directly.
 */
package app.util.futures;

import com.google.common.util.concurrent.ListenableFuture;

@FunctionalInterface
public interface AsyncFunction<I, O> {
    ListenableFuture<O> apply(I i);
}
