/*
 * Builds the recommendation list for one tab of the e-ticket history screen. It picks a
 * tab-specific fetch from the view model's ticketStateRepo and collects the product ids. It then
 * loads product details and button data from sortStateRepo. Each product is merged with its button
 * data into a ProductSearchVo, and the list is wrapped in ETicketRecommendation. The data is null
 * when fetchProducts returns null.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history

import kotlinx.collections.immutable.toImmutableList

import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketRecommendation
import tw.com.quavazo.shared24h.client.vo.product.NorteFenRecommendProdsVO

/**
 * 依分頁載入推薦商品，並補上價格、按鈕狀態等資料
 */
class LoadTabContentLambda(
    private val requestTabIndex: Int,
    private val viewModel: ETicketHistoryViewModel,
) {
    suspend operator fun invoke(): ETicketRecommendation {
        // Indexes 0 to 4 select the five tab fetches; any other index, such as -1 or 5, falls back
        // to the first tab.
        val beforeProduct = when (requestTabIndex) {
            0 -> viewModel.ticketStateRepo.fetchFirstTabRecommend()
            1 -> viewModel.ticketStateRepo.fetchSecondTabRecommend()
            2 -> viewModel.ticketStateRepo.fetchThirdTabRecommend()
            3 -> viewModel.ticketStateRepo.fetchFourthTabRecommend()
            4 -> viewModel.ticketStateRepo.fetchFifthTabRecommend()
            else -> viewModel.ticketStateRepo.fetchFirstTabRecommend()
        }

        // A null recommendation or null prods list gives an empty id list, which is still passed
        // to fetchProducts.
        val data = beforeProduct?.prods?.map { prod: NorteFenRecommendProdsVO -> prod.productId }.orEmpty()
            .let { ids ->
                val map = viewModel.sortStateRepo.fetchProducts(ids)
                // A null product map is looked up as an empty map, but the mapping below still
                // yields null for it.
                val buttons = viewModel.sortStateRepo.fetchProductButtons(map ?: emptyMap())
                // 商品若沒有對應的按鈕資料，價格等欄位仍照樣產生
                map?.map { (productId, pv) ->
                    val vo = buttons?.get(productId)
                    // regionId is the first four characters of storeId. image falls back to
                    // smallPic when bigPic is blank. A removed product is never purchasable;
                    // otherwise the button data decides, defaulting to true when no button data
                    // exists.
                    ProductSearchVo(
                        regionId = pv.storeId.substring(0, 4),
                        id = productId,
                        productID = pv.productId,
                        image = pv.bigPic.ifBlank { pv.smallPic },
                        prodName = pv.productName,
                        storeName = pv.salesName,
                        originalPrice = if (vo != null && vo.isOrderDiscount) {
                            // Example: without order discount, salePrice 0 and marketPrice 500
                            // give originalPrice "500". With order discount, dcPrice is salePrice
                            // rather than lowPrice.
                            vo.marketPrice.toString()
                        } else {
                            (vo?.salePrice?.takeIf { it > 0 } ?: vo?.marketPrice).toString()
                        },
                        dcPrice = if (vo != null && vo.isOrderDiscount) vo.salePrice.toString() else vo?.lowPrice.toString(),
                        prodMainPrice = vo?.buildPrices()?.mainPrice?.price?.toString().orEmpty(),
                        prodSubPrice = vo?.buildPrices()?.subPrice?.price?.toString().orEmpty(),
                        productType = vo?.buildPrices()?.mainPrice?.priceType?.value ?: "M",
                        salesStatus = SalesStatus.valueOf(vo?.buttonType?.name ?: SalesStatus.NotAvailable.name),
                        isSubscription = pv.isSubscription == 1,
                        isBitBang = pv.isBidding == 1,
                        isPurchasable = if (pv.isRemovedProd) false else vo?.isPurchasable() ?: true,
                        saleC = 0,
                        categoryList = pv.categoryIds ?: emptyList(),
                        fastDelivery = null,
                    )
                }
                    ?.let { it.toImmutableList() }
            }

        return ETicketRecommendation(data)
    }
}
