package sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper as c_2

internal interface OpenHelperProvider {
  /**
   * Nullable; an implementation may provide no helper.
   */
  val openHelper: c_2?
}
