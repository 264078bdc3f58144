package com.lannetec.app.ui.baseClasses

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import com.lannetec.app.R
import com.lannetec.app.MainActivity
import com.lannetec.app.ui.sections.userProfile.UserProfileFragment
import android.content.Context
import app.files.Logger

/**
 * Base class for all Fragments in the app.
 * 
 * Implements the AppScreen contract, delegating common behavior to AppScreenCore.
 *
 * @param VB The binding type for this fragment
 */
abstract class AppFragment<VB : ViewBinding> : Fragment(), AppScreen<VB> {

    // Core implementation for shared behavior
    final override val core: AppScreenCore<VB> by lazy {
        // lazy defers reading the subclass's bindingInflater until first use, after subclass
        // initialization.
        AppScreenCore(this, bindingInflater, ::getScreenName)
    }

    fun getScreenName(): String = javaClass.simpleName
    
    /**
     * Resolved from the runtime class, so logs and child-fragment tags carry the concrete subclass
     * name.
     */
    private val screenName = getScreenName()


    // Track top-level views added to root_overlay by this fragment
    // so we can remove them when its view is destroyed.
    val overlayViews = mutableListOf<View>()

    /**
     * Called when the view is bound. Override to perform custom initialization.
     */
    open fun onViewBound() {}

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger.info(screenName, "onAttach")
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.info(screenName, "onCreateView")
        val binding = core.createView(inflater, container)
        onViewBound()
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.info(screenName, "onViewCreated")
        // Plain fragments are not recorded as modals; only the dialog and sheet bases call
        // trackModalOpen.
        core.runIfBound("onViewCreated") { onViewCreatedHook() }
    }

    /**
     * Called when the view is created (after onCreateView).
     */
    open fun onViewCreatedHook() {}

    final override fun onStart() {
        super.onStart()
        Logger.info(screenName, "onStart")
        core.runIfBound("onStart") { }
    }

    final override fun onResume() {
        super.onResume()
        Logger.info(screenName, "onResume")
        core.runIfBound("onResume") { onResumeHook() }
    }

    /**
     * Called in onResume. Override to perform resume logic.
     */
    open fun onResumeHook() {}

    final override fun onPause() {
        super.onPause()
        Logger.info(screenName, "onPause")
        core.runIfBound("onPause") { }
    }

    final override fun onDestroyView() {
        Logger.info(screenName, "onDestroyView")

        // Remove any overlay views this fragment added to root_overlay
        if (overlayViews.isNotEmpty()) {
            // If the host is not a MainActivity or root_overlay is missing, nothing is removed,
            // yet the list is still cleared below.
            val activity = (core.host.activity as? MainActivity)
            val overlay = activity?.findViewById<FrameLayout>(R.id.root_overlay)
            overlayViews.forEach { overlay?.removeView(it) }
            overlayViews.clear()
        }

        // Overlay views are removed first; the hook then runs before the binding is released.
        core.runIfBound("onDestroyView") { onDestroyViewHook() }
        core.releaseResources()
        super.onDestroyView()
    }

    /**
     * Called in onDestroyView before binding is released. 
     * Override to perform cleanup that requires access to the binding.
     */
    open fun onDestroyViewHook() {}

    companion object {
        /**
         * Convenience helper to add a top-level overlay view that belongs to a UserProfileFragment
         * to the MainActivity's overlay root. Automatically resolves the overlay via the fragment's host.
         */
        fun addOverlayView(fragment: UserProfileFragment, view: View) {
            // Check if fragment has been added first
            if (!fragment.isAdded) {
                // An unadded fragment has no host activity to resolve the overlay from.
                Log.w(fragment.getScreenName(), "Fragment not added, cannot add overlay view.", null)
                return
            }
            
            val activity = (fragment.core.host.activity as? MainActivity)
            val overlay = activity?.findViewById<FrameLayout>(R.id.root_overlay)
            if (overlay == null) {
                Log.e(fragment.getScreenName(), "root_overlay container not found, cannot add overlay view.", null)
                return
            }
            // Idempotent add: avoid duplicate entries/views
            if (!fragment.overlayViews.contains(view)) {
                // Recorded in overlayViews so the fragment's onDestroyView removes it again.
                overlay.addView(view)
                fragment.overlayViews.add(view)
            }
        }
    }

    fun addChildFragment(containerId: Int, fragmentProvider: () -> Fragment) {
        if (!isAdded) {
            Log.w(screenName, "Parent fragment not added, cannot add child fragment.", null)
            return
        }
        // The provider is invoked even when a fragment with the same tag already exists; that new
        // instance is then never added.
        val fragment = fragmentProvider()
        // e.g. "ProfileFragment:42:FriendsFragment" for container 42, so one child class is added
        // at most once per container.
        val tag = "$screenName:$containerId:${fragment.javaClass.simpleName}"
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            childFragmentManager.commit {
                add(containerId, fragment, tag)
            }
        }
    }

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
}
