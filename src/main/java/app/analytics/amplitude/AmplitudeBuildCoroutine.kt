/*
 * Sets this Amplitude's storage and identify-intercept storage from the configured providers, then
 * builds a StorageConfig over a private per-instance directory. It installs that config through
 * the storage factory and passes it to the given amplitude's setupStorage, returning true once
 * every step has run.
 */
package app.analytics.amplitude

import app.analytics.amplitude.Amplitude
import app.analytics.identity.StorageConfig

suspend fun Amplitude.amplitudeBuildCoroutine(
    amplitude: Amplitude
): Boolean {

    storage = configuration.storageProvider.getIfStored(amplitude, null)

    identifyInterceptor =
        configuration.identifyInterceptStorageProvider.getIfStored(
            amplitude,
            "amplitude-identify-intercept"
        )

    // Mode 0 is Context.MODE_PRIVATE; for instance name "main" the directory name is
    // "amplitude-kotlin-main".
    val pluginDirectory = configuration.context.getDir("amplitude-kotlin-" + configuration.instanceName, 0)
    val logger = configuration.loggerProvider.createLogger(this)

    val storageConfig = StorageConfig(
        configuration.instanceName,
        configuration.storageFactory,
        pluginDirectory,
        logger,
        4
    )
    storageHolder = configuration.storageFactory.install(storageConfig)

    amplitude.setupStorage(storageConfig)

    return true
}
