package listeners

import androidx.fragment.app.FragmentManager
import com.lannetec.app.ui.sections.loginFlow.new_.LoginFlowContainerFragment

/** Back goes to the previous login step only while there is one on the container's back stack. */
class BackStackChangeListener(private val fragment: LoginFlowContainerFragment) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        fragment.backCallback.isEnabled = fragment.childFragmentManager.backStackEntryCount > 0
    }
}
