package app.executor;

import java.util.concurrent.Executor;

/**
 * Executor that hands each task to the executor held by the
 * {@link AppTaskExecutor#getInstance()} delegate.
 */
public final class MainThreadExecutor implements Executor {

    @Override
    public final void execute(Runnable runnable) {
        // The instance is looked up on every call, so tasks go to whatever delegate the singleton
        // holds at that moment.
        AppTaskExecutor.getInstance().delegate.executor.execute(runnable);
    }
}
