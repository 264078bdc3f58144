/*
 * Builds the login prompt bottom sheet. onCreateView inflates a LinearLayout, requires thirteen
 * child views, and keeps the root and ten of those views in a LoginPromptBinding. It then wires
 * six buttons to click listeners, each given this fragment and the "worldId" argument, and fills
 * two labels from the loginPromptSignup pattern with "Google" and "Discord". The "mobile-signup-2"
 * remote-config variant decides which of two button groups is visible, and the prompt is recorded
 * with ModalTracker. onDestroyView detaches all six listeners, drops the binding and cancels
 * pendingRequests, so the next onCreateView inflates and wires everything from scratch.
 */
package com.lannetec.app.ui.sections.root

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBindings
import analytics.AmplitudeWrapper
import analytics.ModalTracker
import app.ui.clicks3.DialogActionClickListener
import app.ui.clicks3.FragmentClickListener
import app.ui.clicks3.ProfileActionListener
import app.ui.clicks3.ProfileClickListener
import app.ui.dispatch.SwitchingClickListener
import groups.GroupJoinRequestClickListener
import java.text.MessageFormat
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.customViews.RoundedBottomSheetDialogFragment
import databinding.LoginPromptBinding
import retrofit2.Call
import app.files.Logger

class RootLayoutLoginPromptFragment() : RoundedBottomSheetDialogFragment() {
    var binding: LoginPromptBinding? = null

    private val pendingRequests: ArrayList<Call<*>> = ArrayList()
    private val tag: String = "RootLayoutLoginPromptFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.log(tag, "onCreateView()")
        // While a binding exists its root is returned as is, so listeners, labels, visibility and
        // tracking are set up once per binding.
        if (binding != null) return binding!!.root
        val rootView = inflater.inflate(R.layout.login_prompt_container_lib, container, false)
        // id holds the view currently being checked; if socialSev7Button2 is missing, the walk
        // stops there and the exception names socialSev7Button2, while the views after it are
        // never looked up.
        var id = R.id.bottomContainer
        val bottomContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.bottomContainer)
        if (bottomContainer != null) {
            id = R.id.bottomSev7ButtonsRoot
            val bottomSev7ButtonsRoot = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.bottomSev7ButtonsRoot)
            if (bottomSev7ButtonsRoot != null) {
                id = R.id.bottomSev7Button1
                val bottomSev7Button1 = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.bottomSev7Button1)
                if (bottomSev7Button1 != null) {
                    id = R.id.bottomSev7Button2
                    val bottomSev7Button2 = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.bottomSev7Button2)
                    if (bottomSev7Button2 != null) {
                        id = R.id.descriptionText
                        // descriptionText, descriptionTextSev7 and middleContainer only have to be
                        // present; they are not kept in the binding.
                        if (ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.descriptionText) != null) {
                            id = R.id.descriptionTextSev7
                            if (ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.descriptionTextSev7) != null) {
                                id = R.id.middleContainer
                                if (ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.middleContainer) != null) {
                                    id = R.id.socialSev7Button1
                                    val socialSev7Button1 = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.socialSev7Button1)
                                    if (socialSev7Button1 != null) {
                                        id = R.id.socialSev7Button2
                                        val socialSev7Button2 = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.socialSev7Button2)
                                        if (socialSev7Button2 != null) {
                                            id = R.id.socialSev7Button3
                                            val socialSev7Button3 = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.socialSev7Button3)
                                            if (socialSev7Button3 != null) {
                                                id = R.id.socialSev7ButtonLabel1
                                                val socialSev7ButtonLabel1 = ViewBindings.findChildViewById<TextView>(rootView, R.id.socialSev7ButtonLabel1)
                                                if (socialSev7ButtonLabel1 != null) {
                                                    id = R.id.topSev7Button1
                                                    val topSev7Button1 = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.topSev7Button1)
                                                    if (topSev7Button1 != null) {
                                                        id = R.id.topSev7ButtonLabel1
                                                        val topSev7ButtonLabel1 = ViewBindings.findChildViewById<TextView>(rootView, R.id.topSev7ButtonLabel1)
                                                        if (topSev7ButtonLabel1 != null) {
                                                            // The cast throws ClassCastException if the layout's
                                                            // top element is not a LinearLayout.
                                                            binding = LoginPromptBinding(
                                                                (rootView as LinearLayout),
                                                                bottomContainer,
                                                                bottomSev7ButtonsRoot,
                                                                bottomSev7Button1,
                                                                bottomSev7Button2,
                                                                socialSev7Button1,
                                                                socialSev7Button2,
                                                                socialSev7Button3,
                                                                socialSev7ButtonLabel1,
                                                                topSev7Button1,
                                                                topSev7ButtonLabel1
                                                            )
                                                            // The string lookup below goes through the main
                                                            // activity held by the application instance, not
                                                            // through this fragment's own context.
                                                            val context = NativeAndroidLayerApplication.instance.mainActivity
                                                            // Null when the fragment has no arguments or no
                                                            // "worldId" entry; the value is handed to every
                                                            // listener unchanged, null included.
                                                            val mWorldID = this.arguments?.getString("worldId")
                                                            // Every listener set here has a matching
                                                            // setOnClickListener(null) in onDestroyView(). A listener added
                                                            // to another button needs one there too.
                                                            binding!!.topSev7Button1.setOnClickListener(
                                                                (
                                                                    DialogActionClickListener(
                                                                        this,
                                                                        mWorldID
                                                                    )
                                                                )
                                                            )
                                                            // The numbers given to the listeners are passed
                                                            // through as written; socialSev7Button3 and
                                                            // socialSev7Button1 both pass 2, but to different
                                                            // listener classes.
                                                            binding!!.socialSev7Button3.setOnClickListener(
                                                                (
                                                                    ProfileActionListener(
                                                                        this,
                                                                        2,
                                                                        mWorldID
                                                                    )
                                                                )
                                                            )
                                                            binding!!.bottomSev7Button1.setOnClickListener(
                                                                (
                                                                    GroupJoinRequestClickListener(
                                                                        this,
                                                                        3,
                                                                        mWorldID
                                                                    )
                                                                )
                                                            )
                                                            binding!!.socialSev7Button1.setOnClickListener(
                                                                (
                                                                    FragmentClickListener(
                                                                        this,
                                                                        2,
                                                                        mWorldID
                                                                    )
                                                                )
                                                            )
                                                            // One pattern serves both labels; MessageFormat puts
                                                            // the name where the pattern has {0}, treats single
                                                            // quotes as quoting, and leaves the pattern
                                                            // unchanged if it has no argument.
                                                            val resources = context.getString(R.string.loginPromptSignup)
                                                            val googleLogin = MessageFormat.format(
                                                                resources,
                                                                "Google"
                                                            )
                                                            // topSev7ButtonLabel1 gets the Google text and
                                                            // socialSev7ButtonLabel1 the Discord text; both are
                                                            // set only when a new binding is built.
                                                            binding!!.topSev7ButtonLabel1.text = googleLogin
                                                            val discordLogin =
                                                                MessageFormat.format(
                                                                    resources,
                                                                    "Discord"
                                                                )
                                                            binding!!.socialSev7ButtonLabel1.text = discordLogin
                                                            // When the client is null the flag below is false,
                                                            // and the default group stays visible.
                                                            val remoteConfig = AmplitudeWrapper.client
                                                            // Only the exact value "googleremoved" counts; any
                                                            // other value, or no value at all, leaves the flag
                                                            // false.
                                                            val isGoogleRemoved = (
                                                                remoteConfig != null &&
                                                                    remoteConfig.variant("mobile-signup-2").value == "googleremoved"
                                                                )
                                                            binding!!.bottomSev7Button2.setOnClickListener(
                                                                (
                                                                    SwitchingClickListener(
                                                                        this,
                                                                        mWorldID
                                                                    )
                                                                )
                                                            )
                                                            binding!!.socialSev7Button2.setOnClickListener(
                                                                (
                                                                    ProfileClickListener(
                                                                        this,
                                                                        1,
                                                                        mWorldID
                                                                    )
                                                                )
                                                            )
                                                            // Exactly one group is visible. By default bottomContainer shows
                                                            // and bottomSev7ButtonsRoot is hidden.
                                                            // "googleremoved" swaps them.
                                                            binding!!.bottomContainer.visibility = if (isGoogleRemoved) View.GONE else View.VISIBLE
                                                            binding!!.bottomSev7ButtonsRoot.visibility = if (isGoogleRemoved) View.VISIBLE else View.GONE
                                                            // Recorded when a new binding is built, not when a
                                                            // cached root is returned.
                                                            ModalTracker.trackModal("login_cta")
                                                            return binding!!.root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the thirteen required views is missing.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(tag, "onDestroyView()")
        if (binding != null) {
            // The listeners hold this fragment, so they are detached before the binding is
            // dropped; after this the buttons no longer point back to the fragment.
            binding!!.topSev7Button1.setOnClickListener(null)
            binding!!.socialSev7Button3.setOnClickListener(null)
            binding!!.bottomSev7Button1.setOnClickListener(null)
            binding!!.socialSev7Button1.setOnClickListener(null)
            binding!!.bottomSev7Button2.setOnClickListener(null)
            binding!!.socialSev7Button2.setOnClickListener(null)
            binding = null
        }
        // Each tracked call is cancelled, and the list is then cleared so the next view starts
        // with none.
        for (request in pendingRequests) {
            if (request != null) {
                request.cancel()
            }
        }
        pendingRequests.clear()
    }
}
