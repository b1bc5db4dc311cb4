/*
 * Puts the group's first selected item into the selection state, or its first item if none is
 * selected. An empty item list throws an index exception.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState

internal class SelectDefaultItemLambda(private val additionalData: AdditionalPurchaseVo,
                                       private val selectData: MutableState<AdditionalPurchaseItemVo>) {
    internal operator fun invoke() {
        selectData.value = additionalData.item.firstOrNull { it.isSelect }
            ?: additionalData.item[0]
    }

}
