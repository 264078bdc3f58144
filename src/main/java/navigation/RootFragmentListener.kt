/*
 * Waits for the root layout fragment to attach, stores it as Navigator.rootLayoutFragment so
 * navigation can start, and reports the find through the callback.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import com.lannetec.app.ui.sections.root.RootLayoutFragment

class RootFragmentListener(val callback: (found: Boolean) -> Unit) : FragmentOnAttachListener {
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is RootLayoutFragment) {
            // Unregisters on the first match, so this listener ignores later root instances.
            fragmentManager.removeFragmentOnAttachListener(this)
            Navigator.rootLayoutFragment = fragment
            callback(true)
        }
    }
}
