/*
 * Image entry whose big and small strings are required and whose wide string may be null.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductAddOnePic (
    @SerialName("B")
    val big: String,
    @SerialName("S")
    val small: String,
    @SerialName("W")
    val wide: String?,
)
