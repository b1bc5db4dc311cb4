/*
 * Holds an Id, a Link and an optional Img that defaults to a new BankOfferImage;
 * BankOfferNodeSerializer handles its encoding.
 */
package app.index.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = BankOfferNodeSerializer::class)
data class BankOfferNode(
    @SerialName("Id")
    val Id: Int,
    @SerialName("Img")
    val Img: BankOfferImage? = BankOfferImage(),
    @SerialName("Link")
    val Link: BankOfferLink,
) {
    companion object 
}
