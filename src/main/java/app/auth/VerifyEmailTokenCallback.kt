/*
 * Retrofit callback for email token verification in the account upgrade flow. On success it hands
 * the token and the returned display name to the AccountUpgradeFragment tagged account_upgrade. An
 * open fragment moves to step 2; otherwise a new one is shown with both values as arguments. An
 * HTTP error shows the parsed error as a long toast. Both that path and a network failure then
 * refetch the current user and complete login.
 */
package app.auth

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import app.files.Logger
import app.files.ToastUtils
import app.helpers.getErrorMessage
import com.lannetec.app.api.data.accounts.UpgradeInfo
import com.lannetec.app.api.data.users.User
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.upgradeFlow.AccountUpgradeFragment

/**
 * Callback for email token verification requests.
 */
class VerifyEmailTokenCallback(
    val emailToken: String
) : Callback<UpgradeInfo?> {

    override fun onResponse(call: Call<UpgradeInfo?>,
        response: Response<UpgradeInfo?>
    ) {
        if (response.isSuccessful) {
            val body = response.body()
            // A successful reply without a body ends here: no fragment is shown and login is not
            // completed.
            if (body == null) {
                Log.e("VerifyEmailFlow", "Failed to verify email token: response body is null", null)
                return
            }

            Logger.info("VerifyEmailFlow", "Email token verified successfully")

            val fm = NativeAndroidLayerApplication.instance.mainActivity.supportFragmentManager
            val currentFragment = fm.findFragmentByTag("account_upgrade")
            // Also false when no fragment carries the tag, because findFragmentByTag then returns
            // null.
            if (currentFragment is AccountUpgradeFragment) {
                Logger.info("VerifyEmailFlow", "AccountUpgradeFragment found, showing step 2")
                currentFragment.showStep2(emailToken, body.displayName)
            } else {
                Logger.info("VerifyEmailFlow", "AccountUpgradeFragment not found, opening fragment again")
                val upgradeFragment = AccountUpgradeFragment()
                // Passes the same two values that showStep2 receives, under the keys emailToken
                // and displayName.
                val args = Bundle().apply {
                    putString("emailToken", emailToken)
                    putString("displayName", body.displayName)
                }
                upgradeFragment.arguments = args
                upgradeFragment.show(fm, "account_upgrade")
            }
        }
        else {
            val errorMessage = getErrorMessage(response.errorBody())
            Log.e("VerifyEmailFlow", "Failed to verify email token: $errorMessage", null)
            ToastUtils.show(Toast.LENGTH_LONG, errorMessage)
            CurrentUserHolder.fetchCurrentUser { user: User ->
                AuthManager.completeLogin(user, false)
            }
        }
    }

    override fun onFailure(call: Call<UpgradeInfo?>,
        t: Throwable
    ) {
        // Unlike the HTTP error path, no toast is shown before login continues.
        Log.e("VerifyEmailFlow", "Failed to verify email token: " + t.message, null)
        CurrentUserHolder.fetchCurrentUser { user: User ->
            AuthManager.completeLogin(user, false)
        }
    }
}
