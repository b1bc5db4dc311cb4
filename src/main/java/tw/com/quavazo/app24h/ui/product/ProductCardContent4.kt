package tw.com.quavazo.app24h.ui.product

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
        // Only bits 0 and 4 of changed are tested: 0x10 gives false, while 0x00, 0x01 and 0x11
        // give true.
        val parametersChanged = (changed and 0x11) != 16
        val forceFlag = changed and 1
        // The cast throws ClassCastException for any other Composer implementation.
        val composerImpl = composer as androidx.compose.runtime.s_2
        if (composerImpl.S(forceFlag, parametersChanged)) {
            val then = androidx.compose.foundation.y_2.h(
                androidx.compose.ui.p_2.a,
                androidx.compose.ui.graphics.u.d,
                androidx.compose.ui.graphics.z_2.a
            )
            val measurePolicy = androidx.compose.foundation.layout.x_2.a(
                androidx.compose.foundation.layout.k_2.c,
                androidx.compose.ui.c_2.H,
                composerImpl,
                0
            )
            val currentCompositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.m()
            val materializeModifier = androidx.compose.ui.a_2.c(composerImpl, then)
            val nodeFactory = androidx.compose.ui.node.m_2.b
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.f, measurePolicy)
            androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.e, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.m_2.g
            // The key hash is passed on only when S is set or when P() differs from the hash
            // captured at the start.
            if (composerImpl.S || composerImpl.P() != currentCompositeKeyHash) {
                androidx.appcompat.widget.A_2.u(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.d, materializeModifier)
            // Pictures, then the timer, then the info block are emitted in that order inside one
            // column.
            val currentProduct = product
            Companion.displayPictures(currentProduct.pictures, onPictureSelect, onPictureClick, composerImpl, 0)
            // biddingData is read here for the timer and again for productInfo, so each call gets
            // the value current at its own read.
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
            // q(true) runs only on the emitting path, after all three children.
            composerImpl.q(true)
        } else {
            composerImpl.V()
        }
    }
}
