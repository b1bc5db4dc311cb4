package app.home.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import tw.com.quavazo.app24h.model.entity.SalesRankingProduct

/**
 * The sales_ranking_product table: the products of the sales ranking tabs.
 */
@Dao
interface SalesRankingProductDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(products: List<SalesRankingProduct>)

    @Query("DELETE FROM sales_ranking_product")
    suspend fun deleteAll()
}
