/*
 * Runs perform on an opened database, calls J0 only if perform returns, and always releases the
 * database.
 */
package sqlite

import l2.f_2

internal abstract class TransactionRunner<T : Any>(
	config: SqliteConfig,
) : SqliteBase(
	config = config,
) {
	fun execute(
		value: T,
	) {
		val db = openDatabase()

		try {
			perform(db, value)
			db.J0()
		} finally {
			releaseDatabase(db)
		}
	}

	abstract fun perform(
		db: f_2,
		value: T,
	)
}
