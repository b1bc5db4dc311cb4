/*
 * Builds the sorted list of blocks for a region page: a location block, a region category block
 * when category data exists, then the blocks produced for each section. It collects distinct
 * product ids from sections whose layouts list products, calls FilterSellableProductsCoroutine
 * once for all of them, and stores the result through putButtonTypes. It hands that same map to a
 * LoadRegionDataCoroutine call for each section, and those calls run concurrently.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.base.CategorySortComparator
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryVo
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import app.ui.vo.SectionVo

internal suspend fun buildRegionBlocks(
    viewModel: RegionViewModel,
    locationData: ProductLocationVo,
    regionCategoryData: List<RegionCategoryVo>?,
    regionList: List<SectionVo>
): List<RegionVoImpl> = coroutineScope {
    val blocks = arrayListOf<RegionVoImpl>()
    blocks.add(RegionVoImpl(0, ActivityBlockEnum.LOCATION.value, data = locationData, blockKey = ActivityBlockEnum.LOCATION.value))
    if (regionCategoryData != null) {
        blocks.add(RegionVoImpl(1, ActivityBlockEnum.REGION_CATEGORY.value, data = regionCategoryData, blockKey = ActivityBlockEnum.REGION_CATEGORY.value))
    }

    // Product ids of every section that lists products
    val allItemIds = regionList.flatMap { section ->
        when (section.layoutCode) {
            // This layout contributes ids from every content, while the other product layouts use
            // only their first content; distinct() later removes ids that appear in more than one
            // section.
            ActivityBlockEnum.ONE_B_TWO_P_X_TWO.value -> section.contents.flatMap { content -> content.product?.list?.map { it.itemId } ?: emptyList() }
            ActivityBlockEnum.CUSTOM_PRODUCT_LIST.value,
            ActivityBlockEnum.HERO_BANNER_PRODUCT.value,
            ActivityBlockEnum.AUTO_STORE_PRODUCT_LIST.value,
            ActivityBlockEnum.BESTSELLERS.value -> section.contents.firstOrNull()?.product?.list?.map { it.itemId } ?: emptyList()
            else -> emptyList()
        }
    }.distinct()

    // With no ids, the filter call and putButtonTypes are both skipped, and every section receives
    // an empty map.
    val buttonTypes = if (allItemIds.isNotEmpty()) {
        withContext(viewModel.viewModelScope.coroutineContext) {
            FilterSellableProductsCoroutine(viewModel, allItemIds)
        }.also { result -> putButtonTypes(viewModel, result) }
    } else {
        emptyMap()
    }

    // One async job runs per section inside coroutineScope; awaitAll keeps section order, and a
    // failure in one job cancels the others and propagates to the caller.
    val sectionBlocks = regionList.mapIndexed { groupIndex, section ->
        async {
            LoadRegionDataCoroutine(viewModel, section, locationData, regionCategoryData, groupIndex, buttonTypes)
        }
    }.awaitAll().flatten()

    blocks.addAll(sectionBlocks)

    // Sorting is skipped when only the location block exists, since one element needs no order.
    if (blocks.size > 1) {
        blocks.sortWith(CategorySortComparator(23))
    }

    blocks
}
