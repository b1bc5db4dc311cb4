/*
 * Serializable product snapshot in which every field defaults to empty or zero, so partial JSON
 * still decodes.
 */
package tw.com.quavazo.app24h.service.event

import kotlinx.serialization.Serializable

@Serializable
data class ProdVo(
    val pid: String = "",
    val name: String = "",
    val price: Int = 0,
    val marketPrice: Int = 0,
    val lowestPrice: Int = 0,
    val status: String = "",
)
