/*
 * Routes four kinds of region page clicks through one five-argument function. handlerType picks
 * the case and also decides what the untyped viewModel and callback fields must hold. Each case
 * casts only the positional arguments it uses. The navigation cases pass the result of
 * NavigationState.requestBlocking to the callback, the dropdown case hides the panel first, and
 * every path returns Unit.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryPanelState
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.categories.region.product.ProductListEnum
import tw.com.quavazo.app24h.ui.categories.region.product.ProductListViewModel
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.product.ProductViewModel
import tw.com.quavazo.app24h.service.NavigationState

/**
 * 地區頁的點擊處理器。
 *
 * [handlerType] 0 為地區點擊、1 為分類下拉選擇、2 為商品列表點擊，其他為相似商品點擊。
 */
class RegionSectionClickHandler(
    val viewModel: Any,
    val callback: Function<*>,
    val handlerType: Int,
) : (Any?, Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Function types are erased at runtime, so the callback casts check only arity, and a wrong
     * parameter type fails later, when the callback runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
    ): Any? {
        when (handlerType) {
            0 -> {
                // In this case the viewModel field holds the region name, not a view model, and p1
                // and p2 are ignored.
                val region = viewModel as String
                val onNavigate = callback as (Any?) -> Any?
                val path = p3 as String
                val clickType = p4 as CategoryType
                val isTop30 = p5 as Boolean
                // The category type is sent as its enum name string, together with the top-30 flag
                // and the region.
                onNavigate(
                    NavigationState.requestBlocking(
                        path,
                        mapOf("type" to clickType.name, "isTop30" to isTop30, "region" to region),
                    )
                )
            }

            1 -> {
                val panelState = viewModel as CategoryPanelState
                // Here p1 to p5 map straight onto the five dropdown callback parameters, in the
                // same order.
                val dropDownCallback = callback as (String, String, String, CategoryType, Boolean) -> Any?
                val id = p1 as String
                val name = p2 as String
                val path = p3 as String
                val type = p4 as CategoryType
                val isDefaultCategory = p5 as Boolean

                // 收合 Panel + 通知
                panelState.isPanelVisible.value = false
                dropDownCallback.invoke(
                    id,
                    name,
                    path,
                    type,
                    isDefaultCategory,
                )
            }

            2 -> {
                val productVm = viewModel as ProductListViewModel
                val onNavigate = callback as (Any?) -> Any?
                val adMap = p1 as ProductSearchVo?
                val adKey = p2 as String?
                val url = p3 as String
                // A null listEnum takes the else branch, as does any value other than the two
                // store cases.
                val listEnum = p4 as ProductListEnum?
                val link = p5 as Int?
                when (listEnum) {
                    ProductListEnum.STORE_RCMD -> {
                        // Only this case passes startIdx from p5 and productType from p1, and it
                        // alone logs "select_item".
                        productVm.openProductList(
                            event = "select_item",
                            key = url,
                            listEnum = ProductListEnum.STORE_RCMD,
                            storeId = adKey,
                            startIdx = link,
                            productType = adMap
                        )
                    }

                    ProductListEnum.STORE_RCMD_AD -> {
                        productVm.openProductList(
                            event = "select_promotion",
                            key = url,
                            listEnum = ProductListEnum.STORE_RCMD_AD,
                            storeId = adKey,
                        )
                    }

                    else -> {
                        // Without a store case, only the event and the url key are passed, so p1,
                        // p2 and p5 are ignored.
                        productVm.openProductList(
                            event = "select_promotion",
                            key = url,
                        )
                    }
                }
                // Runs after every branch, so each product list click requests navigation to the
                // same url.
                onNavigate(NavigationState.requestBlocking(url))
            }

            else -> {
                val productVm = viewModel as ProductViewModel
                val onProductClick = callback as (String, String) -> Any?
                val productId = p1 as String
                // p2 and p3 are unused here; the product id comes from p1, and p4 supplies the
                // full product for tracking.
                val prodVo = p4 as ProductSearchVo
                val position = p5 as Int
                productVm.trackItemClick(
                    event = "prod-app-similar-products",
                    productState = "product-card",
                    position = position,
                    productVo = prodVo
                )
                onProductClick.invoke(productId, "")
            }
        }
        return Unit
    }
}
