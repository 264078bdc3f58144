/*
 * Room migration from schema 4 to 5 that adds two non-null trigger delay integer columns to
 * workspec. Existing rows get -1 in both columns.
 */
package app.async

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4To5(fromVersion: Int, toVersion: Int) : Migration(fromVersion, toVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1")
        db.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1")
    }

    companion object {
        @JvmField
        val MIGRATION_4_5 = Migration4To5(4, 5)
    }
}
