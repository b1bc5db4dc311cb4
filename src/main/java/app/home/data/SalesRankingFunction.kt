/*
 * Bundles four one-argument functions selected by kind, and each kind uses key and position
 * differently. Kind 0 writes position as the sort of the home_block row whose block_id is key.
 * Kind 1 reads up to position sales_ranking_product rows of ranking type key, ordered by
 * prod_sort. Kinds 2 to 4 tag a Modifier with key and position. Any other kind logs an
 * add_to_wishlist analytics event for a ProductSearchVo shown at position under the sign key.
 */
package app.home.data

import android.os.Bundle
import androidx.compose.ui.Modifier
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import tw.com.quavazo.app24h.model.entity.SalesRankingProduct
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.ComposeUtilsKt.testTagFormattedModifier
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

class SalesRankingFunction(val key: String, val position: Int, val kind: Int) : (Any?) -> Any {

    /**
     * Swaps the argument order and sets kind to 0, so SalesRankingFunction(3, "x") sets sort 3 on
     * block "x".
     */
    constructor(position: Int, key: String) : this(key, position, 0)

    override fun invoke(p0: Any?): Any {
        when (kind) {
            0 -> {
                val statement = (p0 as SQLiteConnection).prepare("UPDATE home_block SET sort = ? WHERE block_id = ?")
                var index = 1
                try {
                    statement.bindLong(index++, position.toLong())
                    statement.bindText(index++, key)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            1 -> {
                // position is bound as the LIMIT, so 5 returns at most five rows and 0 returns
                // none.
                val statement = (p0 as SQLiteConnection).prepare("SELECT * FROM sales_ranking_product WHERE ranking_type = ? ORDER BY prod_sort limit ?")
                var index = 1
                try {
                    statement.bindText(index++, key)
                    statement.bindLong(index++, position.toLong())
                    val prodIdColumn = getColumnIndexOrThrow(statement, "prod_id")
                    val titleColumn = getColumnIndexOrThrow(statement, "title")
                    val salePriceColumn = getColumnIndexOrThrow(statement, "salePrice")
                    val priceColumn = getColumnIndexOrThrow(statement, "price")
                    val imageUrlColumn = getColumnIndexOrThrow(statement, "imageUrl")
                    val rankingTypeColumn = getColumnIndexOrThrow(statement, "ranking_type")
                    val rankingTypeSortColumn = getColumnIndexOrThrow(statement, "ranking_type_sort")
                    val prodSortColumn = getColumnIndexOrThrow(statement, "prod_sort")
                    val detailColumn = getColumnIndexOrThrow(statement, "detail")
                    val isTrackedColumn = getColumnIndexOrThrow(statement, "isTracked")
                    val result = mutableListOf<SalesRankingProduct>()
                    while (statement.step()) {
                        val prodId = statement.getText(prodIdColumn)
                        val title = statement.getText(titleColumn)
                        val salePrice = statement.getText(salePriceColumn)
                        val price = statement.getText(priceColumn)
                        val imageUrl = statement.getText(imageUrlColumn)
                        val rankingType = statement.getText(rankingTypeColumn)
                        // rankingTypeSort and prodSort are narrowed from 64-bit integers to Int,
                        // and isTracked is true for any nonzero stored value.
                        val rankingTypeSort = statement.getLong(rankingTypeSortColumn).toInt()
                        val prodSort = statement.getLong(prodSortColumn).toInt()
                        val detail = if (statement.isNull(detailColumn)) null else statement.getText(detailColumn)
                        val isTracked = statement.getLong(isTrackedColumn).toInt() != 0
                        result.add(SalesRankingProduct(prodId, title, salePrice, price, imageUrl, rankingType, rankingTypeSort, prodSort, detail, isTracked))
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
            2, 3, 4 -> {
                // The 2 counts the format arguments: key fills %s and position fills %d.
                return testTagFormattedModifier(
                    arrayOf<Any?>(key, position),
                    2,
                    "%s_image_%d",
                    p0 as Modifier
                )
            }
            else -> {
                val productSearchVo = p0 as ProductSearchVo
                // The event is logged only when the product's trackedState is true; otherwise
                // nothing is sent and Unit is returned.
                if (productSearchVo.trackedState.value) {
                    val tracker = AnalyticsTracker
                    val bundle = Bundle()
                    bundle.putString("user_id", LoginManager.getUserInfo().userId)
                    bundle.putString("currency", "TWD")
                    bundle.putString("sign", key)
                    bundle.putString("location_page", "sign")
                    val bundle2 = Bundle()
                    // A blank brand becomes null. For example, brand "Foo Bar" with prodSalesName
                    // "Cup" gives item_name "Foo Bar Cup" and item_brand "Foo_Bar", while a blank
                    // brand gives item_name "Cup" and no item_brand.
                    val brand: String? = productSearchVo.brand.takeUnless { it.isBlank() }
                    bundle2.putString("item_id", productSearchVo.id)
                    bundle2.putString("item_name", (if (brand != null) "$brand " else "") + productSearchVo.prodSalesName)
                    if (brand != null) {
                        bundle2.putString("item_brand", brand.replace(" ", "_"))
                    }
                    // index is one-based, so position 0 is sent as 1.
                    bundle2.putInt("index", position + 1)
                    bundle2.putString("item_category", productSearchVo.regionId)
                    bundle2.putString("item_category2", productSearchVo.storeId)
                    // Category ids are joined with " > ", so ["12", "34"] becomes "12 > 34".
                    bundle2.putString("item_category4", productSearchVo.categoryIds.joinToString(" > "))
                    bundle2.putDouble("price", productSearchVo.salePrice.toDouble())
                    bundle2.putInt("quantity", 1)
                    // The single item bundle goes into a one-element array under items, inside the
                    // outer event bundle that carries the user, currency, sign and page fields.
                    bundle.putParcelableArray("items", arrayOf(bundle2))
                    tracker.logEvent2("add_to_wishlist", bundle)
                }
                return Unit
            }
        }
    }
}
