/*
 * Builds the lazy-list content for one special-sale section as a function object. Invoking it with
 * a LazyListScope adds a pinned countdown header, one row per sale item, then a footer, in that
 * order. Constructor values are only forwarded to the composables it calls.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo

class SpecialSaleListContent(
    val section: SpecialSaleVo,
    val index: Int,
    val density: Float,
    val onItemClick: () -> Unit,
    val isLoading: Boolean,
    val onRefresh: (Any?, Any?) -> Unit,
    val items: List<Any?>,
    val headerContent: (Any?, Any?, Any?) -> Unit,
    val footerContent: (Any?, Any?, Any?) -> Unit
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        // stickyHeader keeps the countdown pinned at the top while the item rows scroll beneath
        // it.
        scope.stickyHeader {
            CountdownTimerHeader(
                slotIndex = index,
                size = density,
                viewModelSection = section,
                onClick = onItemClick
            )
        }

        // Item ids are used as keys, so they must be unique within section.items. Rows stay
        // disabled while isLoading is true. Each row's position comes from indexOf, which returns
        // the first equal element.
        scope.items(
            items = section.items,
            key = { it.id }
        ) { item ->
            SpecialSaleItemsContent(
                items = section.items,
                spacingDp = index,
                enabled = !isLoading,
                viewModel = section,
                onItemClick = onRefresh,
                badges = items,
                onCompare = headerContent,
                onAddToCart = footerContent
            ).invoke(this, section.items.indexOf(item))
        }

        scope.item {
            // Footer 區塊
            SpecialSaleFooter(slotIndex = index)
        }
    }
}
