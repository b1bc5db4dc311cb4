/*
 * Builds the banner list for the region page: a location block, an optional region category block,
 * then one section per region built in parallel, sorted at the end; no regions gives an empty
 * list.
 */
package tw.com.quavazo.app24h.ui.customer.scanner

import app.base.CategorySortComparator
import app.ui.vo.SectionVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.categories.region.active.ActivityBlockEnum
import tw.com.quavazo.app24h.ui.categories.region.active.BannerHolder
import tw.com.quavazo.app24h.ui.categories.region.active.RegionVoImpl
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryVo
import tw.com.quavazo.app24h.ui.product.ProductLocationVo

class RegionListBuildLambda(
    private val regionList: List<SectionVo>?,
    private val locationData: ProductLocationVo?,
    private val regionCategoryData: List<RegionCategoryVo>?,
    private val viewModel: ScannerViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope): List<BannerHolder> {
        if (regionList.isNullOrEmpty()) return emptyList()
        val list = arrayListOf<BannerHolder>()
        // The location block is added even when locationData is null.
        list.add(RegionVoImpl(itemType=ActivityBlockEnum.LOCATION.value, data=locationData))
        regionCategoryData?.let { list.add(RegionVoImpl(itemType=ActivityBlockEnum.REGION_CATEGORY.value, data=it)) }
        // 每個區塊各自以子協程建立，全部完成後才繼續
        scope.async {
            regionList.forEachIndexed { index, regionData ->
                launch {
                    // A null section is skipped, and sections are added as they finish rather than
                    // by index, so only the sort below fixes the final order.
                    viewModel.buildSection(regionData, locationData, regionCategoryData, index)?.let { list.add(it) }
                }
            }
        }.await()
        if (list.size > 1) list.sortWith(CategorySortComparator(26))
        return list
    }
}
