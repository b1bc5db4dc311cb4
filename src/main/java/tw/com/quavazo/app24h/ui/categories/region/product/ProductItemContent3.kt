/*
 * Draws one product item's contact section inside a box, padded by 12 horizontally and 8 at the
 * bottom, both scaled by screenScale. The spacer value handed to GridItemSpecProvider is chosen
 * from caseIndex. Because invoke is a composable operator, an instance is called like a composable
 * function.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import tw.com.quavazo.app24h.ui.categories.region.active.GridItemSpecProvider
import tw.com.quavazo.app24h.ui.categories.region.active.contactSection
import tw.com.quavazo.app24h.util.scaledDp
import w8.a_2

class ProductItemContent3(
    private val screenScale: Int,
    private val onItemAction: a_2,
    private val caseIndex: Int,
) {
    @Composable
    operator fun invoke() {
        // Case 0 is the grid item, every other case the list item
        val spacerAction = when (caseIndex) {
            0 -> 7
            else -> 8
        }
        Box(
            modifier = Modifier
                .padding(horizontal = scaledDp(12, screenScale))
                .padding(bottom = scaledDp(8, screenScale)),
            contentAlignment = Alignment.TopStart
        ) {
            contactSection(
                onItemAction,
                remember { GridItemSpecProvider(spacerAction) }
            )
        }
    }
}
