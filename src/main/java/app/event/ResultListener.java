/*
 * Listener interface whose one method, onResult, receives a TaskResult.
 */
package app.event;

import messaging.TaskResult;

public interface ResultListener {
    void onResult(TaskResult result);
}
