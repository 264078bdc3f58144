package com.lannetec.app.ui.sections.permissions

import androidx.viewbinding.ViewBindings
import listeners.RequiredOpenSettingsListener
import app.ui.clicks3.ProfileSectionListener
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
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.RequiredPermissionBinding
import androidx.fragment.app.DialogFragment
import android.content.DialogInterface
import java.util.ArrayList
import androidx.core.text.HtmlCompat

/**
 * Same argument keys as the optional dialog, but the decline button text is never set, so the
 * layout's own text stays.
 */
class RequiredPermissionFragment : DialogFragment() {
    private val args get() = arguments
    private val shownDialog get() = dialog

    private val TAG = "RequiredPermissionFragment"
    private var binding: RequiredPermissionBinding? = null
    private val pendingTasks = ArrayList<Call<*>?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.log(TAG, "onCreateView()")

        val existingBinding = binding
        if (existingBinding != null) {
            return existingBinding.root
        }

        val newBinding = inflateBinding(inflater, container)
        binding = newBinding

        Navigator.rootLayoutFragment?.applyFadeState()

        shownDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        newBinding.image.setImageResource(args?.getInt("image") ?: 0)
        newBinding.title.text = args?.getString("title")
        // A missing body becomes "" rather than null before going through HtmlCompat.fromHtml.
        newBinding.body.text = HtmlCompat.fromHtml(args?.getString("body") ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        newBinding.acceptButton.text = args?.getString("acceptButtonText")

        val permission = args?.getString("permission") ?: ""
        val shouldOpenSettings: Boolean = args?.getBoolean("shouldOpenSettings", false) ?: false
        // With no permission argument, neither button gets a listener.
        if (permission.isNotEmpty()) {
            newBinding.acceptButton.setOnClickListener(RequiredOpenSettingsListener(shouldOpenSettings, permission, this@RequiredPermissionFragment))
            // The decline listener gets 1, where the optional dialog's decline listener gets 2.
            newBinding.declineButton.setOnClickListener(ProfileSectionListener(permission, 1, this@RequiredPermissionFragment))
        }

        return newBinding.root
    }

    // Inflates the layout and binds its views, failing on the first required view that is missing
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RequiredPermissionBinding {
        val view = inflater.inflate(2131558541, container, false)
        var missingId = 2131361977
        val body = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
        if (body != null) {
            // The decline button ID differs from the optional layout's, and no extra LinearLayout
            // is required.
            missingId = 2131362020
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
                            return RequiredPermissionBinding(view as ConstraintLayout, body, declineButton, title, image, acceptButton)
                        }
                    }
                }
            }
        }
        // The exception names the view looked up last, which is the first one missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(TAG, "onDestroyView()")

        // The fade is reset here as well as in onCancel and onDismiss, so applyFadeState(false) can
        // run more than once.
        Navigator.rootLayoutFragment?.applyFadeState(false)

        if (binding != null) {
            binding!!.declineButton.setOnClickListener(null)
            binding!!.acceptButton.setOnClickListener(null)
            binding = null
        }

        // Pending calls are cancelled so their callbacks never reach a view that is gone.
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

        // An absent permission argument is passed on as "".
        val permission = args?.getString("permission") ?: ""

        PermissionManager.cancelRequest(permission)

        Navigator.rootLayoutFragment?.applyFadeState(false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.log(TAG, "onDismiss()")

        val permission = args?.getString("permission") ?: ""

        PermissionManager.cancelRequest(permission)

        Navigator.rootLayoutFragment?.applyFadeState(false)
    }
}
