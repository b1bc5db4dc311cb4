/*
 * Serializable discount activity id, name and region, each defaulting to empty.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class DiscountItemVo(
    val actId: String = "",
    val actName: String = "",
    val region: String = ""
)
