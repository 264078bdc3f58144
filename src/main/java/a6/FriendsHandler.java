package a6;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs friend-list work, such as the widget's online-friend count, one task at a time on its own
 * background thread.
 */
public final class FriendsHandler implements Executor {
    public static final FriendsHandler INSTANCE = new FriendsHandler();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private FriendsHandler() {}

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
