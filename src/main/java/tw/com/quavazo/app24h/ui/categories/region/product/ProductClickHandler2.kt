/*
 * Handles a tap on a product tile. It calls the view model's openProductList with the
 * "select_item" event, and for recommended or sponsored tiles it reports their click lists in the
 * background. It then passes the product id, the selection flag, a store id chosen by category
 * type and the lowercase type name to onSelected.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch
import java.util.Locale
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

class ProductClickHandler2(
    val viewModel: ProductListViewModel,
    val onSelected: (String, Boolean?, String, String, String) -> Unit,
    val isChoosing: MutableState<Boolean>,
    val categoryState: MutableState<ProductUiState>,
) : (ProductSearchVo?, String, Boolean?, Int, String, RegionRecommendVo?, SponsoredRegionVo?) -> Unit {

    override fun invoke(
        product: ProductSearchVo?,
        prodId: String,
        selected: Boolean?,
        position: Int,
        recommend: String,
        recommendItem: RegionRecommendVo?,
        sponsoredItem: SponsoredRegionVo?,
    ) {
        val viewModel = this.viewModel
        // A non-null product is a regular list item. Its list type depends on isChoosing, and no
        // click reporting happens on this path.
        if (product != null) {
            viewModel.openProductList(
                "select_item",
                product = product,
                position = position,
                listType = if (this.isChoosing.value) {
                    ProductListEnum.PRODUCT_LIST_CHOOSE
                } else {
                    ProductListEnum.PROD_LIST
                },
            )
        } else {
            viewModel.openProductList(
                "select_item",
                position = position,
                listType = ProductListEnum.GUESS_WHAT_YOU_LIKE,
                recommendItem = recommendItem,
            )
            // Clicks are reported only when product is null, and only for non-empty click lists.
            // launch on viewModel.scope returns at once, so onSelected runs without waiting for
            // the report.
            if (recommendItem != null && recommendItem.isRmnProduct) {
                val clicks = recommendItem.clicks
                if (clicks.isNotEmpty()) {
                    viewModel.scope.launch { viewModel.reportClicks(clicks) }
                }
            }
            if (sponsoredItem != null) {
                val mediaClicks = sponsoredItem.clicks
                val validClicks = if (mediaClicks != null && mediaClicks.isNotEmpty()) mediaClicks else null
                if (validClicks != null) {
                    viewModel.scope.launch { viewModel.reportClicks(validClicks) }
                }
            }
        }

        val state = this.categoryState.value
        // COUPON and NEW use the region id from productLocation, falling back to "" when the
        // location or its regionId is null. All other types use storeId.
        val storeId2 = if (state.categoryType == CategoryType.COUPON ||
            state.categoryType == CategoryType.NEW) {
            val productLocation = state.productLocation
            if (productLocation != null) productLocation.regionId ?: "" else ""
        } else {
            state.storeId
        }

        // Locale.ROOT keeps the result independent of the device language, e.g. COUPON becomes
        // "coupon".
        val typeName = state.categoryType.name.lowercase(Locale.ROOT)
        this.onSelected.invoke(prodId, selected, storeId2, typeName, recommend)
    }
}
