/*
 * Holds one saved card as decoded from JSON, with @SerialName mapping keys such as BankId and CUID
 * onto camel-case properties; isCoBrand arrives as an Int, and every field is required.
 */
package network.model.member

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreditCard(
    @SerialName("BankId") val bankId: String,
    @SerialName("BankName") val bankName: String,
    @SerialName("CUID") val cuid: String,
    @SerialName("CardNo") val cardNo: String,
    @SerialName("CardType") val cardType: String,
    @SerialName("CardUID") val cardUid: String,
    @SerialName("Expire") val expire: String,
    @SerialName("isCoBrand") val isCoBrand: Int
) {
    /**
     * Labels each value with its JSON key name instead of its property name.
     */
    override fun toString(): String =
        "CreditCard(BankId=$bankId, BankName=$bankName, CUID=$cuid, CardNo=$cardNo, CardType=$cardType, " +
            "CardUID=$cardUid, Expire=$expire, isCoBrand=$isCoBrand)"
}
