/*
 * Empty subclass of TaskBase that adds no members.
 */
package app.update;

import app.playcore.TaskBase;

public final class AppUpdateTask extends TaskBase {
}
