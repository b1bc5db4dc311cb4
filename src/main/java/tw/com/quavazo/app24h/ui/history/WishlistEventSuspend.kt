/*
 * Logs add_to_wishlist or remove_from_wishlist, depending on whether the product's trackedState is
 * currently true. Both events carry the user id, page domain and location page. Only the add event
 * also carries a one-element items array that describes the product.
 */
package tw.com.quavazo.app24h.ui.history

import android.os.Bundle
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

/**
 * 加/刪收藏商品事件
 *
 * @param productVo      商品資料
 * @param locationPage   事件發生的位置
 * @param index          產品清單的index
 */
suspend fun wishlistEventSuspend(productVo: ProductSearchVo, locationPage: String, index: Int) {
    val userId = LoginManager.runInCoroutineScope().xid ?: ""

    val eventName = if (productVo.trackedState.value) "add_to_wishlist" else "remove_from_wishlist"

    val params = Bundle()
    params.putString("user_id", userId)
    params.putString("page_domain", "store.example")
    params.putString("location_page", locationPage)

    val productPrice = productVo.lowPrice
    if (productVo.trackedState.value) { //only add_to_wishlist need to put array
        // A blank brand is treated as absent, so item_name gets no leading space and item_brand is
        // left out.
        val brand = if (productVo.brand.isNullOrBlank()) null else productVo.brand
        val bundle = Bundle()
        bundle.putString("item_id", productVo.id)
        bundle.putString("item_name", (brand?.plus(" ") ?: "") + productVo.prodSalesName)
        if (brand != null) {
            // Spaces inside the brand become underscores, so "Big Co" is sent as "Big_Co".
            bundle.putString("item_brand", brand.replace(" ", "_"))
        } //品牌
        bundle.putString("currency", "TWD") //幣別
        // Shifts the zero-based list index to one-based, so index 0 is sent as 1.
        bundle.putInt("index", index + 1)
        bundle.putString("item_category", productVo.regionId) //大分類
        bundle.putString("item_category2", productVo.storeId) //商店代號
        // Takes the first non-blank of lowPrice, salePrice, originPrice; with none, price is left out.
        val price = if (productPrice.isNotBlank()) productPrice.toDouble() else if (productVo.salePrice.isNotBlank()) productVo.salePrice.toDouble() else productVo.originPrice.toDoubleOrNull()
        if (price != null) bundle.putDouble("price", price)
        bundle.putInt("quantity", 1) //數量
        val items = arrayOf(bundle)
        // The single product bundle is sent as a parcelable array under the key items.
        params.putParcelableArray("items", items)
    }
    AnalyticsTracker.logEvent2(eventName, params)
}
