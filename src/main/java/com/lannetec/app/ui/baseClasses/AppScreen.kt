package com.lannetec.app.ui.baseClasses

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import retrofit2.Call
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity
import app.helpers.ImageHelpers

/**
 * Provides main-activity lookup, managed image loading, click binding, and cancellable
 * registration over [AppScreenCore].
 */
interface AppScreen<VB : ViewBinding> {
    val core: AppScreenCore<VB>

    /** Returns the hosting [MainActivity], or the application's main activity as a fallback. */
    fun findMainActivity(): MainActivity? =
        (core.host.activity as? MainActivity) ?: NativeAndroidLayerApplication.instance.mainActivity

    /** Loads [url] into this image view with an optional [placeholderView] and completion [callback]. */
    fun ImageView.loadImage(
        url: String?,
        placeholderView: View?,
        callback: (Boolean) -> Unit,
    ) {
        val holder = core.resourceHolder
        // A null or empty url starts no load; the callback gets false at once.
        if (!url.isNullOrEmpty()) {
            // Recorded before the load starts so releaseResources can cancel it; the completion
            // callback removes it again, whether the load succeeded or not.
            holder.loadingImageViews.add(this)
            ImageHelpers.loadImage(
                url,
                this,
                placeholderView
            ) { success ->
                holder.loadingImageViews.remove(this@loadImage)
                callback(success)
            }
        } else {
            callback(false)
        }
    }

    /** Assigns [listener] to this view and records it so [AppScreenCore.releaseResources] can remove the listener. */
    fun View.bindClickListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
        val holder = core.resourceHolder
        // The holder is a set, so binding the same view again records it only once.
        holder.clickListenerViews.add(this)
    }

    /** Registers [cancellable] for cancellation when view resources are released. */
    fun registerCancellable(cancellable: Call<*>) {
        val holder = core.resourceHolder
        // Kept until releaseResources cancels it; adding the same call twice stores it once.
        holder.cancellables.add(cancellable)
    }
}
