/*
 * Logs an analytics select_item event for one product picked on the page named locationPage, with
 * that product as the only entry of the items array.
 */
package tw.com.quavazo.app24h.ui.history

import android.os.Bundle
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

class SelectItemEventSuspend(
    private val locationPage: String,
    private val productVo: ProductSearchVo,
    private val index: Int,
) {

    suspend operator fun invoke() {
        val user = LoginManager.runInCoroutineScope()
        val userId = user.xid ?: ""

        val params = Bundle().apply {
            putString("user_id", userId)
            putString("page_domain", "shop.example")
            putString("location_page", locationPage)
            putString("quantity", "1")
        }

        val i = Bundle().apply {
            // A blank brand counts as absent: the item name is then just the sales name and
            // item_brand is left out. Brand "A B" with sales name "X" gives name "A B X" and
            // item_brand "A_B".
            val brand = productVo.brand.takeIf { it.isNotBlank() }

            putString("item_id", productVo.id)
            // Brand is prefixed to the item name only when present
            putString("item_name", "${brand?.let { "$it " } ?: ""}${productVo.prodSalesName}")
            brand?.let { putString("item_brand", it.replace(" ", "_")) }
            putString("currency", "TWD")
            // index is zero-based but the event position is one-based, so 0 is sent as 1.
            putInt("index", index + 1)
            putString("item_category", productVo.regionId)
            putString("item_category2", productVo.storeId)
            putDouble("price", productVo.salePrice.toDouble())
            putInt("quantity", 1)
        }
        params.putParcelableArray("items", arrayOf(i))
        AnalyticsTracker.logEvent2("select_item", params)
    }
}
