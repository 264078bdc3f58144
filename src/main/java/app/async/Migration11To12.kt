package app.async

class Migration11To12(fromVersion: Int, toVersion: Int) : h2.a_2(fromVersion, toVersion) {
    override fun a(db: m2.b_2) {
        // Adding a NOT NULL column needs a default, so every existing row gets 0.
        db.n("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0")
    }

    companion object {
        @JvmField
        val MIGRATION_11_12 = Migration11To12(11, 12)
    }
}
