/*
 * Handles clicks for several views with one listener, choosing the action by type. Types 0 and 2
 * open a preview of the notification's sender, and 1 opens the notification's group. Any other
 * type submits the step-up code typed into a LinkAccountFragment, with model as the state id. The
 * verify call is enqueued, and its outcome reaches the fragment through StepUpResultLinkHandler.
 */
package app.ui.clicks3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.api.ApiClients as LanneTecApiClients
import app.auth.CurrentUserHolder
import app.auth.StepUpAuthCallback
import app.callbacks2.Analytics
import app.callbacks2.SystemServiceLocator
import app.cosmetics.UserManager
import app.files.Logger
import app.group.GroupManager
import app.linkaccount.LinkAccountFragment
import app.linkaccount.StepUpResultLinkHandler
import com.lannetec.app.api.data.auth.StepUpAuthorization
import com.lannetec.app.api.data.notifications.Notification
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.notifications.NotificationsDataAdapter

class NotificationClickListener2(
    val holder: Any,
    val type: Int,
    val model: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // type also fixes what holder and model must be, and a mismatch fails at the cast.
        when (type) {
            0 -> {
                val viewHolder = holder as NotificationsDataAdapter.NotificationDataAdapterViewHolder
                val not = model as Notification
                // senderUserId must be set, or !! throws before any preview opens.
                UserManager.instance.showUserPreview(viewHolder.itemView, not.senderUserId!!)
            }
            1 -> {
                val viewHolder = holder as NotificationsDataAdapter.NotificationDataAdapterViewHolder
                val not = model as Notification
                GroupManager.instance.showGroupDetails(viewHolder.itemView, not.getGroupId(), null, null)
            }
            2 -> {
                val viewHolder = holder as NotificationsDataAdapter.NotificationDataAdapterViewHolder
                val not = model as Notification
                UserManager.instance.showUserPreview(viewHolder.itemView, not.senderUserId!!)
            }
            else -> {
                // Submit the entered step-up authentication code
                val context = holder as LinkAccountFragment
                val stateId = model as String
                val code = context.binding!!.codeInput.text.toString()
                // An empty code field makes the click do nothing, and the buttons stay enabled.
                if (code.isNotEmpty()) {
                    Logger.info(context.logTag, "Authorizing with step-up authentication")
                    // Buttons are disabled before the request is sent. Nothing in this branch
                    // enables them again, so that is left to the result handling.
                    context.disableButtons()
                    val app = NativeAndroidLayerApplication.instance
                    val inputMethodManager = SystemServiceLocator.get(
                        Context.INPUT_METHOD_SERVICE,
                        "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager"
                    ) as InputMethodManager
                    val views = Analytics.currentFocusView()
                    // With no focused view the token is null and is passed on as null.
                    val windowToken = if (views != null) views.windowToken else null
                    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                    val userHolder = CurrentUserHolder.instance
                    val resultHandler = StepUpResultLinkHandler(context)
                    val defaultHandler = CurrentUserHolder.DefaultHandler(0)
                    val authorization = StepUpAuthorization(code, stateId)
                    // The request pairs the typed code with the state id carried in model.
                    val call = LanneTecApiClients.authApi.stepUpVerify(authorization)
                    // The call is registered with the current-user holder before it is enqueued.
                    userHolder.trackCall(call)
                    // StepUpAuthCallback receives a default handler and a result handler bound to
                    // this fragment.
                    call.enqueue(StepUpAuthCallback(defaultHandler, resultHandler))
                }
            }
        }
    }
}
