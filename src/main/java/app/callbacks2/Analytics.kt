package app.callbacks2

import analytics.AmplitudeWrapper
import android.view.View
import com.lannetec.app.core.NativeAndroidLayerApplication

/**
 * Tracking of one event with one property, and the view that has focus in the main activity
 * (callers hide the soft keyboard from its window).
 */
object Analytics {
    /** Tracks event (an AmplitudeWrapper.trackEvent code) with property set to value. */
    @JvmStatic
    fun track(property: AmplitudeWrapper.EventProperty, value: Any?, event: Int) {
        AmplitudeWrapper.trackEvent(event, mapOf(property to value))
    }

    /** The focused view of the main activity, or null when none has focus. */
    @JvmStatic
    fun currentFocusView(): View? = NativeAndroidLayerApplication.instance.mainActivity.currentFocus
}
