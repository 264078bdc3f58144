/*
 * Models one Discord friend and derives display values from two inputs: the raw numeric status,
 * mapped to a DiscordStatus, and the reassignable activity. Icon and text follow the status only
 * while activity is ONLINE_PLAYING_GAME or ONLINE_ELSEWHERE; otherwise both show offline.
 */
package com.lannetec.app.api.data.discord

import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication

data class DiscordFriend(
    val id: String,
    val displayName: String,
    val username: String,
    val status: Int,
    var activity: DiscordActivity
) {
    /**
     * Collapsed entries get odd keys 1, 3, 5, 7 and expanded ones get even keys 2, 4, 6, 8, in the
     * order playing, elsewhere, offline, unknown. Each activity's collapsed key therefore sorts
     * just before its expanded one; OFFLINE gives 5 or 6.
     */
    fun discordSortOrder(isCollapsed: Boolean): Int {
        if (isCollapsed) {
            if (activity === DiscordActivity.ONLINE_PLAYING_GAME) return 1
            if (activity === DiscordActivity.ONLINE_ELSEWHERE) return 3
            if (activity === DiscordActivity.OFFLINE) return 5
            return if (activity === DiscordActivity.UNKNOWN) 7 else 999
        } else {
            if (activity === DiscordActivity.ONLINE_PLAYING_GAME) return 2
            if (activity === DiscordActivity.ONLINE_ELSEWHERE) return 4
            if (activity === DiscordActivity.OFFLINE) return 6
            if (activity === DiscordActivity.UNKNOWN) return 8
        }
        return 999
    }

    val statusIcon: Int
        get() {
            if (activity === DiscordActivity.ONLINE_PLAYING_GAME || activity === DiscordActivity.ONLINE_ELSEWHERE) {
                // Only ONLINE, IDLE and DND get their own icon; BLOCKED, INVISIBLE, STREAMING and
                // UNKNOWN fall to offline.
                return when (discordStatus) {
                    DiscordStatus.ONLINE -> R.drawable.status_online
                    DiscordStatus.IDLE -> R.drawable.status_away
                    DiscordStatus.DND -> R.drawable.status_busy
                    else -> R.drawable.status_offline
                }
            }
            return R.drawable.status_offline
        }

    /**
     * Uses the same mapping as statusIcon, but the strings are fetched from the application
     * instance on every read, so that instance must already be set.
     */
    val statusText: String
        get() = if (activity === DiscordActivity.ONLINE_PLAYING_GAME || activity === DiscordActivity.ONLINE_ELSEWHERE) {
            when (discordStatus) {
                DiscordStatus.ONLINE -> NativeAndroidLayerApplication.instance.getString(
                    R.string.status_online)
                DiscordStatus.IDLE -> NativeAndroidLayerApplication.instance.getString(
                    R.string.status_away)
                DiscordStatus.DND -> NativeAndroidLayerApplication.instance.getString(
                    R.string.status_busy)
                else -> NativeAndroidLayerApplication.instance.getString(
                    R.string.status_offline)
            }
        } else NativeAndroidLayerApplication.instance.getString(
            R.string.status_offline)

    /**
     * Drives discordSortOrder, statusIcon and statusText; because it is a var, those results
     * change if it is reassigned.
     */
    enum class DiscordActivity {
        ONLINE_PLAYING_GAME, ONLINE_ELSEWHERE, OFFLINE, UNKNOWN
    }

    // Maps the raw Discord status code to a DiscordStatus.
    val discordStatus: DiscordStatus
        get() {
            // For example, 3 gives IDLE, and any code outside 0 to 6, negatives included, gives
            // UNKNOWN.
            return when (status) {
                0 -> DiscordStatus.ONLINE
                1 -> DiscordStatus.OFFLINE
                2 -> DiscordStatus.BLOCKED
                3 -> DiscordStatus.IDLE
                4 -> DiscordStatus.DND
                5 -> DiscordStatus.INVISIBLE
                6 -> DiscordStatus.STREAMING
                else -> DiscordStatus.UNKNOWN
            }
        }
    enum class DiscordStatus {
        ONLINE, OFFLINE,
        BLOCKED, IDLE, DND,
        INVISIBLE, STREAMING, UNKNOWN
    }
}
