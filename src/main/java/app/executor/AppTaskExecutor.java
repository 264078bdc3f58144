/*
 * Lazily creates one shared AppTaskExecutor, which passes 0 to its base class and owns its own
 * TaskExecutorDelegate. It also exposes a static MainThreadExecutor.
 */
package app.executor;

import tasks.BaseTaskExecutor;

public final class AppTaskExecutor extends BaseTaskExecutor {
    public static volatile AppTaskExecutor instance;

    public static final MainThreadExecutor ioExecutor = new MainThreadExecutor();

    public final TaskExecutorDelegate delegate;

    public AppTaskExecutor() {
        super(0);
        delegate = new TaskExecutorDelegate();
    }

    /**
     * Get the singleton instance of AppTaskExecutor.
     *
     * @return The singleton instance of AppTaskExecutor.
     */
    public static AppTaskExecutor getInstance() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second null check under the lock stops two threads from each creating an instance.
        if (instance != null) {
            return instance;
        }
        synchronized (AppTaskExecutor.class) {
            if (instance == null) {
                instance = new AppTaskExecutor();
            }
        }
        return instance;
    }
}
