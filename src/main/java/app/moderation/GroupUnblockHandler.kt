package app.moderation

/**
	* Handles unblocking a group, updates the blockStore, and invokes the callback.
	*/
class GroupUnblockHandler(
	private val blockId: String,
	private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
	/**
	 * The store records the unblocked state with the success flag before the caller's callback
	 * runs.
	 */
	override fun invoke(success: Boolean) {
			BlockManager.blockStore.setBlocked(blockId, false, success)
			callback(success)
	}
}
