/*
 * Singleton BaseManager constructed with 0, adding no members of its own.
 */
package app.auth

import app.base.BaseManager

object UpgradeFlowState : BaseManager(0)
