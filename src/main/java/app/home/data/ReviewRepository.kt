package app.home.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import tw.com.quavazo.app24h.model.entity.ProductReviewedList

/**
 * The product_reviewed table: the ids of products the member has already reviewed.
 */
@Dao
interface ReviewRepository {
    @Query("SELECT reviewed_list FROM product_reviewed")
    suspend fun getAll(): List<String>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: ProductReviewedList)
}
