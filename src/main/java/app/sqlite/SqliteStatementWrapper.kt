package app.sqlite

import android.database.sqlite.SQLiteStatement
import app.sqlitedb.SqliteStatement

/**
 * The same statement object is handed to the base class, so bind calls and execute calls act on
 * one compiled statement.
 */
class SqliteStatementWrapper(val statement: SQLiteStatement) : SqliteProgramWrapper(statement), SqliteStatement {
	/**
	 * Android returns the new row id, or -1 if the insert fails.
	 */
	override fun executeInsert() = statement.executeInsert()
	override fun executeUpdateDelete() = statement.executeUpdateDelete()
}
