/*
 * Logs a view_item_list analytics event for a ranking block once its position falls within range.
 * The nested rank rows are flattened into one list, and each node becomes an item Bundle. These go
 * into a parent Bundle with the user id and page name. After logging, hot is handed to
 * sendReadEvent, and a repeat is stopped only by hot appearing in eventHistoryList.
 */
package tw.com.quavazo.app24h.ui.home.roadsign

import android.os.Bundle

import androidx.compose.runtime.MutableFloatState

import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.home.auto.SaleRankNodeVo

fun RankListViewEvent(
    heightRange: Int,
    eventHistoryList: List<String>,
    hot: String,
    rankNodeList: List<List<SaleRankNodeVo>>,
    sendReadEvent: (String?) -> Unit,
    blockYPosition: MutableFloatState,
    userVo: App24hUser?
) {
    // Fires only when the position is at most heightRange and not exactly 0; for example, with
    // heightRange 1500 a Y of 900 passes and a Y of 0 does not.
    if (blockYPosition.floatValue <= heightRange &&
        !eventHistoryList.contains(hot) &&
        blockYPosition.floatValue != 0F
    ) {
        // Flattening gives one running index across rows, so rows of 3 and 2 items yield positions
        // 1 to 5.
        val list = rankNodeList.flatten()
        val items: ArrayList<Bundle> = arrayListOf()

        list.forEachIndexed { index, saleRankNodeVo ->
            val bundle = Bundle().apply {
                putString("item_id", saleRankNodeVo.prodId)
                putString("item_name", saleRankNodeVo.prodTitle)
                putString("currency", "TWD")
                putInt("index", index + 1)
                // With signId 5, categoryId 2, nodeId 9 this gives "5_2_9", and the list id and
                // list name both become "sign_5_2_9_product_list".
                // Sign, category and node are read from roadSignId, regionId and storeId (guessed).
                putString(
                    "item_category", "${saleRankNodeVo.roadSignId}_" +
                            "${saleRankNodeVo.regionId}_${saleRankNodeVo.storeId}"
                )
                putString(
                    "item_list_id", "sign_${saleRankNodeVo.roadSignId}_${saleRankNodeVo.regionId}_${saleRankNodeVo.storeId}_product_list"
                )
                putString(
                    "item_list_name", "sign_${saleRankNodeVo.roadSignId}_${saleRankNodeVo.regionId}_${saleRankNodeVo.storeId}_product_list"
                )
                putString(
                    "location_id", "sign_${saleRankNodeVo.roadSignId}_bestseller_productlist"
                )
                // price is stored as the node's string value, not as a number.
                putString("price", saleRankNodeVo.prodPrice)
                putInt("quantity", 1)
            }
            items.add(bundle)

        }

        val bundle = Bundle().apply {
            // A null userVo stores a null user_id.
            putString("user_id", userVo?.xid)
            putString("location_page", "sign")
            putParcelableArrayList("items", items)
        }
        AnalyticsTracker.logEvent2("view_item_list", bundle)
        sendReadEvent(hot)
    }
}
