/*
 * Adapts a framework SQLiteProgram to the androidx SupportSQLiteProgram interface by forwarding
 * each binding and close call unchanged. The class is open so the statement wrapper can inherit
 * these methods.
 */
package app.sqlite

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

open class SqliteProgramWrapper(val program: SQLiteProgram) : SupportSQLiteProgram {
	/**
	 * Bind indexes follow SQLite's 1-based parameter numbering.
	 */
	override fun bindLong(i: Int, l: Long) = program.bindLong(i, l)
	override fun bindBlob(i: Int, bytes: ByteArray) = program.bindBlob(i, bytes)
	override fun close() = program.close()
	override fun bindNull(i: Int) = program.bindNull(i)
	override fun bindString(i: Int, value: String) = program.bindString(i, value)
	override fun bindDouble(i: Int, v: Double) = program.bindDouble(i, v)
	override fun clearBindings() = program.clearBindings()
}
