/*
 * Callback contract reporting an id, its blocked flag and whether the change succeeded.
 */
package app.moderation

interface BlockListener {
    fun onBlockChanged(id: String?, blocked: Boolean, success: Boolean)
}
