/*
 * Delegates to the view model's productApi, fetching activity data by activity id and marketing
 * type.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.MarketingClient

suspend fun marketingFetch(
    viewModel: ProductViewModel,
    activityId: String,
    marketingType: MarketingClient.MarketingType
) = viewModel.productApi.fetchActByType(
    activityId,
    marketingType
)
