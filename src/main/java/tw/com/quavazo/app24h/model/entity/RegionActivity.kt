/*
 * A Room row in region_activity, keyed by regionId, holding a list of RegionVo values.
 */
package tw.com.quavazo.app24h.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import tw.com.quavazo.app24h.ui.categories.region.active.RegionVo

@Entity(tableName = "region_activity")
data class RegionActivity(
    @PrimaryKey val regionId: String,
    val contentJson: List<RegionVo>
)
