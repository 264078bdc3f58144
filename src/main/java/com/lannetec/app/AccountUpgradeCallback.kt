/*
 * Handles the answer to the account token verification that handleDeepLink sends when a link
 * carries both a user id and token data. A failed status logs the parsed error body and re-runs
 * the session login through MainActivity.reloadSession. A successful answer with no body only
 * logs. With a body, the upgrade dialog moves to its second step with the token and display name,
 * reusing the fragment already shown under its tag or showing a new one with arguments. A
 * transport failure also reloads the session.
 */
package com.lannetec.app

import EQcY.mGgB.OAuO

import android.os.Bundle
import android.util.Log

import app.helpers.getErrorMessage

import com.lannetec.app.api.data.accounts.UpgradeInfo
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.upgradeFlow.AccountUpgradeFragment

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountUpgradeCallback(
    val userId: String,
    val activity: MainActivity,
    val emailToken: String
) : Callback<UpgradeInfo> {

    override fun onResponse(call: Call<UpgradeInfo>, response: Response<UpgradeInfo>) {
        val tag = OAuO.ilnc("dk3S")
        if (!response.isSuccessful) {
            val jsonError = getErrorMessage(response.errorBody())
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
        // The fragment manager comes from the main activity the application recorded, which
        // onCreate sets to the latest MainActivity, not from the activity passed in.
        val fragmentManager =
            NativeAndroidLayerApplication.getInstance().mainActivity.supportFragmentManager

        val upgradeTag = OAuO.ilnc("dk38")
        val currentUpgradeFragment =
            fragmentManager.findFragmentByTag(upgradeTag)
        // The tag lookup keeps one upgrade dialog: a second verification answer moves the shown
        // dialog on instead of stacking another.
        if (currentUpgradeFragment is AccountUpgradeFragment) {

            Log.i(tag, OAuO.ilnc("dk3I"))
            currentUpgradeFragment.showStep2(emailToken, wearCompatInfo.displayName)
        } else {
            Log.i(tag, OAuO.ilnc("dk3C"))

            val newUpgradeFragment = AccountUpgradeFragment()
            val wearCompatArgs = Bundle()
            wearCompatArgs.putString(OAuO.ilnc("dk3r"), userId)
            wearCompatArgs.putString(OAuO.ilnc("dk34"), emailToken)
            // The keys the upgrade dialog reads to resume at its second step.
            wearCompatArgs.putString("emailToken", emailToken)
            wearCompatArgs.putString("displayName", wearCompatInfo.displayName)
            newUpgradeFragment.arguments = wearCompatArgs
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
