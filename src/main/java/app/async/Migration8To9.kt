package app.async

class Migration8To9(fromVersion: Int, toVersion: Int) : h2.a_2(fromVersion, toVersion) {
    override fun a(db: m2.b_2) {
        // The NOT NULL column needs a default, so existing rows get 0.
        db.n("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
    }

    companion object {
        @JvmField
        val MIGRATION_8_9 = Migration8To9(8, 9)
    }
}
