package tw.com.quavazo.app24h.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

//銷售排行榜商品
@Entity(tableName = "sales_ranking_product")
data class SalesRankingProduct (
    @PrimaryKey val prodId: String,
    val title: String,
    val salePrice: String,
    val price: String,
    val imageUrl: String,
    val rankingType: String,
    val rankingTypeSort: Int,
    val prodSort: Int,
    var detail: String? = null,
    var isTracked: Boolean = false,
)
