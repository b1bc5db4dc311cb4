/*
 * Renders the recommendation section as a lazy item. onFilterChange is wrapped in an
 * ItemEventAdapter and passed to RegionRecommendSection together with the other constructor
 * values.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import tw.com.quavazo.app24h.ui.categories.region.category.PageType

/**
 * 推薦專區的 lazy item 內容。
 *
 * [kind] 為 0 時用於 LazyColumn 的 item，否則用於 LazyGrid 的 item。
 */
class CategoryProductLazyItem(
    private val pageType: PageType,
    private val products: List<*>,
    private val onFilterChange: Function<Unit>,
    private val itemContent: @Composable Any.() -> Unit,
    private val onEvent: suspend (CategoryProductUiEvent) -> Unit,
    private val kind: Int,
) {

    @Composable
    operator fun invoke() {
        // Both branches make the same RegionRecommendSection call and differ only in the adapter's
        // second argument. Keying remember on onFilterChange keeps one adapter across
        // recompositions.
        when (kind) {
            0 -> {
                val onItemEvent = remember(onFilterChange) { ItemEventAdapter(onFilterChange, 5) }
                RegionRecommendSection(pageType, products, onItemEvent, itemContent, onEvent)
            }
            else -> {
                val onItemEvent = remember(onFilterChange) { ItemEventAdapter(onFilterChange, 2) }
                RegionRecommendSection(pageType, products, onItemEvent, itemContent, onEvent)
            }
        }
    }
}
