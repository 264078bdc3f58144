package app.update;

import app.tasks.PendingTask;

/**
 * Supplies update information as a pending task instead of a direct result.
 */
public interface UpdateInfoSource {
    PendingTask getUpdateInfoTask();
}
