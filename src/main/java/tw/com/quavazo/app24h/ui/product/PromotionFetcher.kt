package tw.com.quavazo.app24h.ui.product

import app.ui.vo.RegionDataVo

// Region data is only loaded for promotion pages
internal suspend fun PromotionFetcher(productViewModel: ProductViewModel): RegionDataVo? {
    // Any other brandId returns null and makes no cacheService request.
    return if (productViewModel.brandId == "promotion") {
        productViewModel.cacheService.fetchRegionData(productViewModel.categoryId, null)
    } else {
        null
    }
}
