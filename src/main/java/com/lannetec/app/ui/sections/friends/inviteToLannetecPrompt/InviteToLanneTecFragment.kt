/*
 * Shows a bottom sheet that invites the user named in the fragment arguments to LanneTec.
 * onCreateView inflates the sheet once and reads "userName" and "discordId" from the arguments,
 * falling back to fixed strings. It then fills in the name and a formatted message, gives the
 * button's clicks to a ClickDispatcher holding this fragment and the id, and records a modal view.
 * onDestroyView clears the click listener, drops the binding and cancels any calls held in
 * disposables.
 */
package com.lannetec.app.ui.sections.friends.inviteToLannetecPrompt

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import analytics.ModalTracker
import app.callbacks.ClickDispatcher
import app.databinding.InviteToLannetecSheetBinding
import app.files.Logger
import retrofit2.Call
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.customViews.RoundedBottomSheetDialogFragment
import java.text.MessageFormat
import java.util.ArrayList

class InviteToLanneTecFragment : RoundedBottomSheetDialogFragment() {

    //region region Properties/Members

    private val TAG: String = "InviteToLanneTecFragment"

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    @JvmField var binding: InviteToLannetecSheetBinding? = null

    val disposables: ArrayList<Call<*>?> =
        ArrayList()

    //endregion

    //region region Methods

    //region lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        Logger.log(
            TAG,
            "onCreateView()"
        )

        // A binding that still exists is returned as is, so the text, click listener and tracking
        // below are not applied again.
        binding?.let {
                bound -> return bound.root
        };

        // Each lookup overwrites viewId first, so the exception below names whichever view was
        // missing.
        var viewId: Int = R.id.button

        val view: View = inflater.inflate(
            R.layout.invite_to_lannetec_sheet,
            container,
            false
        )

        view.findViewById<AppCompatButton>(
            viewId
        )?.let {

            button ->

            viewId = R.id.name_text

            view.findViewById<TextView>(
                viewId
            )?.let {

                nameText ->

                viewId = R.id.message_text

                view.findViewById<TextView>(
                    viewId
                )?.let {

                    messageText ->

                    InviteToLannetecSheetBinding(
                        view as LinearLayout,
                        button,
                        nameText,
                        messageText
                    ).apply {

                        binding = this

                        // A missing key or a missing arguments bundle both give "Unknown user".
                        val name: String = arguments?.getString(
                            "userName"
                        ) ?: "Unknown user"

                        // A missing id gives "Unknown discordId", and that text is still handed to
                        // the click dispatcher.
                        val id: String = arguments?.getString(
                            "discordId"
                        ) ?: "Unknown discordId"

                        // The string resource is read through the main activity held by the
                        // application, not through this fragment's own context.
                        val context: Context = NativeAndroidLayerApplication.
                            instance.
                            mainActivity

                        nameText.text = name

                        button.setOnClickListener(

                            ClickDispatcher(
                                this@InviteToLanneTecFragment,
                                id
                            )
                        )

                        // MessageFormat fills the name into the resource's numbered placeholder; a
                        // single quote in that resource acts as an escape and must be doubled to
                        // appear.
                        val message: String = MessageFormat.format(
                            context.getString(R.string.invite_to_lannetec_message),
                            name
                        )

                        messageText.text = message

                        // Tracked only on a fresh inflation, since a reused binding returns early
                        // before reaching this line.
                        ModalTracker.trackModal(
                            "invite_to_lannetec"
                        )

                        return root
                    }
                }
            }
        }

        // Reached only when one of the three findViewById calls returned null.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    viewId
                )
            )
        )
    }

    override fun onDestroyView() {

        super.onDestroyView()

        Logger.log(
            TAG,
            "onDestroyView()"
        )

        binding?.apply {

            // The click listener is removed before the binding is dropped, so the dispatcher no
            // longer holds this fragment through the button.
            button.setOnClickListener(
                null
            )
        };

        binding = null

        disposables.apply {

            // Pending network calls are cancelled, skipping null entries, and the list is then
            // emptied.
            forEach { it?.cancel() }

            clear()
        }
    }
    //endregion

    //endregion
}
