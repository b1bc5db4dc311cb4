/*
 * Counts the additional-purchase groups that have at least one selected item and stores the count
 * in the shared int state. For example, three groups where two contain a selection give 2.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableIntState

internal class AdditionalItemCountLambda(
    private val additionalList: List<AdditionalPurchaseVo>,
    private val selectItemNumber: MutableIntState
) {
    operator fun invoke() {
        val all = additionalList.count { additionalPurchaseVo ->
            additionalPurchaseVo.item.firstOrNull { it.isSelect }?.isSelect ?: false
        }
        selectItemNumber.intValue = all
    }

}
