/*
 * Closes the message sheet when the send result is true, otherwise leaves it open.
 */
package com.lannetec.app.ui.sections.invites

class SendMessageDoneCall(private val fragment: InviteMessage) : (Any?) -> Unit {

    override fun invoke(success: Any?) {
        if (success as Boolean) {
            fragment.dismiss()
        }
    }

}
