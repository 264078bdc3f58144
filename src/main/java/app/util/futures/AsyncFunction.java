package app.util.futures;

import app.listenable.ObservableFuture;

/**
 * Maps an input to a future of the output, not to the output itself.
 */
@FunctionalInterface
public interface AsyncFunction<I, O> {
    ObservableFuture<O> apply(I i);
}
