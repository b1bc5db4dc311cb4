/*
 * Builds an order request through the view model's cache client. It combines the purchase details
 * given at construction with product data read from the view model when invoked.
 */
package tw.com.quavazo.app24h.ui.product

import app.cart.vo.AddOnReqVo
import app.shipping.SstEventDetailVo
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

internal class O2oOrderSubmitLambda(
    private val productViewModel: ProductViewModel,
    private val getProductId: () -> String,
    private val getCombinedProdList: () -> List<ProductVo>,
    private val o2oId: String,
    private val o2oTime: String,
    private val biddingPrice: Int?,
    private val qty: Int,
    private val giftList: List<AddOnReqVo>,
    private val addOnList: List<AddOnReqVo>,
    private val productButton: ProductButtonVo,
    private val sstEventDetail: SstEventDetailVo,
) {
    /**
     * The product id and combined product list come from supplier functions called on each invoke,
     * so they reflect the state at submit time. productMain, productInfo and availability are also
     * read at that moment.
     */
    internal suspend operator fun invoke() =
        productViewModel.cacheClient.buildOrderRequest(
            productId = getProductId.invoke(),
            productMainVo = productViewModel.productMain,
            biddingPrice = biddingPrice,
            purchaseQuantity = qty,
            giftList = giftList,
            addOnList = addOnList,
            combinedList = getCombinedProdList.invoke(),
            o2oId = if (o2oId.isBlank()) null else o2oId,
            o2oTime = if (o2oTime.isBlank()) null else o2oTime,
            productInfo = productViewModel.productInfo,
            availability = productViewModel.availability,
            productButton = productButton,
            sstEventDetailVo = sstEventDetail
        )

}
