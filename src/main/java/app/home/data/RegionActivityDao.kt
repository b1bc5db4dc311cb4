package app.home.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import tw.com.quavazo.app24h.model.entity.RegionActivity

/**
 * The region_activity table: the last activity blocks of each region, kept so a region page can
 * render them before the network answers.
 */
@Dao
interface RegionActivityDao {
    @Query("SELECT * FROM region_activity WHERE region_id = ?")
    suspend fun getRegionActivity(regionId: String): RegionActivity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: RegionActivity)
}
