/*
 * Related-product record of three required strings, read from the keys Id, Name and Copywrite.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductRltProdInfoData(
    @SerialName("Id")
    val id: String,
    @SerialName("Name")
    val name: String,
    @SerialName("Copywrite")
    val copywrite: String,
)
