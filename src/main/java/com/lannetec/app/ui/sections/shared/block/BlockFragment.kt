/*
 * Shows a bottom sheet for blocking, filled from the arguments iconUrl, name, id and requestKey.
 * Once bound, it loads the avatar, formats two strings with the name, and attaches click listeners
 * built from id, name, this fragment and requestKey. The companion posts a "blocked" flag under
 * requestKey, and the callbacks then call close.
 */
package com.lannetec.app.ui.sections.shared.block

import analytics.ModalTracker
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.databinding.FragmentBlockBinding
import com.lannetec.app.ui.baseClasses.AppBottomMenu
import java.text.MessageFormat

class BlockFragment : AppBottomMenu<FragmentBlockBinding>() {
    private val screenName = javaClass.simpleName

    /** Closes the sheet once the block result is sent. */
    fun close() = dismiss()
    /**
     * Assigned in init, so the reflective lookup runs once per instance.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBlockBinding

    init {
        // Looks up the binding's static inflate method by its compiled name
        val inflateMethod = FragmentBlockBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        // Calls the static inflate with a null receiver; an exception thrown inside inflate
        // arrives wrapped in InvocationTargetException.
        bindingInflater = { inflater, parent, attachToParent ->
            inflateMethod.invoke(null, inflater, parent, attachToParent) as FragmentBlockBinding
        }
    }

    override fun onViewBound() {
        val iconUrl = arguments?.getString("iconUrl")
        core.binding?.let {
            // The progress bar is handed over with the image; the empty trailing lambda adds
            // nothing on completion.
            it.avatarImage.loadImage(iconUrl, core.binding?.progressBar) {}
        }

        // A missing name becomes an empty string, so the format calls get no null argument.
        val name = arguments?.getString("name") ?: ""
        core.binding?.footerText?.text = MessageFormat.format(getString(2131951977), name)
        core.binding?.titleText?.text = MessageFormat.format(getString(2131951973), name)

        val id = arguments?.getString("id") ?: ""
        val requestKey = arguments?.getString("requestKey") ?: ""
        // An empty key is only logged; both listeners are still bound with it.
        if (requestKey.isEmpty()) {
            Log.e(screenName, "requestKey is null or empty!", null)
        }

        core.binding?.actionButton?.bindClickListener(BlockPrimaryClickListener(id, name, this, requestKey))
        core.binding?.subtitleText?.bindClickListener(BlockSecondaryClickListener(id, name, this, requestKey))

        // Track modal based on entity type
        when {
            // Ids matching neither prefix, such as an empty id, open without tracking.
            id.startsWith("usr_") -> {
                ModalTracker.trackModal("block_user")
            }
            id.startsWith("grp_") -> {
                ModalTracker.trackModal("block_group")
            }
        }
    }

    companion object {
        // Hands the block result to the listener registered under requestKey
        fun sendBlockResult(instance: BlockFragment, requestKey: String, blocked: Boolean) {
            // A listener must be registered on this same fragment manager under requestKey.
            val fragmentManager = NativeAndroidLayerApplication.instance.context.supportFragmentManager

            val result = Bundle().apply {
                putBoolean("blocked", blocked)
            }
            // Per AndroidX, the result waits until a started listener for this key exists; a later
            // result replaces it.
            fragmentManager.setFragmentResult(requestKey, result)
        }
    }
}
