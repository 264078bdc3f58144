/*
 * Hosts the app's root screen: a ConstraintLayout with top and bottom nav containers, their
 * dividers, a content container and a scrim. onActivityCreated places TopNavFragment and
 * BottomNavFragment into the two containers through the child fragment manager. Other code shows
 * or hides each bar with setTopNavVisible and setBottomNavVisible and dims the screen with
 * applyFadeState, and all three do nothing unless binding is set. The binding exists only between
 * onCreateView and onDestroyView. The nav fragments and stateHolder belong to the fragment
 * instance, not to its view, so they outlast a rebuilt view.
 */
package com.lannetec.app.ui.sections.root

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.lannetec.app.R
import com.lannetec.app.ui.sections.root.navigation.BottomNavFragment
import com.lannetec.app.ui.sections.root.navigation.TopNavFragment
import databinding.RootLayoutBinding
import app.files.Logger
import app.files.StateHolder
import retrofit2.Call

class RootLayoutFragment() : Fragment() {
    var binding: RootLayoutBinding? = null

    private val pendingRequests: ArrayList<Call<*>> = ArrayList()
    private val tag: String = "RootLayoutFragment"
    /**
     * Created once with this fragment, so a rebuilt view gets the same nav fragment instances put
     * back into its containers.
     */
    private val topNavFragment = TopNavFragment()
    val bottomNavFragment = BottomNavFragment()
    val stateHolder = StateHolder()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.log(tag, "onCreateView()")
        // A cached binding short-circuits inflation and all of the view checks below.
        if (binding != null) return binding!!.root
        val rootView = inflater.inflate(R.layout.root_layout, container, false)
        // id follows the view being checked, so the exception names the first one not found; a
        // layout without contentContainer fails with that ID, even though topNavContainer and
        // topNavDivider were never checked.
        var id = R.id.scrim
        val scrim = ViewBindings.findChildViewById<View>(rootView, R.id.scrim)
        if (scrim != null) {
            id = R.id.bottomNavContainer
            val bottomNavContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.bottomNavContainer)
            if (bottomNavContainer != null) {
                id = R.id.bottomNavDivider
                val bottomNavDivider = ViewBindings.findChildViewById<View>(rootView, R.id.bottomNavDivider)
                if (bottomNavDivider != null) {
                    id = R.id.contentContainer
                    val contentContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.contentContainer)
                    if (contentContainer != null) {
                        id = R.id.topNavContainer
                        val topNavContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.topNavContainer)
                        if (topNavContainer != null) {
                            id = R.id.topNavDivider
                            val topNavDivider = ViewBindings.findChildViewById<View>(rootView, R.id.topNavDivider)
                            if (topNavDivider != null) {
                                // The cast throws ClassCastException if root_layout's top element
                                // is not a ConstraintLayout.
                                val rootLayout = rootView as ConstraintLayout
                                this.binding = RootLayoutBinding(
                                    rootLayout,
                                    scrim,
                                    bottomNavContainer,
                                    bottomNavDivider,
                                    contentContainer,
                                    topNavContainer,
                                    topNavDivider
                                )
                                return rootLayout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six required child views is missing.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
    }

    @Deprecated("Kept as the point where the nav bars go into this layout's containers")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is the child fragment manager, not the activity's, so the nav fragments are nested
        // inside this fragment and follow its lifecycle.
        val activityFragmentManager =
            childFragmentManager
        val topNavFragmentTransaction = activityFragmentManager.beginTransaction()
        topNavFragmentTransaction.replace(
            R.id.topNavContainer,
            topNavFragment
        )
        // Both replacements share one transaction, so the two bars are added in a single commit.
        topNavFragmentTransaction.replace(
            R.id.bottomNavContainer,
            bottomNavFragment
        )
        // The check reads the parent manager's saved state, while the transaction itself belongs
        // to the child manager.
        if (!parentFragmentManager.isStateSaved) {
            Logger.log(tag, "Adding top and bottom nav fragments.")
            topNavFragmentTransaction.commit()
            return
        }
        // State is already saved, so the commit has to allow state loss
        Log.w(
            tag,
            "State is saved, using commitAllowingStateLoss() to add top and bottom nav fragments.",
            null
        )
        // A commit that allows state loss is not kept in saved state, so if the activity is later
        // restored from that state the nav fragments may be missing.
        topNavFragmentTransaction.commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(tag, "onDestroyView()")
        if (binding != null) {
            binding = null
        }
        for (request in pendingRequests) {
            if (request != null) {
                request.cancel()
            }
        }
        // The list is emptied after cancelling, so the next view starts without stale calls.
        pendingRequests.clear()
    }

    fun setBottomNavVisible(visible: Boolean) {
        val currentBinding = binding
        // The container and its divider always change
        // together, and the badge refreshes only when the bar is shown. Without a binding the call
        // does nothing.
        if (currentBinding != null) {
            currentBinding.bottomNavContainer.visibility = if (visible) View.VISIBLE else View.GONE
            binding!!.bottomNavDivider.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                bottomNavFragment.updateNotificationBadge()
            }
        }
    }

    /**
     * Mirrors setBottomNavVisible for the top bar: container and divider switch together, GONE
     * takes them out of the layout, updateNavVisibility runs only when the bar is shown, and
     * without a binding nothing happens.
     */
    fun setTopNavVisible(visible: Boolean) {
        val currentBinding = binding
        if (currentBinding != null) {
            currentBinding.topNavContainer.visibility = if (visible) View.VISIBLE else View.GONE
            binding!!.topNavDivider.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                topNavFragment.updateNavVisibility()
            }
        }
    }

    /**
     * Animates the scrim, the bottom nav and the content container, plus the top nav when
     * topNavHidden is true, to one alpha over 200 ms. A plain applyFadeState() takes them all to
     * 0.25, and applyFadeState(isGreyedOut = false) brings them back to 1.0. A call made during a
     * running fade starts from each view's current alpha.
     */
    fun applyFadeState(
        isGreyedOut: Boolean = true,
        topNavHidden: Boolean = true
    ) {
        val targetAlpha = if (isGreyedOut) 0.25f else 1.0f

        binding?.let { binding ->
            binding.scrim.animate()
                .alpha(targetAlpha)
                .setDuration(200)
                .setStartDelay(0)
                .start()

            // With topNavHidden false the top bar keeps its current alpha, so this call neither
            // dims nor restores it.
            if (topNavHidden) {
                binding.topNavContainer.animate()
                    .alpha(targetAlpha)
                    .setDuration(200)
                    .setStartDelay(0)
                    .start()
            }

            binding.bottomNavContainer.animate()
                .alpha(targetAlpha)
                .setDuration(200)
                .setStartDelay(0)
                .start()

            binding.contentContainer.animate()
                .alpha(targetAlpha)
                .setDuration(200)
                .setStartDelay(0)
                .start()
        }
    }
}
