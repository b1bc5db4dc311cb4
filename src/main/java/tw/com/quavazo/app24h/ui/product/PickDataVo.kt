/*
 * A serializable id, amount and fee record; every field has a default, so an empty object decodes.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class PickDataVo(
    val id: String = "",
    val amount: Int = 0,
    val fee: Int = 0,
)
