/*
 * Prepares search results for loading and fetches their product data. Ids are trimmed first, then
 * used to build id and product-key lists and a list of items with an unknown adult flag. If the
 * fetch returns nothing, the raw search items are appended to productMap and loading ends.
 * Otherwise, a first page during page loading uses ProductDataLoadLambda; any other case uses
 * CouponProductLoadAll with main data loaded from the database.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo

internal suspend fun CoroutineScope.resolveUnresolvedProducts(
    viewModel: ProductSearchViewModel,
    unresolvedProductList: List<ProductSearchVo>,
    page: Int
) {
    val idList = arrayListOf<String>()
    // Product ids are limited to their first 16 characters
    val updatedList = unresolvedProductList.map { productSearchVo ->
        productSearchVo.also {
            // also returns the same objects, so items in unresolvedProductList are trimmed as
            // well. Later uses of that list see the shortened ids.
            if (it.id.length > 16) {
                it.id = it.id.substring(0, 16)
            }
        }
    }
    // A null or blank prodBu becomes null in the key.
    val prodIdList: ArrayList<ProdIdVo> = updatedList.map { productSearchVo ->
        ProdIdVo(
            bu = productSearchVo.prodBu?.takeIf { buItem -> buItem.isNotBlank() },
            id = productSearchVo.id
        )
    } as ArrayList<ProdIdVo>
    updatedList.forEach { idList.add(it.id) }
    val notAdultFilerList = arrayListOf<String>()
    // Only items whose isAdultProduct is still null are collected here.
    updatedList.filter { product -> product.isAdultProduct == null }
        .forEach { product ->
            notAdultFilerList.add(product.id)
        }

    val productMainResult = viewModel.attributeClient.fetchProductMap(idList, false)
    if (productMainResult.isNullOrEmpty()) {
        // The existing entries are copied so that a new map is assigned to the state, rather than
        // the current map being changed.
        val currentMap = if (viewModel.productMap.value.isEmpty()) {
            LinkedHashMap()
        } else {
            LinkedHashMap(viewModel.productMap.value)
        }
        // Numbering continues from the map's size. With 3 existing entries, the next items get
        // listSeq 4 and 5, and keys (4, id) and (5, id).
        unresolvedProductList.forEach { product ->
            val nextSeq = currentMap.size + 1
            product.listSeq = nextSeq
            product.needLowPriceTag = false
            currentMap[Pair(nextSeq, product.id)] = product
        }
        viewModel.productMap.value = currentMap.toMap()
        viewModel.isProductLoading.value = false
        viewModel.searchResultFlow.value = viewModel.searchResultFlow.value.copy(isLoading = false)
    } else {
        // Only page 1, while isPageLoading is set, takes this path.
        if (viewModel.isPageLoading && page == 1) {
            coroutineScope {
                ProductDataLoadLambda(
                    viewModel = viewModel,
                    notAdultFilerList = notAdultFilerList,
                    unresolvedProductList = unresolvedProductList,
                    idList = idList,
                    productListMap = productMainResult,
                    prodIdList = prodIdList
                )
            }
            // The loading flags are cleared only after ProductDataLoadLambda has returned.
            viewModel.isProductLoading.value = false
            viewModel.searchResultFlow.value = viewModel.searchResultFlow.value.copy(isLoading = false)
        } else {
            // This branch does not clear the loading flags itself.
            val productMainListFromDb = viewModel.attributeClient.loadProductMain(productMainResult)
            // The task is awaited at once, so the function does not return until
            // CouponProductLoadAll has finished.
            val task3 = this.async {
                val result = CouponProductLoadAll(
                    viewModel = viewModel,
                    searchVoList = unresolvedProductList,
                    loadResultMap = productMainResult,
                    notAdultProdIdList = notAdultFilerList,
                    loadProductMainResult = productMainListFromDb,
                    idList = idList,
                    prodIds = prodIdList
                )
                result
            }
            task3.await()
        }
    }
}
