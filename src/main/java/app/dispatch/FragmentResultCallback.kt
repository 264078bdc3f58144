package app.dispatch

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * Hands a fragment's result bundle on to callback; the request key is not passed.
 */
class FragmentResultCallback(private val callback: (Any?) -> Unit) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) = callback(result)
}
