/*
 * Renders one lazy-list row for the item at index. The row is a horizontally padded box, made
 * clickable only when enabled, that holds a SpecialSaleHorizontalCard. The card's cart and compare
 * callbacks are bound to this item and index. The index must lie within items, or the list lookup
 * throws.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo
import tw.com.quavazo.app24h.util.modifyIf
import tw.com.quavazo.app24h.util.scaleWidthFactor

class SpecialSaleItemsContent(
    private val items: List<SpecialSaleProductVo>,
    private val spacingDp: Int,
    private val enabled: Boolean,
    private val viewModel: SpecialSaleVo,
    private val onItemClick: (SpecialSaleProductVo, Int) -> Unit,
    private val badges: List<BadgeVo>,
    private val onAddToCart: (SpecialSaleProductVo, Int, Any?) -> Unit,
    private val onCompare: (SpecialSaleProductVo, Int, Any?) -> Unit,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Remembered with these keys, so the click modifier is rebuilt only when the view model,
        // item, index or click handler changes.
        val clickModifier: Modifier.() -> Modifier = remember(viewModel, item, index, onItemClick) {
            { clickable { onItemClick(item, index) } }
        }
        val modifier = Modifier
            .padding(horizontal = 12.scaleWidthFactor(spacingDp))
            .modifyIf(enabled, clickModifier, null)
        Box(modifier = modifier) {
            // Each callback is remembered per item and index so the card gets the same function
            // instances across recompositions. The card's Any? argument is passed on unchanged as
            // the third parameter.
            val cartCallback = remember(onAddToCart, item, index) {
                { value: Any? -> onAddToCart(item, index, value) }
            }
            val compareCallback = remember(onCompare, item, index) {
                { value: Any? -> onCompare(item, index, value) }
            }
            SpecialSaleHorizontalCard(
                item,
                badges,
                cartCallback,
                compareCallback,
                "special_sale_item_$index"
            )
        }
    }
}
