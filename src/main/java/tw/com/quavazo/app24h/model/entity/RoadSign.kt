/*
 * A Room row in road_sign, keyed by roadSignId; every column is non-null, and subItemsJson is a
 * plain string.
 */
package tw.com.quavazo.app24h.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "road_sign")
data class RoadSign(
    @PrimaryKey val roadSignId: String,
    val roadSignName: String,
    val url: String,
    val sort: Int,
    val subItemsJson: String
)
