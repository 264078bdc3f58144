/*
 * Wraps the native Discord connection calls in Kotlin methods that do nothing when the native
 * library failed to load. Each public method checks that load flag before calling native code, and
 * getFriendsByActivity returns a newly constructed DiscordFriends instead.
 */
package com.lannetec.app.core.discord

import app.files.Logger

import com.lannetec.app.api.data.discord.DiscordFriends

object DiscordBridge {

    private const val tag = "DiscordBridge"

    /**
     * Evaluated once, when the object is first initialized; a failed load is logged and leaves the
     * bridge inert instead of crashing.
     */
    private val available = try {
        System.loadLibrary("app")
        true
    } catch (error: UnsatisfiedLinkError) {
        Logger.logError("Failed to load the native library: ", error.message, "message", tag, null)
        false
    }

    private external fun nativeStart()
    private external fun nativeStop()
    private external fun nativeUpdateTokenAndConnect(token: String)
    private external fun nativeGetFriendsByActivity(): DiscordFriends
    private external fun nativeClearFriends()

    fun start() {
        if (available) nativeStart()
    }

    fun stop() {
        if (available) nativeStop()
    }

    fun updateTokenAndConnect(token: String) {
        if (available) nativeUpdateTokenAndConnect(token)
    }

    fun getFriendsByActivity(): DiscordFriends =
        if (available) nativeGetFriendsByActivity() else DiscordFriends()

    fun clearFriends() {
        if (available) nativeClearFriends()
    }
}
