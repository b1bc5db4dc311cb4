/*
 * Renders one slot of a paged product view, and its look depends on whether the paging source
 * holds any item yet. caseIndex fixes two values up front, the handler kind and the padding, so
 * the list and grid uses share one body. With no items, the empty state is placed through a custom
 * measure policy; otherwise only the padded loading overlay is shown.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.paging.compose.LazyPagingItems
import tw.com.quavazo.app24h.service.fillSizedLayout
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.categories.region.category.PageType
import tw.com.quavazo.app24h.ui.search.LoadingOverlay
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Item slot placed in the product list or grid.
 *
 * When [pagingItems] is empty it shows the top bar, the recommendation section
 * (skipped for [CategoryType.PROMOTION]) and the loading overlay; otherwise only
 * the loading overlay with vertical padding.
 *
 * @param caseIndex `0` when used as a lazy list item, any other value for a lazy grid item.
 */
internal class ProductItemContent(
    private val pagingItems: LazyPagingItems<*>,
    private val itemIndex: Int,
    private val header: () -> Unit,
    private val categoryType: CategoryType,
    private val pageType: PageType,
    private val products: List<*>,
    private val onRetry: (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit,
    private val itemContent: (Any?, Any?, Any?) -> Unit,
    private val onPageLoad: (Any?, Any?) -> Unit,
    private val hideSearchBar: Boolean,
    private val caseIndex: Int,
) : (Any?, Any?, Any?) -> Unit {
    @Composable
    override operator fun invoke(
        obj: Any?,
        obj2: Any?,
        obj3: Any?,
    ) {
        // Example: caseIndex 0 gives handler kind 4 and padding 20, while any other value, such as
        // 1, gives kind 3 and padding 8.
        val handlerKind = if (caseIndex == 0) 4 else 3
        val verticalPadding = if (caseIndex == 0) 20 else 8
        // itemCount counts the items currently loaded, so this branch is taken before the first
        // page arrives and whenever the source stays empty.
        if (pagingItems.itemCount == 0) {
            Layout(
                content = {
                    CategoryAttributeFilter.renderTopBar(header = header)
                    if (categoryType != CategoryType.PROMOTION) {
                        // The handler is remembered with onRetry as its only key. It is rebuilt
                        // only when a different onRetry instance arrives, and a change of
                        // handlerKind alone keeps the old handler.
                        val handler = remember(onRetry) {
                            ProductClickHandler4(
                                handlerType = handlerKind,
                                onRetry = onRetry,
                            )
                        }
                        CategoryAttributeFilter.RegionRecommendSection(
                            pageType = pageType,
                            products = products,
                            onClick = handler,
                            itemContent = itemContent,
                            onPageLoad = onPageLoad,
                        )
                    }
                    LoadingOverlay(showOverlay = !hideSearchBar)
                },
                modifier = Modifier,
                measurePolicy = fillSizedLayout(
                    weight = 12,
                    index = itemIndex,
                    alignment = Alignment.CenterHorizontally,
                ),
            )
        } else {
            // The padding is scaled from the chosen size with itemIndex as the bias. As in the
            // empty branch, the overlay shows only while hideSearchBar is false.
            Column(
                modifier = Modifier.padding(
                    vertical = scaleWidthFactor(
                        sizeDp = verticalPadding,
                        biasResId = itemIndex,
                    ),
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LoadingOverlay(showOverlay = !hideSearchBar)
            }
        }
    }
}
