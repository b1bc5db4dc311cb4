package tw.com.quavazo.app24h.ui.search.registerActivity

/**
 * Passes a list of product IDs to the attribute client and returns its result.
 *
 * @param prodIdList The list of product IDs to be queried.
 */
internal suspend fun SearchViewModel.productIdListFetchCoroutine(prodIdList: List<String>) =
    attributeClient.fetchByProductIds(prodIdList)
