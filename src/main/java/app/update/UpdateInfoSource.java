/*
 * Declares one method returning a Task for app update info.
 */
package app.update;

import com.google.android.gms.tasks.Task;

public interface UpdateInfoSource {
    Task getUpdateInfoTask();
}
