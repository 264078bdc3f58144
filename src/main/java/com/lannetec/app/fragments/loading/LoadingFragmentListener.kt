/*
 * Callbacks for loading starting, being cancelled, or failing with a message string.
 */
package com.lannetec.app.fragments.loading

interface LoadingFragmentListener {
    fun onLoadingStarted()
    fun onLoadingCancelled()
    fun onLoadingError(error: String)
}
