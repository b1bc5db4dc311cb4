/*
 * Draws one fixed-height history card whose content comes from StoreItemContent. A tap first
 * updates the shared pageIndices list and then reports the index to onSelect.
 */
package tw.com.quavazo.app24h.ui.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import theme.AppShapes
import tw.com.quavazo.app24h.AppScreen.designWidth as designScale
import tw.com.quavazo.app24h.ui.common.sharedInteractionSource
import tw.com.quavazo.app24h.ui.product.StoreItemContent
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.app24h.util.scaledPadding

internal class HistoryItemAction(
    private val scale: Int,
    private val onSelect: (Int) -> Unit,
    private val pageIndices: MutableList<Int>,
) {

    @Composable
    operator fun invoke(index: Int) {
        Card(
            modifier =
                Modifier
                    .fillMaxWidth(1f)
                    .height(scaleWidthFactor(52, scale))
                    .scaledPadding(vertical = scaleWidthFactor(8, designScale))
                    .clickable(
                        interactionSource = remember { sharedInteractionSource },
                        indication = null,
                    ) {
                        // On a MutableList<Int>, remove(index) removes the first element equal to
                        // index, not the item at that position. So with [2, 0, 1] and index 0, the
                        // list becomes [2, 1]. This runs before onSelect, so onSelect sees the
                        // updated list.
                        pageIndices.remove(index)
                        onSelect(index)
                    },
            shape = AppShapes.card,
        ) {
            StoreItemContent(scale, index, pageIndices)
        }
    }
}
