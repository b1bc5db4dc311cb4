/*
 * Renders one cell of a two-column product grid from a paged list and reports the cell's exposure
 * once it has been laid out. For each grid index, invoke reads the item and copies the shared
 * visibility flag onto it. It then pads the cell by column and wraps RegionProductCard in the page
 * event context. A remembered flag for each cell, together with the shared itemStates set passed
 * to ViewItemLogEffect, limits how often exposure events fire.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.event.LocalSstPageContext
import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.ui.common.ProductItem
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.util.scaleDp

/**
 * One instance is invoked for every index, so it carries everything a cell needs. Only
 * coroutineScope launches the exposure logging here, while both scopes are passed on to
 * RegionProductCard.
 */
class RegionItemsContent(private val pagingItems: LazyPagingItems<ProductItem>, private val screenWidth: Int,
private val horizontalPadding: Float, private val coroutineScope: CoroutineScope,
private val activityViewModel: RegionViewModel, private val context: Context,
private val visibilityState: State<Boolean>, private val itemStates: MutableState<MutableSet<Int>>,
private val eventFlow: SstPageContext, private val onItemClick: (Any?, Any?, Any?, Any?, Any?) -> Unit,
private val regionCode: String, private val onItemAction: () -> Unit, private val scope: CoroutineScope,
private val itemFormatter: ProductViewModel, private val onPositioned: (Any?) -> Unit, private val checkedState: MutableState<Boolean>) {

    @Composable
    operator fun invoke(
        itemScope: LazyGridItemScope,
        index: Int
    ) {
        // Indexing LazyPagingItems gives null for a placeholder that has not loaded yet, and in
        // that case the cell draws nothing.
        val item = pagingItems[index]
        // Whether the view event of this item has already been triggered
        val isLogged = remember { mutableStateOf(false) }
        if (item != null) {
            // derivedStateOf limits the read to the shared visibility flag, and its value is
            // written into the item's own isVisible state on every composition.
            val visible = remember { derivedStateOf { visibilityState.value } }
            item.isVisible.value = visible.value

            // Add spacing between columns for this item
            val col = index % 2
            // Even indexes form the left column. Index 4 gives col 0, a start padding of 12 scaled
            // to screenWidth and a zero end. Index 5 gives col 1, no start padding and an unscaled
            // 12.dp end.
            val leftPadding = if (col == 0) scaleDp(12, screenWidth) else 0.dp
            val rightPadding = if (col == 0) scaleDp(0, screenWidth) else 12.dp
            val basePrdItem = Modifier.padding(start = leftPadding, end = rightPadding)

            Box(
                modifier = basePrdItem.onGloballyPositioned { coordinates ->
                    // Log the view event once the item has been laid out inside the visible area
                    if (!isLogged.value && coordinates.positionInRoot().y < horizontalPadding) {
                        // The check above compares the cell's top, in root coordinates, with
                        // horizontalPadding. The flag is set before launching because each later
                        // layout pass runs this callback again and would otherwise start another
                        // log.
                        isLogged.value = true
                        coroutineScope.launch {
                            // Inside launch, this refers to the new coroutine's scope, which is
                            // handed to the effect.
                            ViewItemLogEffect(activityViewModel, index, item, itemStates, context)(this)
                        }
                    }
                }
            ) {
                // Makes eventFlow the LocalSstPageContext for RegionProductCard and everything it
                // composes.
                CompositionLocalProvider(LocalSstPageContext provides eventFlow) {
                    RegionProductCard(
                        index = index,
                        item = item,
                        coroutineScope = coroutineScope,
                        activityViewModel = activityViewModel,
                        context = context,
                        onItemClick = onItemClick,
                        regionCode = regionCode,
                        onItemAction = onItemAction,
                        scope = scope,
                        itemFormatter = itemFormatter,
                        onPositioned = onPositioned,
                        checkedState = checkedState
                    )
                }
            }
        }
    }
}
