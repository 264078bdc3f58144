package app.async

class Migration7To8(fromVersion: Int, toVersion: Int) : h2.a_2(fromVersion, toVersion) {
    override fun a(db: m2.b_2) {
        // IF NOT EXISTS lets this step run even when the index is already present.
        db.n(
            "\n    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)\n    "
        )
    }

    companion object {
        @JvmField
        val MIGRATION_7_8 = Migration7To8(7, 8)
    }
}
