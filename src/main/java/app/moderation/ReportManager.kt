/*
 * Category and reason lookups return null when MainActivity.config, its map or the key is missing,
 * and label lookup needs the current activity for getString. BlockManager opens the report dialog
 * after a block that has isReport set, using code 3 for users and 2 for groups. openReportDialog
 * turns the code into a lowercase type string and passes it to ReportFragment with the id and
 * name. getCategory, getReason and getReasonText only forward to the longer-named functions.
 */
package app.moderation

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.base.BaseManager
import app.files.Logger
import navigation.Navigator
import com.lannetec.app.R
import com.lannetec.app.api.data.reports.ReportCategory
import com.lannetec.app.api.data.reports.ReportReason
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity
import com.lannetec.app.ui.sections.shared.reports.ReportFragment
import java.util.Locale

/**
 * Static object for managing content reports.
 *
 * It opens the report dialog for users, worlds, groups and events, maps report reason keys
 * to localized strings, and looks up report categories and reasons in the application config.
 */
object ReportManager : BaseManager() {
    const val TAG = "ReportManager"

    fun getReportCategory(categoryKey: String): ReportCategory? {
        val config = MainActivity.config
        return config?.reportCategories?.get(categoryKey)
    }

    /**
     * Unknown keys are logged and returned unchanged, so a label is always produced. For example,
     * "spam" comes back as "spam".
     */
    fun getReportReasonLabel(reasonKey: String): String {
        // The context is read before the key is matched, so currentActivity is needed even for
        // keys that fall back.
        val context: Context = NativeAndroidLayerApplication.instance.currentActivity
        val labelRes: Int
        when (reasonKey) {
            "threatening" -> labelRes = R.string.reason_threatening
            "cancellation" -> labelRes = R.string.reason_billing_cancellation
            "sexual" -> labelRes = R.string.reason_sexual
            "harassing" -> labelRes = R.string.reason_par
            "billing" -> labelRes = R.string.reason_billing_issues
            "gore" -> labelRes = R.string.reason_gore
            "none" -> labelRes = R.string.reason_none
            "child" -> labelRes = R.string.reason_child_safety
            "other" -> labelRes = R.string.reason_other
            "integrity" -> labelRes = R.string.reason_platform_integrity
            "warnings" -> labelRes = R.string.reason_warnings
            "hacking" -> labelRes = R.string.reason_hacking
            "hateful" -> labelRes = R.string.reason_hateful
            "security" -> labelRes = R.string.reason_notable_security
            "renewal" -> labelRes = R.string.reason_renewal
            "copyright" -> labelRes = R.string.reason_infringements
            "service" -> labelRes = R.string.reason_service_quality
            else -> {
                Log.w(TAG, "No localization found for report reason key: $reasonKey")
                // Fallback: return the key itself
                return reasonKey
            }
        }
        return context.getString(labelRes)
    }

    fun getCategory(categoryKey: String) = getReportCategory(categoryKey)

    fun getReason(reasonKey: String) = getReportReason(reasonKey)

    fun getReasonText(reasonKey: String) = getReportReasonLabel(reasonKey)

    fun getReportReason(reasonKey: String): ReportReason? {
        val config = MainActivity.config
        return config?.reportReasons?.get(reasonKey)
    }

    // Content type: 1 event, 2 group, 3 user, 4 world
    fun openReportDialog(type: Int, contentId: String, contentName: String) {
        // Unknown codes log "null" here, then throw in the mapping below.
        Logger.info(ReportManager.TAG, "Reporting content type: ${when (type) {
            1 -> "EVENT"
            2 -> "GROUP"
            3 -> "USER"
            4 -> "WORLD"
            else -> "null"
            }}")
        
        // Any code outside 1..4 throws NullPointerException, so no dialog opens for it.
        val typeString = when (type) {
            1 -> "event"
            2 -> "group"
            3 -> "user"
            4 -> "world"
            else -> throw NullPointerException()
        }
        // The mapped strings are already lowercase, so lowercase(Locale.ROOT) leaves them
        // unchanged.
        val lowerType = typeString.lowercase(Locale.ROOT)

        val fragment = ReportFragment()

        val args = Bundle()
        args.putString("type", lowerType)
        args.putString("contentId", contentId)
        args.putString("contentName", contentName)
        fragment.arguments = args

        // When Navigator.rootLayoutFragment is null, no dialog is shown and nothing is logged.
        // Otherwise it is shown through the root fragment's child fragment manager.
        val parentFragment = Navigator.rootLayoutFragment
        if (parentFragment != null) {
            fragment.show(parentFragment.childFragmentManager, "reportFragment")
        }
    }
}
