/*
 * Serializable promotion flag and start time; absent keys take false and empty text.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class DirectPromotionsVo(
    val isShowDirectPromotion: Boolean = false,
    val startTime: String = "",
)
