/*
 * Holds a fragment's view binding and the resources tied to it, so they can be torn down together.
 * createView inflates and stores the binding, AppScreen's helpers record listeners, image loads
 * and calls into resourceHolder, and releaseResources clears all of them and drops the binding,
 * while runIfBound gates work on a live binding.
 */
package com.lannetec.app.ui.baseClasses

import analytics.ModalTracker
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.helpers.ImageHelpers

class AppScreenCore<VB : ViewBinding>(
    val host: Fragment,
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    private val logTagProvider: () -> String,
) {
    /**
     * Null before createView and after releaseResources; only this class assigns it.
     */
    var binding: VB? = null
        private set

    val resourceHolder = ViewResourceHolder()

    fun createView(inflater: LayoutInflater, container: ViewGroup?): VB {
        // A second createView without a release would strand the old view's listeners, loads and
        // calls, so they are released first.
        if (binding != null) {
            Log.e(logTagProvider(), "createView called with an existing binding — cleaning up the old one", null)
            releaseResources()
        }
        // False leaves attaching the view to the container to the fragment.
        val inflatedBinding = bindingInflater(inflater, container, false)
        binding = inflatedBinding
        return inflatedBinding
    }

    /**
     * Removes recorded click listeners, cancels image loads and registered cancellables,
     * and drops the binding.
     */
    fun releaseResources() {
        val holder = resourceHolder

        holder.clickListenerViews.toList().forEach { view ->
            view.setOnClickListener(null)
        }
        holder.clickListenerViews.clear()

        // Iterate a copy, since loadImage's completion callback removes entries from this set.
        holder.loadingImageViews.toList().forEach { imageView ->
            ImageHelpers.cancelImageLoad(imageView)
        }
        holder.loadingImageViews.clear()

        holder.cancellables.toList().forEach { cancellable ->
            cancellable.cancel()
        }
        holder.cancellables.clear()

        binding = null
    }

    /** Runs [action] when the view is still bound; logs an error otherwise. */
    fun runIfBound(logPrefix: String?, action: () -> Unit) {
        if (binding != null) {
            action()
        } else {
            val tag = logTagProvider()
            Log.e(tag, "$logPrefix:Binding is null", null)
        }
    }

    /** Records that the modal named [modalName] was opened; logs a warning if the name is empty. */
    fun trackModalOpen(modalName: String?) {
        if (modalName.isNullOrEmpty()) {
            Log.w(logTagProvider(), "modalName is empty, cannot track modal open", null)
            return
        }
        ModalTracker.trackModal(modalName)
    }
}
