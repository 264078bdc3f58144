package device

import android.os.PowerManager
import java.util.WeakHashMap

/**
 * Weakly keyed map from wake locks to their tags.
 */
object WakeLockRegistry {

    @JvmField
    val wakeLockTags = WeakHashMap<PowerManager.WakeLock, String>()
}
