/*
 * Builds a coroutine block that loads one category screen. It fetches the category header and the
 * page data at the same time and waits for both. From them it sets the loading flag and picks the
 * title that is written to searchKeyword. It then loads the region data with the page data and
 * turns it into a store id, a promo location and an item list, and parses the filters from the
 * page data. When the store is a pick store with a promo location, it starts a fee load and stores
 * the fee. It ends by copying all of these into uiState.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.ui.vo.PageStoreVo
import app.ui.vo.RegionDataVo
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType

/** Loads the category header, page data and products for [currentState] and publishes them to [viewModel]. */
internal fun CategoryLoadCoroutine(
    viewModel: ProductListViewModel,
    currentState: ProductUiState,
): suspend CoroutineScope.() -> Unit = {
    val categoryJsonDeferred = async { ProductLoadCoroutine(currentState, viewModel) }
    val pageDataDeferred = async { CategoryFetchCoroutine(currentState, viewModel).invoke(this) }
    val categoryJson = categoryJsonDeferred.await()
    val pageData = pageDataDeferred.await()
    viewModel.loadingFlow.value = pageData?.isShowPage ?: (currentState.categoryType != CategoryType.PROMOTION)
    // Promotions take their title from the promotion text, falling back to the category title when it is blank
    val resolvedTitle = if (currentState.categoryType == CategoryType.PROMOTION && pageData != null) {
        val description = pageData.promotion?.descriptionFull
        // A missing promotion text falls back to the store id; a blank one falls back to the
        // category title and then the store id. For example, a descriptionFull of "" with a null
        // title gives storeId.
        if (description != null) {
            (if (description.isBlank()) categoryJson?.title else description) ?: currentState.storeId
        } else {
            currentState.storeId
        }
    } else {
        // Used for pages that are not promotions, and for promotions whose page data came back
        // null.
        categoryJson?.title ?: currentState.storeId
    }
    viewModel.searchKeyword.value = resolvedTitle
    val regionData = async { CategoryProductsLoader(currentState, viewModel, pageData)() }.await()
    val pageModel = when (regionData) {
        is PageStoreVo -> viewModel.CategoryProductPageModelBuilder(
            regionData.categoryPath,
            regionData.sideMenu,
            categoryJson,
            regionData.isPick,
            viewModel.searchKeyword.value,
        )

        is RegionDataVo -> viewModel.CategoryProductPageModelBuilder(
            regionData.targetUrl,
            regionData.sideMenu,
            categoryJson,
            false,
            viewModel.searchKeyword.value,
        )

        else -> Triple(currentState.storeId, null, emptyList())
    }
    val storeId = pageModel.component1()
    val promoLocationVo = pageModel.component2()
    val items = pageModel.component3()
    val filters = viewModel.FiltersParser(pageData)
    val isPick = regionData is PageStoreVo && regionData.isPick == true && currentState.storeId.length > 4
    viewModel.loadingState.value = isPick
    viewModel.refreshing.value = (regionData as? PageStoreVo)?.isNC17 ?: false
    if (isPick && regionData is PageStoreVo && promoLocationVo != null) {
        val extra = regionData.extra
        // A missing amount or fee counts as 0 for the fee loader. The FeeVo below keeps the raw
        // strings, defaulting to "0".
        val promoAmount = extra?.amount?.toInt() ?: 0
        val promoFee = extra?.fee?.toInt() ?: 0
        // This runs on the view model's scope, not the current one, so the uiState updates below
        // do not wait for the fee load.
        viewModel.coroutineScope.launch {
            StoreDeliveryFeeLoader(viewModel, promoAmount, promoFee, storeId)
        }
        val uiState = viewModel.uiState
        val promoData = FeeVo(promoLocationVo.storeName, extra?.amount ?: "0", extra?.fee ?: "0")
        // This is set before the final uiState copy, which starts from the current value and so
        // keeps this feeVo.
        uiState.value = uiState.value.copy(feeVo = promoData)
    }
    val uiState = viewModel.uiState
    uiState.value = uiState.value.copy(
        storeId = storeId,
        productLocation = promoLocationVo,
        regionCategoryData = items,
        promotionData = filters,
    )
}
