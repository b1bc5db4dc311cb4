/*
 * Implements RoadSignRepository on Room. Every read goes through queryRoadSigns, which binds the
 * arguments and maps each row to a RoadSign; the single-row lookups keep only the first result.
 * Reads run read-only outside a transaction, while insertAll and deleteAll run in write mode
 * inside one. Only getAll asks SQLite for an order (sort ascending), so a lookup that matches
 * several rows returns whichever row comes first.
 */
package app.home.data

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import tw.com.quavazo.app24h.model.entity.RoadSign

class RoadSignRepository_Impl(val database: RoomDatabase) : RoadSignRepository {

    val insertAdapter = HomeEntityInsertAdapter(2)

    override suspend fun getAll(): List<RoadSign> {
        return performSuspending(database, true, false) { connection -> queryRoadSigns(connection, "SELECT * FROM road_sign ORDER BY sort ASC", emptyList()) }
    }

    override suspend fun getTopNav(id: String): RoadSign? {
        // getTopNav and getById run the same query, so the same id gives the same row from both.
        return performSuspending(database, true, false) { connection -> queryRoadSigns(connection, "SELECT * FROM road_sign WHERE road_sign_id = ?", listOf(id)).firstOrNull() }
    }

    override suspend fun getById(id: String): RoadSign? {
        return performSuspending(database, true, false) { connection -> queryRoadSigns(connection, "SELECT * FROM road_sign WHERE road_sign_id = ?", listOf(id)).firstOrNull() }
    }

    override suspend fun selectRoadSign(pattern: String): RoadSign? {
        // pattern is bound as given, so any % or _ wildcards must already be in it. When several
        // rows match, the first row returned wins.
        return performSuspending(database, true, false) { connection -> queryRoadSigns(connection, "SELECT * FROM road_sign WHERE sub_items_json LIKE ?", listOf(pattern)).firstOrNull() }
    }

    override suspend fun insertAll(items: List<RoadSign>) {
        // The whole list goes to the adapter in one call, inside one write transaction.
        performSuspending(database, false, true) { connection -> insertAdapter.insert(connection, items) }
    }

    override suspend fun deleteAll() {
        performSuspending(database, false, true) { connection ->
            val statement: SQLiteStatement = connection.prepare("DELETE FROM road_sign")
            try {
                // A single step runs the DELETE, which removes every row. The statement yields no
                // rows to read.
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}

/**
 * Runs a road_sign query and reads every row; args fill the ? placeholders in order. All five
 * columns are NOT NULL; sort is read as a Long and narrowed to Int.
 */
private fun queryRoadSigns(connection: SQLiteConnection, sql: String, args: List<String>): List<RoadSign> {
    val statement = connection.prepare(sql)
    try {
        // Placeholders are 1-based, so args[0] fills the first ?. An empty args list binds
        // nothing, which is what the query in getAll needs.
        args.forEachIndexed { i, arg -> statement.bindText(i + 1, arg) }
        // If the result lacks any of these column names, the lookups throw before any row is read.
        val roadSignIdColumn = getColumnIndexOrThrow(statement, "road_sign_id")
        val roadSignNameColumn = getColumnIndexOrThrow(statement, "road_sign_name")
        val urlColumn = getColumnIndexOrThrow(statement, "url")
        val sortColumn = getColumnIndexOrThrow(statement, "sort")
        val subItemsJsonColumn = getColumnIndexOrThrow(statement, "sub_items_json")
        val result = mutableListOf<RoadSign>()
        while (statement.step()) {
            // toInt keeps only the low 32 bits of sort, so a stored 2147483648 would come back as
            // -2147483648.
            result.add(
                RoadSign(
                    roadSignId = statement.getText(roadSignIdColumn),
                    roadSignName = statement.getText(roadSignNameColumn),
                    url = statement.getText(urlColumn),
                    sort = statement.getLong(sortColumn).toInt(),
                    subItemsJson = statement.getText(subItemsJsonColumn),
                )
            )
        }
        return result
    } finally {
        // Closing in finally releases the statement even when binding or reading throws.
        statement.close()
    }
}
