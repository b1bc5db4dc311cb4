/*
 * Gives suspending access to the home_block table through Room. Every method runs its work inside
 * performSuspending: writes use a non-read-only connection inside a transaction, and reads use a
 * read-only connection without one. Reads go through queryBlocks, which binds string arguments and
 * maps rows to HomeBlock. Deletes and content updates go through executeUpdate, and inserts go
 * through the shared kind-0 HomeEntityInsertAdapter, which issues INSERT OR REPLACE.
 */
package app.home.data

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

import tw.com.quavazo.app24h.model.entity.HomeBlock

class HomeBlockDao(val database: RoomDatabase) {

    suspend fun deleteAll() {
        performSuspending(database, false, true) { connection -> executeUpdate(connection, "DELETE FROM home_block") }
    }

    val insertAdapter = HomeEntityInsertAdapter(0)

    /**
     * Matches name against style_id, not block_id, and returns every matching row as a List of
     * HomeBlock, which is empty when nothing matches.
     */
    suspend fun loadByName(name: String): Any? {
        return performSuspending(database, true, false) { connection -> queryBlocks(connection, "SELECT * FROM home_block WHERE style_id = ?", listOf(name)) }
    }

    /**
     * Builds one placeholder per id, so ["a", "b", "c"] gives "... style_id IN (?,?,?) ORDER BY
     * sort ASC" with the ids bound in order; an empty list gives "IN ()".
     */
    suspend fun getBlocksByStyleIds(items: List<String>): Any {
        val stringBuilder = StringBuilder()
        stringBuilder.append("SELECT * FROM home_block WHERE style_id IN (")
        val size = items.size
        // One bind placeholder per style id
        for (i in 0 until size) {
            stringBuilder.append("?")
            if (i < size - 1) {
                stringBuilder.append(",")
            }
        }
        stringBuilder.append(") ORDER BY sort ASC")
        val sql = stringBuilder.toString()
        return performSuspending(database, true, false) { connection -> queryBlocks(connection, sql, items) }
    }

    /**
     * block_id is matched exactly; only the first row is returned, or null when no row matches.
     */
    suspend fun loadBlocksByType(type: String): HomeBlock? {
        return performSuspending(database, true, false) { connection -> queryBlocks(connection, "SELECT * FROM home_block WHERE block_id = ?", listOf(type)).firstOrNull() }
    }

    /**
     * Uses INSERT OR REPLACE, so a block that clashes with an existing row on a unique key
     * replaces that row instead of failing; all blocks are written in one transaction.
     */
    suspend fun replaceBlocks(blocks: List<HomeBlock>) {
        performSuspending(database, false, true) { connection -> insertAdapter.insert(connection, blocks) }
    }

    suspend fun updateContent(blockId: String, contentJson: String) {
        // contentJson comes first because it fills the SET placeholder, which precedes the WHERE
        // placeholder.
        performSuspending(database, false, true) { connection -> executeUpdate(connection, "UPDATE home_block SET content_json = ? WHERE block_id = ?", listOf(contentJson, blockId)) }
    }
}


/**
 * Runs one writing statement; args fill the ? placeholders in order (one-based binding).
 */
private fun executeUpdate(connection: SQLiteConnection, sql: String, args: List<String> = emptyList()) {
    val statement = connection.prepare(sql)
    try {
        args.forEachIndexed { i, arg -> statement.bindText(i + 1, arg) }
        statement.step()
    } finally {
        statement.close()
    }
}

/**
 * Runs a home_block query and reads every row; args fill the ? placeholders in order. remark and
 * content_json may be NULL; sort is read as a Long and narrowed to Int.
 */
private fun queryBlocks(connection: SQLiteConnection, sql: String, args: List<String>): List<HomeBlock> {
    val statement = connection.prepare(sql)
    try {
        args.forEachIndexed { i, arg -> statement.bindText(i + 1, arg) }
        val blockIdColumn = getColumnIndexOrThrow(statement, "block_id")
        val styleIdColumn = getColumnIndexOrThrow(statement, "style_id")
        val remarkColumn = getColumnIndexOrThrow(statement, "remark")
        val contentJsonColumn = getColumnIndexOrThrow(statement, "content_json")
        // Columns are found by name before the first step, so the column order of SELECT * does
        // not matter, and a missing column throws before any row is read.
        val sortColumn = getColumnIndexOrThrow(statement, "sort")
        val result = mutableListOf<HomeBlock>()
        while (statement.step()) {
            result.add(
                HomeBlock(
                    blockId = statement.getText(blockIdColumn),
                    styleId = statement.getText(styleIdColumn),
                    remark = if (statement.isNull(remarkColumn)) null else statement.getText(remarkColumn),
                    contentJson = if (statement.isNull(contentJsonColumn)) null else statement.getText(contentJsonColumn),
                    sort = statement.getLong(sortColumn).toInt(),
                )
            )
        }
        return result
    } finally {
        statement.close()
    }
}
