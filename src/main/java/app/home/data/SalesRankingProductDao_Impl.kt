/*
 * Runs each DAO call on the Room database as a suspending write transaction (performSuspending
 * with read-only false and in-transaction true). insertAll hands the whole list to the insert
 * adapter on the transaction's connection, and deleteAll steps one DELETE statement over the
 * table.
 */
package app.home.data

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import tw.com.quavazo.app24h.model.entity.SalesRankingProduct

class SalesRankingProductDao_Impl(val database: RoomDatabase) : SalesRankingProductDao {

    val insertAdapter = HomeEntityInsertAdapter(3)

    override suspend fun insertAll(products: List<SalesRankingProduct>) {
        performSuspending(database, false, true) { connection -> insertAdapter.insert(connection, products) }
    }

    override suspend fun deleteAll() {
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM sales_ranking_product")
            try {
                statement.step()
            } finally {
                // Closing in finally releases the prepared statement even when step throws.
                statement.close()
            }
        }
    }
}
