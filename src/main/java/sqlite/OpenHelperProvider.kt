/*
 * Exposes an optional SupportSQLiteOpenHelper, which implementers may report as null.
 */
package sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper

internal interface OpenHelperProvider {
  val openHelper: SupportSQLiteOpenHelper?
}
