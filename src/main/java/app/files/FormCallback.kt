package app.files

import app.linkaccount.LinkAccountFragment

/**
 * Answers of a code form, chosen by kind. Kind 2: the step-up code was refused, so the link
 * dialog's buttons take taps again.
 */
class FormCallback(@JvmField val kind: Int, @JvmField val target: Any) : (String) -> Unit {
    override fun invoke(message: String) {
        when (kind) {
            2 -> (target as LinkAccountFragment).enableButtons()
        }
    }
}
