/*
 * Holds one subscription order decoded from JSON; @SerialName maps keys such as OrdId, Amt and Cnt
 * onto properties, and Expires is the only field allowed to be null.
 */
package network.model.member

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MySubscriptionOrder(
    @SerialName("OrdId") val ordId: String,
    @SerialName("ItemName") val itemName: String,
    @SerialName("ItemPic") val itemPic: String,
    @SerialName("SerialNo") val serialNo: String,
    @SerialName("Amt") val amt: Int,
    @SerialName("Cnt") val cnt: Int,
    @SerialName("Expires") val expires: Expires?,
    @SerialName("ClosingOption") val closingOption: ClosingOption,
) {
    /**
     * Labels each value with its JSON key name instead of its property name.
     */
    override fun toString(): String =
        "MySubscriptionOrder(OrdId=$ordId, ItemName=$itemName, ItemPic=$itemPic, SerialNo=$serialNo, " +
            "Amt=$amt, Cnt=$cnt, Expires=$expires, ClosingOption=$closingOption)"
}
