package app.analytics2

import amplitude.AmplitudeLogger
import app.analytics.amplitude.InterceptorFactory
import com.amplitude.common.Logger
import com.amplitude.core.Amplitude

class ClientProvider : InterceptorFactory {
    /**
     * Created on first use; every call returns this same instance whatever the Amplitude instance.
     */
    private val client = lazy { AmplitudeLogger() }

    override fun createInterceptor(amplitude: Amplitude): Logger {
        return client.value
    }
}
