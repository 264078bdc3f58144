/*
 * Sends the given time, as a decimal string, to the client through UnityPlayer.UnitySendMessage;
 * onCreate installs it as the callback of SessionTrackingPlugin.
 */
package com.lannetec.app

import EQcY.mGgB.OAuO

import com.unity3d.player.UnityPlayer
import com.unity3d.player.UnityPlayerActivity

object UnityTimeSender : (Long) -> Unit {
    override fun invoke(timeLeft: Long) {
        UnityPlayerActivity.readyForClientAuth
        UnityPlayer.UnitySendMessage(
            OAuO.ilnc("dkF"),
            OAuO.ilnc("dkJ"), java.lang.Long.toString(timeLeft)
        )
    }
}
