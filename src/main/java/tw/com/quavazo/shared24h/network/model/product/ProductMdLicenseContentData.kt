/*
 * Pairs a required Explain string with a required Pic of type ProductMdLicensePicData, handled by
 * ProductMdLicenseContentDataSerializer; toString prints the serial names.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ProductMdLicenseContentDataSerializer::class)
data class ProductMdLicenseContentData (
    @SerialName("Explain")
    val explain: String,
    @SerialName("Pic")
    val pic: tw.com.quavazo.shared24h.network.model.product.ProductMdLicensePicData,
) {
    // Prints the serial field names.
    override fun toString(): String = "ProductMdLicenseContentData(Explain=$explain, Pic=$pic)"

    companion object
}
