/*
 * Draws a header row as a padded Box that holds the CategoryAttributeFilter breadcrumb. The page
 * type, location data and all four callbacks are passed through unchanged, and the sort state is
 * reduced to a single reset flag.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tw.com.quavazo.app24h.ui.categories.region.category.PageType
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Content takes no arguments, so the values for each render come from these fields; the breadcrumb
 * decides what value each callback receives.
 */
class SortHeaderItem(
    private val textSize: Int,
    private val sortState: ProductSortState,
    private val pageType: PageType,
    private val productActions: ProductLocationVo,
    private val onPrimaryAction: (Any?) -> Unit,
    private val onSecondaryAction: (Any?) -> Unit,
    private val onTertiaryAction: (Any?) -> Unit,
    private val onQuaternaryAction: (Any?) -> Unit,
    // 0 for a lazy list item, otherwise a lazy grid item; both render the same content
    private val variant: Int,
) {
    @Composable
    fun Content() {
        // The start padding comes from scaleWidthFactor applied to 12 and textSize.
        Box(
            modifier = Modifier.padding(start = scaleWidthFactor(12, textSize))
        ) {
            // The second argument is always null, and isResetCategory is true only for the TOP
            // sort state.
            CategoryAttributeFilter.Breadcrumb(
                pageType,
                null,
                productActions = productActions,
                onPrimaryAction = onPrimaryAction,
                onSecondaryAction = onSecondaryAction,
                onTertiaryAction = onTertiaryAction,
                onQuaternaryAction = onQuaternaryAction,
                isResetCategory = sortState == ProductSortState.TOP,
            )
        }
    }
}
