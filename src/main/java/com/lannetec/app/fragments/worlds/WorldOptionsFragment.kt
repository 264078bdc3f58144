/*
 * Shows a small menu of actions for one world, which is passed in the "world" argument.
 * onCreateView either reuses an existing binding or inflates and checks the layout, puts the world
 * name into button3's text, and attaches click handlers to the two buttons. onDestroyView detaches
 * the handlers, drops the binding and cancels anything held in calls.
 */
package com.lannetec.app.fragments.worlds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.lannetec.app.R
import com.lannetec.app.api.data.worlds.World
import handlers.BadgeClickListener
import java.text.MessageFormat
import listeners.ClickListener
import app.databinding.WorldOptionsBinding
import app.files.Logger
import analytics.ModalTracker
import com.lannetec.app.ui.customViews.TransparentRoundedBottomSheetDialogFragment
import retrofit2.Call

class WorldOptionsFragment : TransparentRoundedBottomSheetDialogFragment() {
    val logTag = "WorldOptionsFragment"
    val calls = ArrayList<Call<*>?>()
    var _binding: WorldOptionsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.log(logTag, "WorldOptionsFragment():onCreateView()")
        val existing = _binding
        // Returning the kept root means the world name is put into button3's text only once.
        if (existing != null) {
            return existing.root
        }
        val view = inflater.inflate(R.layout.p_world_options, container, false)
        // viewId tracks the lookup in progress, so the exception below names the first view that
        // is missing.
        var viewId = R.id.button
        val button = ViewBindings.findChildViewById<TextView>(view, R.id.button)
        if (button != null) {
            viewId = R.id.button3
            val button3 = ViewBindings.findChildViewById<TextView>(view, R.id.button3)
            if (button3 != null) {
                viewId = R.id.textView6
                val textView6 = ViewBindings.findChildViewById<TextView>(view, R.id.textView6)
                if (textView6 != null) {
                    viewId = R.id.textView7
                    val textView7 = ViewBindings.findChildViewById<TextView>(view, R.id.textView7)
                    if (textView7 != null) {
                        _binding = WorldOptionsBinding(view as LinearLayout, button, button3, textView6, textView7)
                        // The argument is required; if it is missing, this cast throws.
                        val world = arguments?.getSerializable("world") as World
                        // The label from the layout is used as a MessageFormat pattern with the
                        // world name as argument 0, so a label "Open {0}" for a world named
                        // "Lobby" becomes "Open Lobby"; any single quotes in the label act as
                        // MessageFormat quoting.
                        binding.button3.text = MessageFormat.format(binding.button3.text.toString(), world.name)
                        binding.button3.setOnClickListener(BadgeClickListener(this, 6, world))
                        binding.button.setOnClickListener(ClickListener(27, this))
                        ModalTracker.trackModal("world_options")
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(logTag, "WorldOptionsFragment():onDestroyView()")
        val existing = _binding
        if (existing != null) {
            // Handlers are cleared while the binding is still set, because binding reads _binding
            // with !! and would throw once it is null.
            existing.textView6.setOnClickListener(null)
            binding.textView7.setOnClickListener(null)
            binding.button3.setOnClickListener(null)
            binding.button.setOnClickListener(null)
            _binding = null
        }
        // Every pending call is cancelled, and the list is then emptied so that no call is
        // cancelled twice.
        for (call in calls) {
            call?.cancel()
        }
        calls.clear()
    }
}
