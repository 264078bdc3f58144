/*
 * Handles the result of saving an edited message. On success it fetches the saved slot again,
 * swaps the fresh item into the adapter row with the same slot if there is one, rebinds that row
 * and then selects the fresh item. Whatever the result, the fragment leaves the editor at once,
 * without waiting for that fetch.
 */
package com.lannetec.app.ui.sections.invites

import app.api.ApiClients
import responses.ResponseCallback
import app.emoji.InviteManager

class SaveMessageCall(private val userId: String, private val fragment: InviteMessage) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        if (response as Boolean) {
            val manager = InviteManager
            val call = ApiClients.invitesApi.getInviteMessage(userId, fragment.messageType, fragment.editSlot)
            manager.track(call)
            call.enqueue(
                ResponseCallback(
                    4,
                    { item: com.lannetec.app.api.data.invites.InviteMessage? ->
                        if (item != null) {
                            if (fragment.adapter != null) {
                                val position = fragment.adapter!!.items.indexOfFirst { it.slot == item.slot }
                                if (position != -1) {
                                    fragment.adapter!!.items[position] = item
                                    fragment.adapter!!.notifyItemChanged(position)
                                }
                            }

                            fragment.onMessageSelected(item)
                        }
                    }
                )
            )
        }
        fragment.resetToDefault()
    }

}
