package app.files

/**
 * Whether the store reports a newer version of the app; the in-app update check sets it and the
 * review prompt is never shown while it is true.
 */
object AppUpdateState {
    @JvmField var updateAvailable = false
}
