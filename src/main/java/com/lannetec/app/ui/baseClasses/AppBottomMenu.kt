package com.lannetec.app.ui.baseClasses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.lannetec.app.ui.customViews.RoundedBottomSheetDialogFragment
import android.content.Context
import app.files.Logger

/**
 * Base class for BottomSheetDialogFragments (rounded sheet menus) in the app.
 * 
 * Implements the AppScreen contract for consistent lifecycle management,
 * modal tracking, and view binding.
 *
 * @param VB The binding type for this sheet
 * @param screenTag Optional tag to identify this sheet for modal tracking
 */
abstract class AppBottomMenu<VB : ViewBinding>(
    val screenTag: String? = null,
    cancelable: Boolean = false
) : RoundedBottomSheetDialogFragment(cancelable), AppScreen<VB> {

    /**
     * lazy defers reading the subclass's bindingInflater until first use, since its override is
     * not yet initialized while this base constructor runs.
     */
    final override val core: AppScreenCore<VB> by lazy {
        AppScreenCore(this, bindingInflater, ::getScreenName)
    }

    fun getScreenName(): String = javaClass.simpleName

    /**
     * javaClass is the runtime class, so this is the concrete subclass name, fixed at
     * construction.
     */
    private val screenName = getScreenName()

    /**
     * Called when the view is bound. Override to perform custom initialization.
     */
    open fun onViewBound() {}

    final override fun onAttach(context: Context) {
        super<RoundedBottomSheetDialogFragment>.onAttach(context)
        Logger.info(screenName, "onAttach")
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.info(screenName, "onCreateView")
        val binding = core.createView(inflater, container)
        // Runs right after the binding is inflated, before onViewCreated.
        onViewBound()
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.info(screenName, "onViewCreated")
        // The sheet is recorded as an open modal before the subclass hook runs.
        core.trackModalOpen(screenTag)
        core.runIfBound("onViewCreated") { onViewCreatedHook() }
    }

    /**
     * Called when the view is created. Override to perform view setup.
     */
    open fun onViewCreatedHook() {}

    final override fun onStart() {
        super<RoundedBottomSheetDialogFragment>.onStart()
        Logger.info(screenName, "onStart")
        core.runIfBound("onStart") { onStartHook() }

        // Dim is applied after super.onStart; it has no effect while dialog or window is null.
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.5f)
        }
    }

    /**
     * Called in onStart. Override to perform start logic.
     */
    open fun onStartHook() {}

    final override fun onResume() {
        super<RoundedBottomSheetDialogFragment>.onResume()
        Logger.info(screenName, "onResume")
        core.runIfBound("onResume") { }
    }

    final override fun onPause() {
        super<RoundedBottomSheetDialogFragment>.onPause()
        Logger.info(screenName, "onPause")
        core.runIfBound("onPause") { }
    }

    final override fun onDestroyView() {
        Logger.info(screenName, "onDestroyView")
        // Hook runs before releaseResources so the binding is still reachable; super is called
        // last.
        core.runIfBound("onDestroyView") { onDestroyViewHook() }
        core.releaseResources()
        super<RoundedBottomSheetDialogFragment>.onDestroyView()
    }

    /**
     * Called in onDestroyView before binding is released. 
     * Override to perform cleanup that requires access to the binding.
     */
    open fun onDestroyViewHook() {}

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
}
