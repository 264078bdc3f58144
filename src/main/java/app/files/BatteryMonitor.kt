package app.files

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.lannetec.app.core.NativeAndroidLayerApplication

/**
 * The battery charge in percent, read from the last battery broadcast; null when unknown.
 */
object BatteryMonitor {
    val batteryLevel: Float?
        get() {
            val status = NativeAndroidLayerApplication.instance.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return null
            val level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            if (level < 0 || scale <= 0) return null
            return level * 100f / scale
        }
}
