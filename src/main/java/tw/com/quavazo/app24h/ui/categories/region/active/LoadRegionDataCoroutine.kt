/*
 * Maps one region section into a RegionVoImpl through the view model. On success it records the
 * section's schedule id and name under the result's index in the view model's caches. A null
 * mapping leaves both caches untouched.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import app.ui.vo.SectionVo
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryVo
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

class LoadRegionDataCoroutine(
    private val viewModel: RegionViewModel,
    private val regionData: SectionVo,
    private val locationData: ProductLocationVo,
    private val regionCategoryData: List<RegionCategoryVo>,
    private val index: Int,
    private val allProductsData: Map<String, Pair<ProductVo, ProductButtonVo>>
) {
    suspend fun run(): RegionVoImpl? = viewModel.mapActivityBlock(
        regionData = regionData,
        locationData = locationData,
        regionCategoryData = regionCategoryData,
        index = index,
        allProductsData = allProductsData
    )?.also { result ->
        viewModel.pageIndexes[result.index] = regionData.scheduleId
        viewModel.itemCache[result.index] = regionData.scheduleName
    }
}
