/*
 * Emits a white column whose children are the product pictures, the timer and the product info,
 * stacked top to bottom and aligned left. The invoke builds or reuses the layout node and loads it
 * with the measure policy, composition locals, key hash and modifier. It then calls the three
 * child renderers in order. Bidding data is read from its mutable state during this pass, so
 * changes to it reach both the timer and the info.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.ui.materialize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * Card content layout: vertical column with product image, timer, and info
 */
class ProductCardContent4(
    val product: ProductVo,
    val onPictureSelect: (Any) -> Unit,
    val onPictureClick: (Any) -> Unit,
    val timer: TimerVo,
    val discount: DiscountVo,
    val directPromotions: DirectPromotionsVo,
    val infoFlag: Boolean,
    val infoAmount: Double,
    val infoCount: Int,
    val onInfoSelect: (Any) -> Unit,
    val onInfoEvent: (Any, Any, Any, Any) -> Unit,
    val onInfoAction: () -> Unit,
    val onInfoDismiss: () -> Unit,
    val onInfoChange: (Any) -> Unit,
    val biddingData: MutableState<BiddingData>
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        cardScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // This is true unless, of bits 0 and 4, only bit 4 is set: changed 16 gives 16 and so
        // false, while changed 0, 1 or 17 gives true.
        val parametersChanged = (changed and 0x11) != 16
        val forceFlag = changed and 1
        val composerImpl = composer as ComposerImpl
        // When the composer declines to run, skipToGroupEnd below keeps the content emitted
        // earlier.
        if (composerImpl.shouldExecute(parametersChanged, forceFlag)) {
            val then = Modifier.background(
                androidx.compose.ui.graphics.Color.White,
                androidx.compose.ui.graphics.RectangleShape
            )
            // Top arrangement with start alignment places each child directly under the previous
            // one, at the left edge.
            val measurePolicy = columnMeasurePolicy(
                Arrangement.Top,
                Alignment.Start,
                composerImpl,
                0
            )
            val currentCompositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap
            val materializeModifier = composerImpl.materialize(then)
            val nodeFactory = ComposeUiNode.Constructor
            // A new node is created only while the composer is inserting; otherwise the existing
            // node is reused and only updated.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written to the node only on insert or when it differs from the
            // remembered one, which avoids a repeated set on every recomposition.
            if (composerImpl.inserting || composerImpl.rememberedValue() != currentCompositeKeyHash) {
                composerImpl.updateRememberedValue(currentCompositeKeyHash); composerImpl.apply(currentCompositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(materializeModifier, ComposeUiNode.SetModifier)
            val currentProduct = product
            Companion.displayPictures(currentProduct.pictures, onPictureSelect, onPictureClick, composerImpl, 0)
            val value = biddingData.value
            val deletePrice = currentProduct.deletePrice
            val mainPrice = currentProduct.mainPrice
            val timerVo = timer
            Companion.productTimer(timerVo, value, deletePrice, mainPrice, composerImpl, 0)
            val currentBiddingData = biddingData.value
            Companion.productInfo(
                currentProduct,
                discount,
                directPromotions,
                timerVo,
                currentBiddingData,
                infoFlag,
                infoAmount,
                infoCount,
                onInfoSelect,
                onInfoEvent,
                onInfoAction,
                onInfoDismiss,
                onInfoChange,
                composerImpl,
                0
            )
            // endNode closes the node opened by startReusableNode, and the three children above
            // must stay between the two calls to land inside the column.
            composerImpl.endNode()
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
