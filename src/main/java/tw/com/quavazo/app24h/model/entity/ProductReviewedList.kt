package tw.com.quavazo.app24h.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The whole list string is the key, so two equal strings always map to one row.
 */
@Entity(tableName = "product_reviewed")
data class ProductReviewedList (
    @PrimaryKey val reviewedList: String, // Note: this is not nullable.
)
