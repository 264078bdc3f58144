/*
 * Declares a factory that creates a Logger for a given Amplitude instance.
 */
package app.analytics.amplitude

import com.amplitude.core.Amplitude
import com.amplitude.common.Logger

interface InterceptorFactory {
    fun createInterceptor(amplitude: Amplitude): Logger
}
