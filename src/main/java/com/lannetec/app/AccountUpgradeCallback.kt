package com.lannetec.app

import EQcY.mGgB.OAuO

import android.os.Bundle
import android.util.Log

import com.lannetec.app.fragments.upgrade.AccountUpgradeFragment

import core.UiHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import upgrade.UpgradeInfo

/**
 * Shows or updates the account upgrade dialog. An error response or a network failure reloads the
 * session. A successful empty body only logs and leaves the screen unchanged.
 */
class AccountUpgradeCallback(
    val userId: String,
    val activity: MainActivity
) : Callback<UpgradeInfo> {

    override fun onResponse(call: Call<UpgradeInfo>, response: Response<UpgradeInfo>) {
        val tag = OAuO.ilnc("dk3S")
        if (!response.isSuccessful) {
            val jsonError = UiHelper.parseError(response.errorBody())
            Log.e(tag, OAuO.ilnc("dk3s") + jsonError)
            MainActivity.reloadSession(activity)
            return
        }

        val wearCompatInfo = response.body()

        if (wearCompatInfo == null) {
            Log.e(tag, OAuO.ilnc("dk3h"))
            return
        }

        Log.i(tag, OAuO.ilnc("dk32"))
        val fragmentManager =
            NativeAndroidLayerApplication.getInstance().getMainActivity().supportFragmentManager

        val upgradeTag = OAuO.ilnc("dk38")
        val currentUpgradeFragment =
            fragmentManager.findFragmentByTag(upgradeTag)
        // Reuses an open dialog with the same tag, so a repeated link updates it instead of
        // stacking a second one.
        if (currentUpgradeFragment is AccountUpgradeFragment) {

            Log.i(tag, OAuO.ilnc("dk3I"))
            currentUpgradeFragment.updateUpgrade(userId, wearCompatInfo.upgradeToken)
        } else {
            Log.i(tag, OAuO.ilnc("dk3C"))

            val newUpgradeFragment = AccountUpgradeFragment()
            val wearCompatArgs = Bundle()
            wearCompatArgs.putString(OAuO.ilnc("dk3r"), userId)
            wearCompatArgs.putString(OAuO.ilnc("dk34"), wearCompatInfo.upgradeToken)
            newUpgradeFragment.arguments = wearCompatArgs
            // show commits asynchronously, so a response arriving before the dialog is attached
            // will not find it by tag.
            newUpgradeFragment.show(fragmentManager, upgradeTag)
        }
    }

    override fun onFailure(call: Call<UpgradeInfo>, t: Throwable) {
        val error =
            OAuO.ilnc("dk3W") + t.message
        Log.e(OAuO.ilnc("dk3f"), error)

        MainActivity.reloadSession(activity)
    }
}
