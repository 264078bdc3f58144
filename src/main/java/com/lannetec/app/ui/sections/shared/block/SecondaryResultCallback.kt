/*
 * Sends the blocked flag under requestKey first, then closes the fragment, so posting precedes
 * dismissal.
 */
package com.lannetec.app.ui.sections.shared.block

class SecondaryResultCallback(
    private val fragment: BlockFragment,
    private val requestKey: String
) : (Boolean) -> Unit {
    override fun invoke(blocked: Boolean) {
        BlockFragment.Companion.sendBlockResult(fragment, requestKey, blocked)
        fragment.close()
    }
}
