/*
 * Serializable bonus entry; all five string fields default to empty, so any of them may be missing
 * from the input.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class BonusItemVo(
    val title: String = "",
    val max: String = "",
    val color: String = "",
    val percent: String = "",
    val note: String = ""
)
