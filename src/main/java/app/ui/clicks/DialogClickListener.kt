package app.ui.clicks

import android.os.Build
import android.util.AndroidRuntimeException
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import app.callbacks2.Analytics
import app.callbacks2.SystemServiceLocator
import app.compat.ApiCompat
import app.diagnostics.DiagnosticLog
import app.dispatch2.BaseFragment
import app.files.Logger
import app.listeners.RegisterListener
import navigation.Navigator
import com.hcaptcha.sdk.HCaptchaConfig
import com.hcaptcha.sdk.HCaptchaException
import com.hcaptcha.sdk.HCaptchaSize
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.iap.vrcplus.PurchaseVRCPlusWelcome
import com.lannetec.app.ui.sections.invites.InviteMessage
import com.lannetec.app.ui.sections.loginFlow.new_.RegisterAccountFragment
import com.lannetec.app.ui.sections.loginFlow.new_.RegisterSuccessCallback
import com.lannetec.app.ui.sections.settings.SettingsFragment
import com.lannetec.app.ui.sections.shop.CheckoutFragment
import com.lannetec.app.ui.sections.userProfile.UserProfileFragment
import com.lannetec.app.ui.sections.userProfile.edit.customizationTypes.BackgroundCustomizationColorPickerDialog
import com.lannetec.app.ui.sections.userProfile.worlds.FavoriteWorldListAdapter
import com.lannetec.app.ui.sections.userProfile.worlds.FavoriteWorldListSortOptions
import com.lannetec.app.ui.sections.worldDetails.instances.InstanceCreationFragment
import app.captcha.HCaptchaCallback
import app.captcha.HCaptchaFactory
import app.captcha.HCaptchaInvisibleController

/**
 * This listener uses the same dispatch scheme. clickMethod picks a branch, and dialog must match
 * that branch's cast or the click throws. Any value above 7, or below 0, takes the color picker
 * branch.
 */
class DialogClickListener(@JvmField val clickMethod: Int, @JvmField val dialog: Fragment?) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickMethod) {
            0 -> {
                var dialog = dialog as FavoriteWorldListSortOptions
                dialog.onSortOptionChosen(FavoriteWorldListAdapter.SortOption.NAME)
            }
            1 -> {
                (dialog as InstanceCreationFragment).selectRegion("use")
            }
            2 -> {
                var dialog = dialog as PurchaseVRCPlusWelcome
                Navigator.openSafety(3, false)
                val fragmentManager = NativeAndroidLayerApplication.instance.context.supportFragmentManager
                (fragmentManager.findFragmentByTag("user_profile_settings_fragment") as? BaseFragment)?.dismiss()
                dialog.dismiss()
            }
            3 -> {
                var dialog = dialog as InviteMessage
                // While editing, the close button resets the message instead of dismissing it.
                if(dialog.editing) {
                    dialog.resetToDefault()
                } else {
                    Logger.log(dialog.TAG, "onCloseButtonPressed()")
                    dialog.dismiss()
                }
            }
            4 -> {
                var dialog = dialog as RegisterAccountFragment
                // The flag is set straight away, so further taps are ignored while it stays true
                // and only one attempt runs.
                if (!dialog.isCreatingAccount) {
                    Logger.log(dialog.logTag, "attemptCreateAccount()")
                    dialog.isCreatingAccount = true
                    val inputMethodManager = SystemServiceLocator.getSystemService(
                        "input_method",
                        "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager"
                    ) as InputMethodManager
                    val focusedView = Analytics.getCurrentFocus()
                    // The keyboard is hidden before the UI state refresh. A null focused view
                    // gives a null token.
                    inputMethodManager.hideSoftInputFromWindow(focusedView?.windowToken, 0)
                    dialog.updateUiState()
                    val hCaptcha = NativeAndroidLayerApplication.hCaptcha
                    hCaptcha.a()
                    hCaptcha.c.add(RegisterSuccessCallback(dialog))
                    hCaptcha.b()
                    hCaptcha.d.add(RegisterListener(dialog))
                    hCaptcha.b()
                    val activity = hCaptcha.g
                    // Sets up the verifier on first use, then starts verification
                    if (hCaptcha.h == null) {
                        // API 33 and up pass flags through ApiCompat, while older levels use the
                        // int overload. A missing package is rethrown as IllegalStateException.
                        val siteKey: String? = try {
                            (if (Build.VERSION.SDK_INT >= 33)
                                activity.packageManager.getApplicationInfo(activity.packageName, ApiCompat.metaDataFlags())
                            else
                                activity.packageManager.getApplicationInfo(activity.packageName, 128)).metaData
                                .getString("com.hcaptcha.sdk.site-key")
                        } catch (e: PackageManager.NameNotFoundException) {
                            throw IllegalStateException(e)
                        }
                        // A manifest without the site-key entry fails here, before any verifier
                        // exists.
                        if (siteKey == null) {
                            throw IllegalStateException("Add missing com.hcaptcha.sdk.site-key meta-data to AndroidManifest.xml or call getClient(context, siteKey) method")
                        }
                        val builder = HCaptchaConfig.builder()
                        builder.a = siteKey
                        val config = builder.a()
                        DiagnosticLog.enabled = config.diagnosticLog
                        DiagnosticLog.log("HCaptcha.setup")
                        val callback = HCaptchaCallback(hCaptcha)
                        try {
                            val hideDialog = config.hideDialog
                            val settings = hCaptcha.j
                            // In hidden-dialog mode the config is rebuilt with invisible size
                            // before the controller is made. Both branches store the config in use
                            // into i.
                            if (hideDialog) {
                                val invisibleBuilder = config.toBuilder()
                                invisibleBuilder.r = HCaptchaSize.INVISIBLE
                                invisibleBuilder.q = true
                                invisibleBuilder.e = false
                                invisibleBuilder.d = true
                                val invisibleConfig = invisibleBuilder.a()
                                hCaptcha.i = invisibleConfig
                                hCaptcha.h = HCaptchaInvisibleController(activity, invisibleConfig, settings, callback)
                            } else {
                                hCaptcha.h = HCaptchaFactory.newInstance(config, settings, callback)
                                hCaptcha.i = config
                            }
                        } catch (e: AndroidRuntimeException) {
                            callback.onFailure(HCaptchaException(10))
                        }
                    }
                    DiagnosticLog.log("HCaptcha.startVerification")
                    hCaptcha.f.removeCallbacksAndMessages(null)
                    val controller = hCaptcha.h
                    // With no controller, an error is stored and b() runs in place of
                    // verification.
                    if (controller == null) {
                        hCaptcha.b = HCaptchaException(10)
                        hCaptcha.b()
                    } else {
                        controller.startVerification(activity)
                    }
                }
            }
            5 -> {
                var dialog = dialog as SettingsFragment
                SettingsFragment.showSubscribedElsewhereToast(dialog)
            }
            6 -> {
                var dialog = dialog as CheckoutFragment
                // Going through the dispatcher lets registered back callbacks run before the
                // default back handling.
                dialog.hostActivity().onBackPressedDispatcher.onBackPressed()
            }
            7 -> {
                var dialog = dialog as UserProfileFragment
                dialog.attemptExitSettings()
            }
            else -> {
                var dialog = dialog as BackgroundCustomizationColorPickerDialog
                dialog.dismissInternal(false, false)
            }
        }
    }

}
