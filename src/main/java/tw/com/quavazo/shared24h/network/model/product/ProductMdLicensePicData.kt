/*
 * Serializable holder for four string fields, P01 through P04, each required when decoding.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductMdLicensePicData(
    val P01: String,
    val P02: String,
    val P03: String,
    val P04: String,
) {
    companion object
}
