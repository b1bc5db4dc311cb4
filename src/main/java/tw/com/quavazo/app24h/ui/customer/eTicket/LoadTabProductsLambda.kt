/*
 * Builds the recommendation list for one e-ticket tab. It may first fetch a region link and post
 * it into the view model's UI state. It then picks a recommendation endpoint by tab index and
 * enriches the returned product ids with details and button states. Each enriched product becomes
 * a ProductSearchVo. The view model supplies the client, the product repository and the UI state.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus

/**
 * Loads the recommended products of the requested e-ticket tab.
 */
class LoadTabProductsLambda(
    private val requestTabIndex: Int,
    private val viewModel: ETicketViewModel,
    private val needRegionUrl: Boolean
) {
    /**
     * Suspends across the network and repository calls; coroutineScope is used only to post the
     * region link back on the main dispatcher.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope): ETicketRecommendation {
        var regionUrl: String? = null
        if (needRegionUrl) {
            regionUrl = viewModel.norteFenClient.fetchTicket711GoToRegionUrl()
            // The selected tab is read after the fetch returns, so a link for a tab the user has
            // already left is dropped rather than overwriting the current tab's state.
            if (requestTabIndex == viewModel.uiState.value.selectedTabIndex) {
                // The launch is not awaited: the loading below continues while the state update
                // runs on the main thread.
                coroutineScope.launch(Dispatchers.Main) {
                    viewModel.uiState.update {
                        // A null link is stored as an empty string.
                        it.copy(
                            regionUrl = regionUrl.orEmpty(),
                        )
                    }
                }
            } else {
                // User have switched to other tabs on top of this function call, skip
            }
        }
        // Tabs 1, 2 and 3 each have their own endpoint; index 0 and any other value fall back to
        // the all-products recommendation.
        val allRecommendation = when (requestTabIndex) {
            1 -> viewModel.norteFenClient.fetchTicket711Recommendation()
            2 -> viewModel.norteFenClient.fetchTicketProductRecommendation()
            3 -> viewModel.norteFenClient.fetchTicketGiftRecommendation()
            else -> viewModel.norteFenClient.fetchTicketAllRecommendation()
        }

        // A null response or a null product list yields an empty id list rather than an error.
        val products = allRecommendation?.prods?.map { it.productId }.orEmpty()
        val fillDetailsResult = viewModel.productRepository.fillDetails(products)
        val fetchButtonsResult = viewModel.productRepository.fetchButtons(fillDetailsResult.orEmpty())

        // Only products present in the detail map become entries; when fillDetails returns null,
        // the whole tab is null.
        val tab = fillDetailsResult?.let {
            it.map { entry ->
                val prodId = entry.key
                val productDetailsVo = entry.value
                // Can be null when this id has no button state; every price then becomes an empty
                // string, priceType becomes M, and salesStatus becomes NotAvailable.
                val buttonStateVo = fetchButtonsResult?.get(prodId)
                // store keeps the first four characters (range 0..3 inclusive). salesStatus is
                // looked up by the button type's name, so that name must match a SalesStatus
                // constant or valueOf throws. isClickable stays true when no button state exists,
                // because null != false.
                ProductSearchVo(
                    prodId = prodId,
                    store = productDetailsVo.store.substring(0..3),
                    itemCode = productDetailsVo.productId,
                    prodImg = productDetailsVo.bigPic.ifEmpty { productDetailsVo.smallPic },
                    prodName = productDetailsVo.productName,
                    salesName = productDetailsVo.salesName,
                    low = (
                        if (buttonStateVo?.isOrderDiscount == true) {
                            // With an order discount the low price is the sale price; otherwise it
                            // is lowPrice.
                            buttonStateVo.salePrice
                        } else {
                            buttonStateVo?.lowPrice
                        }
                        )?.toString() ?: "",
                    high = (
                        if (buttonStateVo?.isOrderDiscount == true) {
                            // With a discount the high price is marketPrice. Otherwise salePrice
                            // is used when it is above zero, and marketPrice when it is not. For
                            // example, sale 0 and market 500 give "500", while sale 300 gives
                            // "300".
                            buttonStateVo.marketPrice
                        } else {
                            (buttonStateVo?.salePrice ?: 0).takeIf { price -> price > 0 } ?: buttonStateVo?.marketPrice
                        }
                        )?.toString() ?: "",
                    lowPeriodPrice = buttonStateVo?.buildPrices()?.first?.price?.toString() ?: "",
                    highPeriodPrice = buttonStateVo?.buildPrices()?.second?.price?.toString() ?: "",
                    priceType = buttonStateVo?.buildPrices()?.first?.priceType?.value ?: "M",
                    isSubscription = productDetailsVo.isSubscription == 1,
                    isBidding = productDetailsVo.isBidding == 1,
                    salesStatus = SalesStatus.valueOf(
                        buttonStateVo?.buttonType?.name ?: SalesStatus.NotAvailable.name,
                    ),
                    isClickable = productDetailsVo.isRemovedProd.not() && buttonStateVo?.isPurchasable() != false,
                    categoryIds = productDetailsVo.categoryIds.orEmpty(),
                )
            }.toTab()
        }
        return ETicketRecommendation(
            tab = tab
        )
    }
}
