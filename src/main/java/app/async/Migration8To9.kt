/*
 * Room migration from schema 8 to 9 that adds a non-null run_in_foreground integer column to
 * workspec, setting existing rows to 0.
 */
package app.async

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration8To9(fromVersion: Int, toVersion: Int) : Migration(fromVersion, toVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
    }

    companion object {
        @JvmField
        val MIGRATION_8_9 = Migration8To9(8, 9)
    }
}
