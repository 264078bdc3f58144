/*
 * Singleton BaseManager, built with argument 0, that supplies the log tag used by
 * ResponseCallback.
 */
package requests

import app.base.BaseManager

public object AvatarManager : BaseManager(0) {
    @JvmField
    public final val TAG: String = "AvatarManager"
}
