/*
 * A Room row in home_block, keyed by blockId; remark and contentJson may be null.
 */
package tw.com.quavazo.app24h.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "home_block")
data class HomeBlock(
    @PrimaryKey val blockId: String,
    val styleId: String,
    val remark: String?,
    val contentJson: String?,
    val sort: Int
)
