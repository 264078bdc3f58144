package listeners

import android.view.View
import com.lannetec.app.api.data.invites.InviteMessage
import com.lannetec.app.ui.sections.invites.InviteMessageAdapter

/**
 * A tap on a saved invite message row: tells the adapter's listener that this message is chosen.
 */
class MessageSelectClickListener(
    private val adapter: InviteMessageAdapter,
    private val message: InviteMessage
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener.onMessageSelected(message)
    }
}
