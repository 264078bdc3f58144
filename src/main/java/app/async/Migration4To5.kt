package app.async

class Migration4To5(fromVersion: Int, toVersion: Int) : h2.a_2(fromVersion, toVersion) {
    override fun a(db: m2.b_2) {
        // The NOT NULL columns need defaults, so existing rows are filled with -1.
        db.n("ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1")
        db.n("ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1")
    }

    companion object {
        @JvmField
        val MIGRATION_4_5 = Migration4To5(4, 5)
    }
}
