/*
 * Builds a wishlist-add event bundle from one searched product and passes it to
 * FacebookEventLogger.
 */
package tw.com.quavazo.app24h.ui.search

import android.os.Bundle
import tw.com.quavazo.app24h.service.event.FacebookEventLogger
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

suspend fun addToWishlistLogger(productMain: ProductSearchVo) {
    val parameters = Bundle()
    parameters.putString("fb_content_id", productMain.id)
    parameters.putString("fb_content_name", productMain.prodName)
    parameters.putString("fb_currency", "TWD")
    // The sale price goes in as a string, paired with the fixed TWD currency.
    parameters.putString("_valueToSum", productMain.salePrice)
    FacebookEventLogger
        .logEvent("fb_mobile_add_to_wishlist", parameters)
}
