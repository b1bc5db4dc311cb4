/*
 * Holds five non-null strings that CreditCardBonusAdsNodeLinkSerializer reads and writes as the
 * required keys Text to Text4; toString shows those serial names instead of the property names.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = CreditCardBonusAdsNodeLinkSerializer::class)
data class ProductCreditCardBonusAdsNodeLink (
    @SerialName("Text")
    val text: String,
    @SerialName("Text1")
    val text1: String,
    @SerialName("Text2")
    val text2: String,
    @SerialName("Text3")
    val text3: String,
    @SerialName("Text4")
    val text4: String,
) {
    // Prints the serial field names.
    override fun toString(): String =
        "ProductCreditCardBonusAdsNodeLink(Text=$text, Text1=$text1, Text2=$text2, Text3=$text3, Text4=$text4)"

    companion object
}
