/*
 * Fragment that inflates a layout, checks that each required child view exists, wraps it in
 * AccountUpgradeCompleteBinding, hides the root layout's top and bottom navigation and attaches a
 * ViewActionClickListener to its button. The binding is cached, so a repeated onCreateView returns
 * the same root view until onDestroyView drops it, detaching the click listener and cancelling any
 * calls left in pendingCalls.
 */
package com.lannetec.app.ui.sections.signupFlow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import bindings.AccountUpgradeCompleteBinding
import app.ui.clicks.ViewActionClickListener
import app.files.Logger
import navigation.Navigator
import retrofit2.Call

class AccountUpgradeCompleteFragment : Fragment() {

    private val tag = "AccountUpgradeCompleteFragment"

    /**
     * Non-null between a successful onCreateView and onDestroyView.
     */
    private var binding: AccountUpgradeCompleteBinding? = null

    private val pendingCalls =
        ArrayList<Call<*>?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.log(tag, "onCreateView()")

        // Reusing an existing binding skips inflation and the navigation changes.
        val existing = binding
        if (existing != null) {
            return existing.root
        }

        // Inflate the layout and make sure every required child view is present.
        val view = inflater.inflate(2131558455, container, false)
        // missingId always holds the ID being checked, so when a lookup fails the thrown exception
        // names exactly that view; the views are checked in a fixed order and the first missing
        // one stops the search.
        var missingId = 2131361943
        if (ViewBindings.findChildViewById<ImageView>(view, 2131361943) != null) {
            missingId = 2131361977
            if (ViewBindings.findChildViewById<TextView>(view, 2131361977) != null) {
                missingId = 2131362084
                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362084) != null) {
                    missingId = 2131362085
                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362085) != null) {
                        missingId = 2131362103
                        val button = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362103)
                        if (button != null) {
                            missingId = 2131363409
                            if (ViewBindings.findChildViewById<TextView>(view, 2131363409) != null) {
                                missingId = 2131363555
                                if (ViewBindings.findChildViewById<ImageView>(view, 2131363555) != null) {
                                    // Only the button and the root ConstraintLayout are kept; the
                                    // other views are checked but not stored.
                                    val newBinding = AccountUpgradeCompleteBinding(1, button, view as ConstraintLayout)
                                    binding = newBinding

                                    // Nothing is hidden when Navigator.rootLayoutFragment is null.
                                    Navigator.rootLayoutFragment?.setTopNavVisible(false)
                                    Navigator.rootLayoutFragment?.setBottomNavVisible(false)

                                    newBinding.button.setOnClickListener(ViewActionClickListener(6, this))

                                    return newBinding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        Logger.log(tag, "cleanUp()")

        // Detaches the listener that was given this fragment, then drops the binding so the next
        // onCreateView inflates afresh.
        binding?.button?.setOnClickListener(null)
        binding = null
        for (call in pendingCalls) {
            call?.cancel()
        }
        pendingCalls.clear()
    }


}
