/*
 * Trims the unresolved items' ids, fetches their main product results, and always finishes by
 * clearing the resolving flag and the loading state. If the fetch returns null or empty, each item
 * is appended to the product map without a low-price tag. Otherwise, when the page is not loaded
 * or the request is past page 1, the results are saved first.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo

internal suspend fun PromotionSearchViewModel.ResolveUnresolvedProductsAction(
    scope: CoroutineScope,
    unresolvedItems: List<ProductSearchVo>,
    requestPage: Int
) {
    val prodIds = ArrayList<String>()
    val prodIdVoList = ArrayList<ProdIdVo>()
    val adultUnresolvedProdIds = ArrayList<String>()

    // A 20-character id keeps only its first 16 characters.
    unresolvedItems.forEach { item ->
        // 商品 ID 最多保留 16 碼
        item.id = if (item.id.length > 16) item.id.substring(0, 16) else item.id
        prodIdVoList.add(ProdIdVo(item.prodBu.takeIf { it.isNotBlank() }, item.id))
        prodIds.add(item.id)
        if (item.isAdultProduct == null) {
            adultUnresolvedProdIds.add(item.id)
        }
    }

    val mainResult = productRepository.fetchProductMainResult(prodIds, isOrgp = false)
    if (mainResult.isNullOrEmpty()) {
        val currentProductMap = productMap.value.toMutableMap()
        unresolvedItems.forEach { item ->
            val listSeq = currentProductMap.size + 1
            item.listSeq = listSeq
            item.needLowPriceTag = false
            currentProductMap[listSeq to item.id] = item
        }
        productMap.value = currentProductMap.toMap()
        isResolving.value = false
        searchState.value = searchState.value.copy(isLoading = false)
        return
    }

    if (!isPageLoaded || requestPage != 1) {
        // Saved before the state reset, so the results are stored before loading is cleared.
        productRepository.saveProductMainResult(mainResult)
        scope.async {
            isResolving.value = false
            searchState.value = searchState.value.copy(isLoading = false)
        }.await()
        return
    }

    coroutineScope {
    }
    isResolving.value = false
    searchState.value = searchState.value.copy(isLoading = false)
}
