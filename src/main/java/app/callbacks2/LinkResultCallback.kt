package app.callbacks2

import app.linkaccount.LinkAccountFragment

/**
 * Answers of an account link, chosen by kind. Kind 1: the link dialog shows the result.
 */
class LinkResultCallback(@JvmField val kind: Int, @JvmField val target: Any) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            1 -> (target as LinkAccountFragment).handleLinkResponse(result)
        }
    }
}
