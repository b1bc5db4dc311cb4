/*
 * Serializable holder of two promo lists, each empty by default.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class PromoDataVo(
    val surfaceList: List<PromoVo> = emptyList(),
    val promoList: List<PromoVo> = emptyList(),
)
