package app.callbacks2

import app.moderation.BlockListener

/**
 * The screens listening for block changes (BlockManager.blockStore); setBlocked tells each of
 * them the outcome of a block or unblock.
 */
class BlockStore {
    val items: MutableList<BlockListener> = ArrayList()

    fun setBlocked(id: String?, blocked: Boolean, success: Boolean) {
        for (listener in items.toList()) {
            listener.onBlockChanged(id, blocked, success)
        }
    }
}
