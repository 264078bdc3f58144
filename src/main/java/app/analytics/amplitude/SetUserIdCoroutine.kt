/*
 * Replaces the stored identity's user id while keeping its device id, but only after awaitSetup
 * returns true; otherwise nothing changes.
 */
package app.analytics.amplitude

import app.analytics.identity.Identity
import app.analytics.identity.IdentityUpdateType

suspend fun Amplitude.setUserIdCoroutine(userId: String?) {

    if (!identityProvider.awaitSetup()) {
        return
    }

    val store = identity().store
    val identity = store.get()
    val oldUserId = identity.userId
    val deviceId = identity.deviceId
    val updatedIdentity = Identity(userId, deviceId)
    store.update(updatedIdentity, IdentityUpdateType.Updated)
}
