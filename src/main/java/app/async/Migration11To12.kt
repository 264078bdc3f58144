/*
 * Room migration from schema 11 to 12 that adds a non-null out_of_quota_policy integer column to
 * workspec, giving existing rows 0.
 */
package app.async

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration11To12(fromVersion: Int, toVersion: Int) : Migration(fromVersion, toVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0")
    }

    companion object {
        @JvmField
        val MIGRATION_11_12 = Migration11To12(11, 12)
    }
}
