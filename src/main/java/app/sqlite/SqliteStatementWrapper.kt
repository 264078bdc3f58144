/*
 * Wraps a framework SQLiteStatement as a SupportSQLiteStatement. Binding comes from the inherited
 * program wrapper, while each execute and simple-query call forwards to the same statement object.
 */
package app.sqlite

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

class SqliteStatementWrapper(val statement: SQLiteStatement) : SqliteProgramWrapper(statement), SupportSQLiteStatement {
	override fun executeInsert() = statement.executeInsert()
	override fun executeUpdateDelete() = statement.executeUpdateDelete()
	override fun execute() = statement.execute()
	override fun simpleQueryForLong() = statement.simpleQueryForLong()
	override fun simpleQueryForString(): String? = statement.simpleQueryForString()
}
