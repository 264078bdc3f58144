package app.analytics.amplitude

import app.analytics.amplitude.Amplitude
import app.analytics.logger.Logger

interface InterceptorFactory {
    /**
     * Builds a Logger for the given Amplitude instance.
     */
    fun createInterceptor(amplitude: Amplitude): Logger
}
