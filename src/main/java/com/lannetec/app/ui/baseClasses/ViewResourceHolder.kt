package com.lannetec.app.ui.baseClasses

import android.view.View
import android.widget.ImageView
import retrofit2.Call

/** Mutable bookkeeping for resources that must stop with the view lifecycle. */
class ViewResourceHolder {
    /**
     * Sets keep each view or call once; only releaseResources empties them.
     */
    val clickListenerViews = mutableSetOf<View>()
    val loadingImageViews = mutableSetOf<ImageView>()
    val cancellables = mutableSetOf<Call<*>>()
}
