/*
 * Fetches product main data for a batch of search results and sends them down one of three paths.
 * With no data, the products are appended straight to attrOptionsState. On a filtered first page,
 * loadProductsBlock runs. Otherwise the data is mapped and handed to productResolverLambda. The
 * id, part-number and adult-id lists built first are shared by the later paths.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo

/**
 * Requests the product main data for the given products and processes the response
 *
 * This function:
 * 1. Trims product ids to 16 characters and collects the id lists
 * 2. Without a result, assigns sequence numbers, clears low price tags and stores the products in attrOptionsState
 * 3. Otherwise hands the result to the product loading or resolving block
 */
suspend fun CoroutineScope.resolveProductsLambda(
    searchViewModel: SearchViewModel,
    unresolvedProductList: List<ProductSearchVo>,
    page: Int,
) {
    val prodPartNoList = ArrayList<String>()
    val prodIdVoList = ArrayList<ProdIdVo>()
    val adultIds = arrayListOf<String>()

    // Ids longer than 16 characters are cut in place through setId, so the products keep the
    // trimmed id afterwards. A blank prodBu becomes null in ProdIdVo, and only products whose
    // isAdultProduct is null go into adultIds.
    unresolvedProductList.forEach { product ->
        val id = if (product.id.length > 16) product.id.substring(0, 16) else product.id
        product.setId(id)
        val prodId = product.id
        val bu = product.prodBu.takeIf { !it.isBlank() }
        prodIdVoList.add(ProdIdVo(bu, prodId))
        prodPartNoList.add(product.id)
        if (product.isAdultProduct == null) adultIds.add(product.id)
    }

    val productMainResult = searchViewModel.attributeClient.getProductMain(prodPartNoList, false)

    if (productMainResult.isNullOrEmpty()) {
        val finalProducts = when {
            searchViewModel.attrOptionsState.value.isEmpty() -> mutableMapOf()
            else -> searchViewModel.attrOptionsState.value.toMutableMap()
        }

        unresolvedProductList.forEach { productResultVo ->
            val listSeq = finalProducts.size + 1
            productResultVo.listSeq = listSeq
            productResultVo.needLowPriceTag = false
            finalProducts[Pair(listSeq, productResultVo.id)] = productResultVo
        }

        searchViewModel.attrOptionsState.value = finalProducts.toMap()
        searchViewModel.firstPageState.value = false
        searchViewModel.uiState.value = searchViewModel.uiState.value.copy(isLoading = false)
    } else {
        // Only this branch clears firstPageState and isLoading after loading; the other branch
        // leaves uiState untouched in this function.
        if (searchViewModel.isFiltering && page == 1) {
            coroutineScope {
                loadProductsBlock(
                    searchViewModel = searchViewModel,
                    adultIds = adultIds,
                    products = unresolvedProductList,
                    prodPartNoList = prodPartNoList,
                    productMainResult = productMainResult,
                    prodIdVoList = prodIdVoList
                )
            }
            searchViewModel.firstPageState.value = false
            searchViewModel.uiState.value = searchViewModel.uiState.value.copy(isLoading = false)
        } else {
            val map = searchViewModel.attributeClient.mapProductMain(productMainResult)
            val task = async {
                productResolverLambda(
                    searchViewModel,
                    unresolvedProductList,
                    productMainResult,
                    adultIds,
                    map,
                    prodPartNoList,
                    prodIdVoList
                )
            }
            // Awaiting right after async means this function returns only after
            // productResolverLambda has finished.
            task.await()
        }

    }
}
