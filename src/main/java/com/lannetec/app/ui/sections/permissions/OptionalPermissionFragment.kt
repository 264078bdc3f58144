package com.lannetec.app.ui.sections.permissions

import androidx.viewbinding.ViewBindings
import listeners.OptionalOpenSettingsListener
import app.ui.actions.ActionClickListener
import app.files.Logger
import app.files.PermissionManager
import retrofit2.Call
import navigation.Navigator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.OptionalPermissionBinding
import androidx.fragment.app.DialogFragment
import android.content.DialogInterface
import java.util.ArrayList

/**
 * Dialog content comes entirely from the arguments: image, title, body, both button texts,
 * permission and shouldOpenSettings.
 */
class OptionalPermissionFragment : DialogFragment() {
    private val args get() = arguments
    private val shownDialog get() = dialog

    private val TAG = "OptionalPermissionFragment"
    private var binding: OptionalPermissionBinding? = null
    private val pendingTasks = ArrayList<Call<*>?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.log(TAG, "onCreateView()")

        // An existing binding is reused, so a repeat call returns the same root without inflating
        // again or attaching new listeners.
        val existingBinding = binding
        if (existingBinding != null) {
            return existingBinding.root
        }

        val newBinding = inflateBinding(inflater, container)
        binding = newBinding

        // The 31 state set here is reset by applyFadeState(false) in onDismiss.
        Navigator.rootLayoutFragment?.applyFadeState()

        // Transparent window background, so only the layout's own drawing shows.
        shownDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // A missing "image" argument gives 0, which leaves the ImageView without an image.
        newBinding.image.setImageResource(args?.getInt("image") ?: 0)
        newBinding.title.text = args?.getString("title")
        newBinding.body.text = args?.getString("body")
        newBinding.acceptButton.text = args?.getString("acceptButtonText")
        newBinding.declineButton.text = args?.getString("declineButtonText")

        // With no permission argument, neither button gets a listener, so both do nothing.
        val permission = args?.getString("permission") ?: ""
        val shouldOpenSettings: Boolean = args?.getBoolean("shouldOpenSettings", false) ?: false
        if (permission.isNotEmpty()) {
            newBinding.acceptButton.setOnClickListener(OptionalOpenSettingsListener(shouldOpenSettings, permission, this@OptionalPermissionFragment))
            newBinding.declineButton.setOnClickListener(ActionClickListener(
                permission,
                2,
                this@OptionalPermissionFragment
            ))
        }

        Navigator.rootLayoutFragment?.applyFadeState()

        return newBinding.root
    }

    // Inflates the layout and binds its views, failing on the first required view that is missing
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): OptionalPermissionBinding {
        val view = inflater.inflate(2131558540, container, false)
        var missingId = 2131361977
        val body = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
        if (body != null) {
            missingId = 2131362099
            // This LinearLayout must exist but is not kept in the binding.
            if ((ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout?) != null) {
                missingId = 2131362909
                val declineButton = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                if (declineButton != null) {
                    missingId = 2131363409
                    val title = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                    if (title != null) {
                        missingId = 2131363555
                        val image = ViewBindings.findChildViewById<View>(view, missingId) as ImageView?
                        if (image != null) {
                            missingId = 2131363620
                            val acceptButton = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatButton?
                            if (acceptButton != null) {
                                return OptionalPermissionBinding(view as ConstraintLayout, body, declineButton, title, image, acceptButton)
                            }
                        }
                    }
                }
            }
        }
        // The exception names the view looked up last, which is the first one not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(TAG, "onDestroyView()")

        // Listeners are cleared before the binding is dropped, so the views keep no reference to
        // this fragment.
        if (binding != null) {
            binding!!.acceptButton.setOnClickListener(null)
            binding!!.declineButton.setOnClickListener(null)
            binding = null
        }

        // Pending calls are cancelled, and the list cleared, so no callback reaches a destroyed
        // view.
        pendingTasks.forEach {
            it?.cancel()
        }

        pendingTasks.clear()
    }

    override fun onStart() {
        super.onStart()
        shownDialog?.let { it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
    }

    override fun onCancel(dialog: DialogInterface) {
        Logger.log(TAG, "onCancel()")

        val permission = args?.getString("permission") ?: ""

        PermissionManager.cancelRequest(permission)
    }

    /**
     * A cancel leads to onCancel and then onDismiss, so cancelRequest can run twice for one
     * permission.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.log(TAG, "onDismiss()")

        val permission = args?.getString("permission") ?: ""

        PermissionManager.cancelRequest(permission)

        Navigator.rootLayoutFragment?.applyFadeState(false)
    }
}
