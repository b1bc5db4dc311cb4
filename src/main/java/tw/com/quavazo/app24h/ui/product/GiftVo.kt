/*
 * Immutable gift group with display flags, a maxPick count and GiftItemVo entries.
 */
package tw.com.quavazo.app24h.ui.product

data class GiftVo(
    val id: Int,
    val title: String,
    val childName: String,
    val isGiveAll: Boolean,
    val isShowPic: Boolean,
    val maxPick: Int,
    val item: List<GiftItemVo>,
)
