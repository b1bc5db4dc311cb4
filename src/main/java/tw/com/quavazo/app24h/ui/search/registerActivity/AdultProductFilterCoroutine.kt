package tw.com.quavazo.app24h.ui.search.registerActivity

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * Picks the products of [productMainResult] whose product ID is in [unknownAdultProdIds],
 * collects their distinct stores and fetches the product cards for them.
 *
 * @param productMainResult The products keyed by product ID.
 * @param unknownAdultProdIds The product IDs to look for.
 */
internal suspend fun SearchViewModel.adultProductCardsCoroutine(productMainResult: Map<String, ProductVo>, unknownAdultProdIds: List<String>) =
    historyClient.fetchProductCards(storeIdList = (productMainResult.values.filter { item ->
        // Product IDs longer than 16 characters are compared by their first 16 characters.
        val parseValue = if (item.productId.length > 16) item
            .productId.substring(
                startIndex = 0,
                endIndex = 16
            ) else item.productId
        // For example, a 20-character ID matches when its first 16 characters are listed. Stores
        // are deduplicated, so matching products from one store give one entry.
        parseValue in unknownAdultProdIds
    }.map { item -> item.store }).distinct())
