/*
 * Supplies Room with the insert SQL and the value binding for four entity tables, chosen by kind:
 * 0 for HomeBlock, 1 for ProductReviewedList, 2 for RoadSign and any other value for
 * SalesRankingProduct. createQuery and bind switch on the same kind, so the placeholders in the
 * statement Room prepares from one match the values the other binds, one entity per bind call.
 */
package app.home.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import tw.com.quavazo.app24h.model.entity.HomeBlock
import tw.com.quavazo.app24h.model.entity.ProductReviewedList
import tw.com.quavazo.app24h.model.entity.RoadSign
import tw.com.quavazo.app24h.model.entity.SalesRankingProduct

class HomeEntityInsertAdapter(val kind: Int) : EntityInsertAdapter<Any>() {
    override fun createQuery(): String {
        // Every query uses INSERT OR REPLACE, so a row that clashes with an existing one on a
        // unique key replaces it; the order of the column list sets the bind indexes used below.
        when (kind) {
            0 -> {
                return "INSERT OR REPLACE INTO `home_block` (`block_id`,`style_id`,`remark`,`content_json`,`sort`) VALUES (?,?,?,?,?)"
            }
            1 -> {
                return "INSERT OR REPLACE INTO `product_reviewed` (`reviewed_list`) VALUES (?)"
            }
            2 -> {
                return "INSERT OR REPLACE INTO `road_sign` (`road_sign_id`,`road_sign_name`,`url`,`sort`,`sub_items_json`) VALUES (?,?,?,?,?)"
            }
            else -> {
                return "INSERT OR REPLACE INTO `sales_ranking_product` (`prod_id`,`title`,`salePrice`,`price`,`imageUrl`,`ranking_type`,`ranking_type_sort`,`prod_sort`,`detail`,`isTracked`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            }
        }
    }

    /**
     * p1 is cast to the entity type for this kind, so passing any other entity throws
     * ClassCastException.
     */
    override fun bind(p0: SQLiteStatement, p1: Any) {
        when (kind) {
            0 -> {
                val homeBlock = p1 as HomeBlock
                p0.bindText(1, homeBlock.blockId)
                p0.bindText(2, homeBlock.styleId)
                val remark = homeBlock.remark
                // remark and contentJson may be null and are then written as SQL NULL; blockId and
                // styleId are bound as text without a check.
                if (remark == null) {
                    p0.bindNull(3)
                } else {
                    p0.bindText(3, remark)
                }
                val contentJson = homeBlock.contentJson
                if (contentJson == null) {
                    p0.bindNull(4)
                } else {
                    p0.bindText(4, contentJson)
                }
                // sort is widened to Long for bindLong; reading it back narrows it to Int again.
                p0.bindLong(5, homeBlock.sort.toLong())
            }
            1 -> {
                p0.bindText(1, (p1 as ProductReviewedList).reviewedList)
            }
            2 -> {
                val roadSign = p1 as RoadSign
                p0.bindText(1, roadSign.roadSignId)
                p0.bindText(2, roadSign.roadSignName)
                p0.bindText(3, roadSign.url)
                p0.bindLong(4, roadSign.sort.toLong())
                p0.bindText(5, roadSign.subItemsJson)
            }
            else -> {
                val salesrankingproduct = p1 as SalesRankingProduct
                p0.bindText(1, salesrankingproduct.prodId)
                p0.bindText(2, salesrankingproduct.title)
                p0.bindText(3, salesrankingproduct.salePrice)
                p0.bindText(4, salesrankingproduct.price)
                p0.bindText(5, salesrankingproduct.imageUrl)
                p0.bindText(6, salesrankingproduct.rankingType)
                p0.bindLong(7, salesrankingproduct.rankingTypeSort.toLong())
                p0.bindLong(8, salesrankingproduct.prodSort.toLong())
                val detail = salesrankingproduct.detail
                // detail is the one value in this row that is checked for null, and a null detail
                // is written as SQL NULL.
                if (detail == null) {
                    p0.bindNull(9)
                } else {
                    p0.bindText(9, detail)
                }
                // isTracked is stored as 1 or 0, which matches the nonzero check used when
                // sales_ranking_product rows are read.
                p0.bindLong(10, if (salesrankingproduct.isTracked) 1L else 0L)
            }
        }
    }
}
