/*
 * Hands the whole impression URL list to storeClient.submitAll in one call.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

internal suspend fun ProductSearchViewModel.reportImpressionsCoroutine(
    impressions: List<String>
) {
    storeClient.submitAll(
        urls = impressions
    )
}
