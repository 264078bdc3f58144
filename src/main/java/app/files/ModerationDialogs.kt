/*
 * Shows the moderation dialog that lists which profile fields a ModerationResult flagged, followed
 * by a step that offers a guidelines page. OK on the first dialog either opens a follow-up dialog,
 * when isUserInfo is set, or opens the page at once. Every button path ends in onDismiss. Field
 * keys are turned into labels by FieldLabels, and every dialog goes through
 * showConfirmationDialog2, which only renames the arguments for showConfirmationDialog.
 */
package app.files

import android.content.Intent
import android.net.Uri
import com.lannetec.app.api.data.moderations.ModerationResult
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity
import java.text.MessageFormat

object ModerationDialogs {

    fun showModerationDialog(result: ModerationResult, onDismiss: () -> Unit, isUserInfo: Boolean) {
        val app = NativeAndroidLayerApplication.getInstance().getMainActivity()
        // The labels are joined with ", ", so ["bio", "image"] becomes the two localized labels
        // separated by a comma; unknown keys appear as they are.
        val fieldsText = result.fields.joinToString(", ") { FieldLabels.localizeField(app, it) }

        showConfirmationDialog2(
            title = app.getString(2131952305),
            message = MessageFormat.format(app.getString(2131952304), fieldsText),
            okLabel = app.getString(2131952307),
            onOk = {
                val appInner = NativeAndroidLayerApplication.getInstance().getMainActivity()
                if (isUserInfo) {
                    // The follow-up uses the activity fetched when OK was pressed; in it, the
                    // cancel button opens the page before calling onDismiss, while OK only calls
                    // onDismiss.
                    showConfirmationDialog2(
                        title = appInner.getString(2131952305),
                        message = MessageFormat.format(appInner.getString(2131952308), result.fields.joinToString(", ") {
                            FieldLabels.localizeField(appInner, it)
                        }),
                        okLabel = appInner.getString(2131952309),
                        onOk = { onDismiss() },
                        cancelLabel = appInner.getString(2131952310),
                        onCancel = {
                            val appInnerInner = NativeAndroidLayerApplication.getInstance()
                            appInnerInner.getMainActivity().startActivity(
                                Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse("https://guidelines.example/text-guidelines")
                                }
                            )
                            onDismiss()
                        },
                        dialogType = "MODERATION_LEARN_MORE_DIALOG"
                    )
                } else {
                    // If no app can handle ACTION_VIEW, startActivity throws
                    // ActivityNotFoundException, and onDismiss below is not reached.
                    NativeAndroidLayerApplication.getInstance().getMainActivity().startActivity(
                        Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("https://guidelines.example/text-guidelines")
                        }
                    )
                    onDismiss()
                }
            },
            cancelLabel = app.getString(2131951989),
            onCancel = onDismiss,
            dialogType = "MODERATION_DIALOG"
        )
    }

    object FieldLabels {
        /**
         * Five known keys map to string resources; any other key is returned unchanged.
         */
        fun localizeField(context: MainActivity, field: String): String {
            return when (field) {
                "displayName" -> context.getString(2131952840)
                "statusDescription" -> context.getString(2131952939)
                "bio" -> context.getString(2131952923)
                "pronouns" -> context.getString(2131952927)
                "image" -> context.getString(2131952661)
                else -> field
            }
        }
    }
}

/** The confirmation dialog under the argument names these moderation dialogs use. */
private fun showConfirmationDialog2(title: String?, message: String?, okLabel: String?, onOk: () -> Unit, cancelLabel: String? = null, onCancel: () -> Unit = {}, dialogType: String? = null) =
    showConfirmationDialog(titleText = title, messageText = message, positiveText = okLabel, positiveAction = onOk, negativeText = cancelLabel, negativeAction = onCancel, modalNamespace = dialogType)
