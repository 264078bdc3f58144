/*
 * Room migration from schema 7 to 8 that indexes workspec by period_start_time. Because of IF NOT
 * EXISTS, running it when the index already exists does not fail.
 */
package app.async

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration7To8(fromVersion: Int, toVersion: Int) : Migration(fromVersion, toVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "\n    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)\n    "
        )
    }

    companion object {
        @JvmField
        val MIGRATION_7_8 = Migration7To8(7, 8)
    }
}
