package app.ui.clicks

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment
import app.files.Logger
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.iap.vrcplus.PurchaseVRCPlusWelcome
import com.lannetec.app.ui.sections.invites.InviteMessage
import com.lannetec.app.ui.sections.loginFlow.new_.RegisterAccountFragment
import com.lannetec.app.ui.sections.settings.SettingsFragment
import com.lannetec.app.ui.sections.shop.CheckoutFragment
import com.lannetec.app.ui.sections.userProfile.UserProfileFragment
import com.lannetec.app.ui.sections.userProfile.edit.customizationTypes.BackgroundCustomizationColorPickerDialog
import com.lannetec.app.ui.sections.userProfile.worlds.FavoriteWorldListAdapter
import com.lannetec.app.ui.sections.userProfile.worlds.FavoriteWorldListSortOptions
import com.lannetec.app.ui.sections.worldDetails.instances.InstanceCreationFragment

/**
 * This listener uses the same dispatch scheme. clickMethod picks a branch, and dialog must match
 * that branch's cast or the click throws. Any value above 7 other than 10, or below 0, takes the
 * color picker branch.
 */
class DialogClickListener(@JvmField val clickMethod: Int, @JvmField val dialog: Fragment?) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickMethod) {
            0 -> {
                var dialog = dialog as FavoriteWorldListSortOptions
                dialog.optionChosen(FavoriteWorldListAdapter.SortOption.NAME)
            }
            1 -> {
                (dialog as InstanceCreationFragment).selectRegion("use")
            }
            2 -> {
                var dialog = dialog as PurchaseVRCPlusWelcome
                val fragmentManager = NativeAndroidLayerApplication.instance.context.supportFragmentManager
                (fragmentManager.findFragmentByTag("user_profile_settings_fragment") as? DialogFragment)?.dismiss()
                dialog.dismiss()
            }
            3 -> {
                var dialog = dialog as InviteMessage
                // While editing, the close button resets the message instead of dismissing it.
                if(dialog.editing) {
                    dialog.resetToDefault()
                } else {
                    Logger.log("InviteMessage", "onCloseButtonPressed()")
                    dialog.dismiss()
                }
            }
            4 -> {
                // Create account: the captcha check, then the registration (the step's own action).
                (dialog as RegisterAccountFragment).attemptCreateAccount()
            }
            5 -> {
                var dialog = dialog as SettingsFragment
                SettingsFragment.showSubscribedElsewhereToast(dialog)
            }
            6 -> {
                var dialog = dialog as CheckoutFragment
                // Going through the dispatcher lets registered back callbacks run before the
                // default back handling.
                dialog.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            7 -> {
                var dialog = dialog as UserProfileFragment
                // The profile's close-edit button: asks before unsaved edits are dropped.
                dialog.confirmDiscardChanges()
            }
            // The profile's avatar: opens the icon picker while editing.
            10 -> (dialog as UserProfileFragment).editProfilePic()
            else -> {
                var dialog = dialog as BackgroundCustomizationColorPickerDialog
                dialog.dismiss()
            }
        }
    }

}
