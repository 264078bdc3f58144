package app.compat.throwable

import app.util2.ThrowableSuppressor

/**
 * Uses Throwable.addSuppressed unless the Android SDK level is known to be below 19.
 */
open class ThrowableSuppressionCompat : ThrowableSuppressor() {

    final override fun suppress(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersion.sdkInt
        // An unknown level, such as off Android, is treated as supporting addSuppressed.
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.suppress(cause, exception)
        }
    }

    object SdkVersion {
        // Read reflectively so this also works where android.os.Build is absent
        val sdkInt: Int? = try {
            (Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int)
                ?.takeIf { it > 0 }
        } catch (e: Throwable) {
            // Any failure, including a missing class, leaves the level unknown; non-positive
            // values are also ignored.
            null
        }
    }
}
