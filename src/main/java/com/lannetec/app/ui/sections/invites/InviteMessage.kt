/*
 * Shows a bottom sheet where the user picks one of their saved invite messages to send, or
 * rewrites the text of one message slot. On view creation it maps the "type" argument to an API
 * message type and starts a timer that loads the message list at once and every 60 seconds; the
 * first non-empty result builds the adapter, and later results only patch rows whose cooldown
 * changed. Choosing a row enables sending and records its slot, while the edit path swaps the list
 * for an editor until resetToDefault restores it. The send, save and result callback classes read
 * this fragment's public fields such as userId, messageType, editSlot and adapter. Destroying the
 * view stops the timer, drops the binding and cancels every request the timer started.
 */
package com.lannetec.app.ui.sections.invites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import analytics.ModalTracker
import app.api.ApiClients
import app.auth.CurrentUserHolder
import callbacks.ListCallback
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.customViews.RoundedBottomSheetDialogFragment
import databinding.FragmentInviteMessageBinding
import retrofit2.Call
import app.emoji.InviteManager
import app.files.Logger
import app.files.ToastUtils
import app.ui.clicks.DialogClickListener
import app.ui.clicks.DispatchingClickListener
import java.text.MessageFormat
import java.util.Timer
import java.util.TimerTask

class InviteMessage : RoundedBottomSheetDialogFragment(), InviteMessageAdapter.InviteMessageChosenListener {
    private val TAG: String = "InviteMessage"

    /**
     * Each request the timer starts is added here so onDestroyView can cancel it; the timer runs
     * tasks on its own thread, so every access locks on this list.
     */
    @JvmField
    val pendingCalls = ArrayList<Call<*>?>()

    /**
     * API message type chosen in onCreateView; SaveMessageCall also uses it to refetch a saved
     * slot.
     */
    @JvmField
    var messageType = ""
    var defaultTitle = ""
    @JvmField
    var userId = ""
    /**
     * True while the editor is shown; while set, timer refreshes leave the existing rows
     * untouched.
     */
    var editing = false
    /**
     * Slot of the message being edited, set by onMessageEdit and read by SaveMessageCall.
     */
    @JvmField
    var editSlot = 0
    /**
     * Slot of the chosen message; null until a row is selected.
     */
    @JvmField
    var slot: Int? = null
    var adapter: InviteMessageAdapter? = null

    @JvmField
    var binding: FragmentInviteMessageBinding? = null

    private var timer = Timer()
    private val REFRESH_INTERVAL_SECONDS = 60

    /**
     * Leaves the editor and restores the list and title; does nothing once the view is destroyed.
     * SaveMessageCall calls it after every save result.
     */
    fun resetToDefault() {
        val binding = binding ?: return
        editing = false
        binding.titleView.text = defaultTitle
        binding.listLayout.visibility = View.VISIBLE
        binding.editLayout.visibility = View.GONE
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        Logger.debug(TAG, "onCreateView()")

        // onDestroyView clears the binding, so a non-null binding means this view was already set
        // up and the setup below is skipped.
        if (binding != null) {
            return binding!!.root
        }

        binding = FragmentInviteMessageBinding.inflate(inflater, container, false)

        // Maps the caller's type to the API type, e.g. "requestInvite" becomes "requestResponse";
        // a missing or unknown type falls back to "response".
        messageType = when(arguments?.getString("type") ?: "") {
            "invite" -> "response"
            "request" -> "request"
            "requestInvite" -> "requestResponse"
            else -> "response"
        }

        defaultTitle = arguments?.getString("title") ?: "Send Message"
        binding!!.titleView.text = defaultTitle

        // Periodically reload the messages to keep their cooldowns current
        timer.cancel()
        // A cancelled Timer rejects new tasks, so a fresh one is needed whenever the view is
        // built.
        timer = Timer()
        // Delay 0 runs the first fetch immediately, then every 1000 × 60 = 60,000 ms.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                val manager = InviteManager
                val list = ArrayList<com.lannetec.app.api.data.invites.InviteMessage>()
                // Without a current user the request is sent with an empty id.
                val call = ApiClients.invitesApi.getInviteMessages(CurrentUserHolder.currentUser?.id ?: "", messageType)
                manager.track(call)
                call.enqueue(ListCallback(list, 1,
                    { r: ArrayList<com.lannetec.app.api.data.invites.InviteMessage> ->
                        if (!r.isEmpty()) {
                            // An empty result changes nothing, and a result arriving after the
                            // view is gone is dropped.
                            if (binding != null) {
                                if (adapter == null) {
                                    // For requests a "no message" entry is put first and selected,
                                    // so sending is possible without choosing a saved message.
                                    if (messageType == "request") {
                                        val message = com.lannetec.app.api.data.invites.InviteMessage(
                                            false, "", NativeAndroidLayerApplication.instance.getString(R.string.messages_no_message),
                                            messageType, 0, null, ""
                                        )

                                        r.add(0, message)

                                        adapter = InviteMessageAdapter(r, this@InviteMessage)

                                        binding!!.recyclerView.adapter = adapter
                                        onMessageSelected(message)
                                    } else {
                                        adapter = InviteMessageAdapter(r, this@InviteMessage)
                                        binding!!.recyclerView.adapter = adapter
                                    }
                                } else if (!editing) {
                                    // Rows are matched by slot and replaced only when the
                                    // remaining cooldown differs; e.g. if slot 2 drops from 15 to
                                    // 0 minutes, only that row is rebound, and messages with no
                                    // matching row are ignored.
                                    for (message in r) {
                                        val position = adapter!!.items.indexOfFirst { it.slot == message.slot }
                                        if (position != -1 && adapter!!.items[position].remainingCooldownMinutes != message.remainingCooldownMinutes) {
                                            adapter!!.items[position] = message
                                            adapter!!.notifyItemChanged(position)
                                        }
                                    }
                                }
                            }
                        }
                    }
                ))
                // Locked with the same monitor onDestroyView uses.
                synchronized(pendingCalls) {
                    pendingCalls.add(call)
                }
            }
        }, 0, 1000 * REFRESH_INTERVAL_SECONDS.toLong())

        userId = arguments?.getString("id") ?: ""

        // Send stays dimmed and disabled until onMessageSelected runs.
        binding!!.sendButton.alpha = 0.5f
        binding!!.sendButton.isEnabled = false
        binding!!.sendButton.isClickable = false
        binding!!.sendButton.setOnClickListener(InviteActionClickListener(this@InviteMessage))
        binding!!.closeButton.setOnClickListener(DialogClickListener(3, this))
        binding!!.editLayout.visibility = View.GONE
        binding!!.cancelButton.setOnClickListener(DispatchingClickListener(3, this))
        binding!!.saveButton.setOnClickListener(SaveMessageClickListener(this))
        binding!!.messageEdit.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Save is enabled only while the edited text is non-empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val binding = binding ?: return
                binding.saveButton.isEnabled = s != null && s.isNotEmpty()
            }
        })

        ModalTracker.trackModal(when(messageType) {
            "response" -> "invite_message_response"
            "request" -> "invite_message_request"
            "requestResponse" -> "invite_message_request_response"
            else -> "invite_message_response"
        })

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(TAG, "onDestroyView()")

        // Stops further refreshes before the binding is cleared.
        timer.cancel()
        timer.purge()

        if (binding != null) {
            binding!!.sendButton.setOnClickListener(null)
            binding!!.closeButton.setOnClickListener(null)
            binding!!.cancelButton.setOnClickListener(null)
            binding!!.saveButton.setOnClickListener(null)
            binding!!.messageEdit.removeTextChangedListener(null)

            binding = null
        }

        // Cancels requests already sent, then empties the list so finished calls are not kept.
        synchronized(pendingCalls) {
            for (call in pendingCalls) {
                call?.cancel()
            }
            pendingCalls.clear()
        }
    }

    /**
     * Enables send, stores the slot and moves the check mark: the previously selected row is
     * rebound, then the message's index becomes the selection and is rebound. SaveMessageCall also
     * calls this with a freshly fetched item.
     */
    override fun onMessageSelected(message: com.lannetec.app.api.data.invites.InviteMessage) {
        if (binding == null) {
            return
        }

        binding!!.sendButton.alpha = 1.0f
        binding!!.sendButton.isEnabled = true
        binding!!.sendButton.isClickable = true
        slot = message.slot
        if (adapter != null) {
            val selectedPosition = adapter!!.selectedPosition
            if (selectedPosition != -1) {
                adapter!!.notifyItemChanged(selectedPosition)
            }
            adapter!!.selectedPosition = adapter!!.items.indexOf(message)
            adapter!!.notifyItemChanged(adapter!!.selectedPosition)
        }
    }

    /**
     * A message still on cooldown cannot be edited; the user gets a toast with the minutes left,
     * e.g. 12 filled into messages_on_cooldown. Otherwise, if the message has a slot, its text
     * goes into the editor and the slot into editSlot for the save call.
     */
    override fun onMessageEdit(message: com.lannetec.app.api.data.invites.InviteMessage) {
        Logger.debug(TAG, "onMessageEdit()")

        if (binding == null) {
            return
        }

        if (message.remainingCooldownMinutes > 0) {
            val text = MessageFormat.format(getString(R.string.messages_on_cooldown), message.remainingCooldownMinutes)
            ToastUtils.show(Toast.LENGTH_SHORT, text)
        } else {
            if (message.slot == null) {
                return
            }

            binding!!.messageEdit.setText(message.message)
            editSlot = message.slot!!
            editing = true
            binding!!.titleView.text = context?.getString(R.string.invite_message_edit)
            binding!!.listLayout.visibility = View.GONE
            binding!!.editLayout.visibility = View.VISIBLE
        }
    }
}
