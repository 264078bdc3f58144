package account

import app.base.BaseManager

/**
 * Manager object for the account upgrade flow.
 */
object AccountUpgradeFlow : BaseManager(0) {
}
