/*
 * A kotlinx serializable value holding one attribute option's id and name.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class AttrOptionVo(
    val optId: String,
    val optName: String
)
