/*
 * Serializable meat-content entry for a food product.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

/**
 * Ratio may be null; Type and CountryOrigin must be strings.
 */
@Serializable
data class ProductFoodContentMeatData(
    val Type: String,
    val CountryOrigin: String,
    val Ratio: String?
)
