package listeners

import android.view.View
import com.lannetec.app.api.data.invites.InviteMessage
import com.lannetec.app.ui.sections.invites.InviteMessageAdapter

/**
 * A row of the invite message list: the adapter's listener selects its message.
 */
class MessageSelectClickListener(@JvmField val adapter: InviteMessageAdapter, @JvmField val message: InviteMessage) :
    View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener.onMessageSelected(message)
    }
}
