/*
 * Blocks and unblocks users and groups, picking the request by the id prefix "usr_" or "grp_".
 * Blocking goes through UserManager for users, or through a group API call registered with
 * GroupManager. Each block outcome is written to the shared blockStore before the caller's
 * callback receives the success flag, and an optional report dialog for the same target follows.
 * Unblocking first shows a confirmation dialog whose positive action sends the request; the
 * unblock handler classes record blocked=false in blockStore before forwarding the flag. The block
 * prompt shows a fragment and listens for its result under one shared request key.
 */
package app.moderation

import android.content.Context
import android.os.Bundle
import app.api.ApiClients as LanneTecApiClients
import app.auth.CurrentUserHolder
import app.base.BaseManager
import app.callbacks2.BlockStore
import app.cosmetics.UserManager
import app.files.Logger
import app.files.showConfirmationDialog
import app.group.GroupBlockCallback
import app.group.GroupManager
import app.group.GroupUnblockCallback
import app.iap.ProductsCallback
import app.products.ProductListCallback
import com.lannetec.app.R
import com.lannetec.app.api.data.users.SetPlayerModeration
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.shared.block.BlockFragment
import java.text.MessageFormat

object BlockManager : BaseManager() {
    /**
     * Shared store of blocked states, written by the block lambdas here and by UserUnblockHandler
     * and GroupUnblockHandler, which reach it through BlockManager.
     */
    val blockStore = BlockStore()

    // --- Block Logic ---
    fun blockUser(callback: (Boolean) -> Unit, id: String, usrName: String, isReport: Boolean) {
        Logger.info("BlockManager", "Blocking id: $id, andReport: $isReport")
        // The two prefix checks are independent and each id can match at most one; an id with
        // neither prefix sends no request and never invokes callback.
        if (id.startsWith("usr_")) {
            UserManager.blockUser({ success ->
                blockStore.setBlocked(id, true, success)
                // callback runs only after blockStore has been updated, and the report dialog
                // below opens even when success is false, because isReport is checked on its own.
                callback(success)
                if (isReport) {
                    // Code 3 is the user type in ReportManager.openReportDialog, and usrName
                    // becomes the reported content name.
                    app.moderation.ReportManager.openReportDialog(3, id, usrName)
                }
            }, id)
        }

        if (id.startsWith("grp_")) {
            // The group completion follows the same order as the user path: store update, then
            // callback, then a type 2 (group) report dialog when isReport is set.
            val onBlocked: (Boolean) -> Unit = { success ->
                blockStore.setBlocked(id, true, success)
                callback(success)
                if (isReport) {
                    ReportManager.openReportDialog(2, id, usrName)
                }
            }

            Logger.info(GroupManager.TAG, "Blocking group with ID: $id")

            val api = LanneTecApiClients.groupApi
            val call = api.blockGroupInvitations(id)
            // The call is registered with GroupManager before it is enqueued, and
            // GroupBlockCallback is given onBlocked to deliver the outcome.
            GroupManager.register(call)
            call.enqueue(GroupBlockCallback(id, onBlocked))
        }
    }

    // --- UI Prompts ---
    /**
     * Shows the block prompt for a user or group and passes its result to the provided callback.
     */
    fun showBlockPrompt(id: String, displayName: String, iconUrl: String, callback: (Boolean) -> Unit) {
        Logger.info("BlockManager", "Showing block prompt for id: $id")
        // currentActivity supplies both the fragment manager that shows the dialog and the
        // lifecycle owner for the result listener below.
        val activity = NativeAndroidLayerApplication.instance.currentActivity
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // Create the fragment instance
        val blockFragment = BlockFragment()
        // Set arguments on the fragment
        val args = Bundle()
        args.putString("id", id)
        args.putString("name", displayName)
        args.putString("iconUrl", iconUrl)
        // The same "block_fragment" string serves as the request key here, as the fragment tag and
        // as the listener key below.
        args.putString("requestKey", "block_fragment")
        blockFragment.arguments = args

        blockFragment.show(transaction, "block_fragment")

        // Receives the prompt's result under the same request key
        fragmentManager.setFragmentResultListener(
            "block_fragment",
            activity,
            ProductsCallback(1, callback)
        )
    }

    fun showUnblockConfirmation(callback: (Boolean) -> Unit, id: String, displayName: String) {
        Logger.info("BlockManager", "Showing unblock confirmation for id: $id")

        val context: Context = NativeAndroidLayerApplication.instance.currentActivity
        // Both values are chosen by id prefix. MessageFormat fills displayName into the user
        // strings and into the group message, while the group title has no placeholder.
        val title: String?
        val message: String?

        if (id.startsWith("usr_")) {
            title = MessageFormat.format(context.getString(R.string.unblock_user), displayName)
            message = MessageFormat.format(context.getString(R.string.unblock_user_target), displayName)
        } else if (id.startsWith("grp_")) {
            title = context.getString(R.string.unblock_group)
            message = MessageFormat.format(context.getString(R.string.block_group), displayName)
        } else {
            title = context.getString(R.string.unblock)
            // Ids with any other prefix still get a confirmation, but callUnblockApi sends nothing
            // for them, so callback is never invoked.
            message = ""
        }

        // Sends the unblock request once the dialog is confirmed
        fun callUnblockApi() {
            if (id.startsWith("usr_")) {
                val unblockCallback = UserUnblockHandler(id, callback)

                Logger.info(UserManager.TAG, "Unblocking user: $id")
                val api = LanneTecApiClients.userApi
                // The body carries the action "block" and the target id and is sent to the unblock
                // endpoint. ProductListCallback gets code 4 and the handler that records the
                // result in blockStore.
                val body = SetPlayerModeration("block", id)
                val apiCall = api.unBlockUser(body)
                UserManager.register(apiCall)
                apiCall.enqueue(ProductListCallback(id, unblockCallback, 4))
            }

            if (id.startsWith("grp_")) {
                val unblockCallback = GroupUnblockHandler(id, callback)

                Logger.info(GroupManager.TAG, "Unblocking group with ID: $id")
                val api = LanneTecApiClients.groupApi
                val currentUser = CurrentUserHolder.currentUser
                // With no current user, an empty string is sent as the user id.
                val currentUserId = currentUser?.id ?: ""
                val call = api.unblockGroupInvitations(id, currentUserId)
                GroupManager.register(call)
                call.enqueue(GroupUnblockCallback(id, unblockCallback))
            }
        }

        // Only the positive action sends a request, and no negative action is passed here, so this
        // code never invokes callback on cancel. modalNamespace follows the same prefix split,
        // with null for other ids.
        showConfirmationDialog(
            titleText = title,
            messageText = message,
            positiveText = context.getString(R.string.unblock),
            positiveColor = R.color.cancelColor,
            positiveAction = ::callUnblockApi, // Directly pass the local function reference
            negativeText = context.getString(R.string.cancel),
            modalNamespace = if (id.startsWith("usr_")) "unblock_user" else (if (id.startsWith("grp_")) "unblock_group" else null)
        )
    }
}
