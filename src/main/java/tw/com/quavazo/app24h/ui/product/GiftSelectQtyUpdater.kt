/*
 * Sets needSelectQty to maxPick minus the number of selected items, for example 3 − 1 = 2, unless
 * the gift is give-all.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState

class GiftSelectQtyUpdater(
    private val gift: GiftVo,
    private val needSelectQty: MutableState<Int>,
) {

    fun update() {
        // 如果不是必須全送的才需要選商品
        if (gift.isGiveAll.not()) {
            val selectQty = gift.item.filter { it.isSelect }.size
            needSelectQty.value = gift.maxPick - selectQty
        }
    }

}
