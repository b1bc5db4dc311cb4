package tw.com.quavazo.app24h.ui.product

import marketing.ActivityData
import app.ui.vo.RegionDataVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

suspend fun fetchPromotionRegions(
    productData: ProductVo,
    productViewModel: ProductViewModel,
    activityData: ActivityData?,
    promotionLocationData: RegionDataVo?
): List<ProductVo> {
    val keyword = productData.productName
    // A blank product name returns no regions before any keyword is built.
    if (keyword.isBlank()) return emptyList()

    // 根據條件選擇要使用的字串
    val searchKeyword = when {
        // 條件一：如果 brand 是空白
        productViewModel.brandId.isBlank() -> {
            // take(4) keeps the first four characters, e.g. "ABCDEFG" gives "ABCD". A
            // shorter string is kept whole.
            keyword.take(4)
        }
        // 條件二：如果 brand 是 "activity"
        productViewModel.brandId == "activity" -> {
            activityData?.regionId.orEmpty()
        }
        // 條件三：如果 brand 是 "promotion"
        productViewModel.brandId == "promotion" -> {
            val targetUrl = promotionLocationData
                ?.categoryPath
                ?.firstOrNull { it.type == "region" }
                ?.url

            if (targetUrl != null) {
                // Keeps the last path segment, e.g. "a/b/c" gives "c". A url without "/" is kept
                // whole.
                targetUrl.substringAfterLast("/")
            } else {
                // 如果 region 的 url 是 null，則退而求其次，使用 productName 的前四個字元
                keyword.take(4)
            }
        }
        // 條件四：以上都不是 (else)，使用 categoryId 的邏輯
        else -> {
            val categoryId = productViewModel.categoryId
            // A blank categoryId falls back to the product name before cutting to four characters.
            val fallbackKeyword = if (categoryId.isBlank()) keyword else categoryId
            fallbackKeyword.take(4)
        }
    }
    return productViewModel.cartApi.fetchStoreList(listOf(searchKeyword))
}
