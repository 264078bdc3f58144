package com.lannetec.app.ui.baseClasses

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.files.Logger

/**
 * Base class for DialogFragments in the app.
 * 
 * Implements the AppScreen contract for consistent lifecycle management,
 * modal tracking, and view binding.
 *
 * @param VB The binding type for this dialog
 * @param screenTag Optional tag to identify this dialog for modal tracking
 * @param fullScreen Whether the dialog should fill the full screen (default: true)
 * @param dimBackground Passed to applyDimBackground when the view is created (default: true)
 */
abstract class AppDialog<VB : ViewBinding>(
    val screenTag: String? = null,
    val fullScreen: Boolean = true,
    val dimBackground: Boolean = true
) : DialogFragment(), AppScreen<VB> {

    /**
     * lazy defers reading the subclass's bindingInflater until first use; the override is
     * uninitialized during this base constructor.
     */
    final override val core: AppScreenCore<VB> by lazy {
        AppScreenCore(this, bindingInflater, ::getScreenName)
    }

    fun getScreenName(): String = javaClass.simpleName

    /**
     * Captures the concrete subclass's simple name at construction for all lifecycle logs.
     */
    private val screenName = getScreenName()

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
        // Transparent window background lets the layout's own background show instead of the
        // dialog's default frame.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(android.graphics.Color.TRANSPARENT)
        )
        // Runs before onViewBound, so subclass setup sees the dim state already applied.
        applyDimBackground(dimBackground)
        onViewBound()
        return binding.root
    }

    /**
     * Dims what is behind the dialog's window, or clears the dim.
     */
    private fun applyDimBackground(dim: Boolean) {
        dialog?.window?.apply {
            if (dim) {
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
    }


    final override fun onStart() {
        super.onStart()
        Logger.info(screenName, "onStart")
        core.runIfBound("onStart") { onStartHook() }

        // Full-screen stretches the window to MATCH_PARENT both ways; otherwise the window keeps
        // its size and, when dimBackground is set, dims what is behind it at half strength.
        if (fullScreen) {
            dialog?.window?.setLayout(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else if (dimBackground) {
            dialog?.window?.apply {
                addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setDimAmount(0.5f)
            }
        }
    }

    /**
     * Called in onStart. Override to perform start logic.
     */
    open fun onStartHook() {}


    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.info(screenName, "onViewCreated")
        // Unlike the other lifecycle methods here, no subclass hook follows; onViewBound is the
        // setup point.
        core.trackModalOpen(screenTag)
        core.runIfBound("onViewCreated") { }
    }

    final override fun onPause() {
        super.onPause()
        Logger.info(screenName, "onPause")
        core.runIfBound("onPause") { }
    }

    final override fun onResume() {
        super.onResume()
        Logger.info(screenName, "onResume")
        core.runIfBound("onResume") { }
    }

    final override fun onDestroyView() {
        Logger.info(screenName, "onDestroyView")
        // Hook runs while the binding is still held; releaseResources follows, then super.
        core.runIfBound("onDestroyView") { onDestroyViewHook() }
        core.releaseResources()
        super.onDestroyView()
    }

    /**
     * Called in onDestroyView before binding is released.
     * Override to perform cleanup that requires access to the binding.
     */
    open fun onDestroyViewHook() {}

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
}
