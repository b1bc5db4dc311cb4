/*
 * Implements ReviewRepository on Room. getAll reads the reviewed_list value of every
 * product_reviewed row read-only, and insert passes the entity to a HomeEntityInsertAdapter inside
 * a write transaction.
 */
package app.home.data

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import tw.com.quavazo.app24h.model.entity.ProductReviewedList

class ReviewRepository_Impl(val db: RoomDatabase) : ReviewRepository {

    val insertAdapter = HomeEntityInsertAdapter(1)

    override suspend fun getAll(): List<String> {
        return performSuspending(db, true, false) { connection ->
            val statement = connection.prepare("SELECT reviewed_list FROM product_reviewed")
            // The finally closes the statement even when a read throws.
            try {
                // An empty product_reviewed table gives an empty list.
                val result = mutableListOf<String>()
                while (statement.step()) {
                    // Index 0 is reviewed_list, the only column the query selects.
                    result.add(statement.getText(0))
                }
                result
            } finally {
                statement.close()
            }
        }
    }

    override suspend fun insert(item: ProductReviewedList) {
        performSuspending(db, false, true) { connection -> insertAdapter.insert(connection, item) }
    }
}
