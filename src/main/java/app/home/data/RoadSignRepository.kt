package app.home.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import tw.com.quavazo.app24h.model.entity.RoadSign
import tw.com.quavazo.app24h.service.RoadSignFinder
import tw.com.quavazo.app24h.ui.home.RoadSignItemVo

/**
 * The road_sign table: one row per road sign, its sub-items kept as a JSON array in subItemsJson.
 */
@Dao
interface RoadSignRepository {
    @Query("SELECT * FROM road_sign ORDER BY sort ASC")
    suspend fun getAll(): List<RoadSign>

    /** The road sign whose id is [id], or null when there is none. */
    @Query("SELECT * FROM road_sign WHERE road_sign_id = ?")
    suspend fun getTopNav(id: String): RoadSign?

    @Query("SELECT * FROM road_sign WHERE road_sign_id = ?")
    suspend fun getById(id: String): RoadSign?

    /** The first road sign whose sub-items JSON matches the LIKE [pattern]. */
    @Query("SELECT * FROM road_sign WHERE sub_items_json LIKE ?")
    suspend fun selectRoadSign(pattern: String): RoadSign?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<RoadSign>)

    @Query("DELETE FROM road_sign")
    suspend fun deleteAll()

    companion object {
        /** The sub-item of a stored road sign whose regionId is [regionId], or null. */
        suspend fun fetchRoadSign(regionId: String): RoadSignItemVo? = RoadSignFinder.findRoadSignByKey(regionId)
    }
}
