/*
 * Declares token access: direct read, Play services Task, and refresh.
 */
package app.tasks2;

import com.google.android.gms.tasks.Task;

public interface TokenTaskSource {
    String getToken();

    Task<String> getTokenTask();

    void refreshToken();
}
