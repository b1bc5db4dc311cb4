/*
 * Holds Mercari settings decoded by kotlinx.serialization, mapping the snake_case JSON keys onto
 * camelCase properties.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MercariConfig(
    @SerialName("filter_categories")    val filterCategories    : List<Int>,
    @SerialName("request_domain")       val requestDomain       : String?,
    @SerialName("product_url")          val productUrl          : String?,
)
