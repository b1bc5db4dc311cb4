/*
 * Describes a gift activity's conditions as six nullable strings: pay way, period, bank, card
 * type, gift type and order source. SerialName maps each to a capitalized key, and payWay's key is
 * "Payway" with a lower-case w.
 */
package marketing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarketingGiftActDetail(@SerialName(value = "Payway") val payWay: String?, @SerialName(value = "Period") val period: String?, @SerialName(value = "Bank") val bank: String?, @SerialName(value = "CardType") val cardType: String?, @SerialName(value = "GiftType") val giftType: String?, @SerialName(value = "OrderSrc") val orderSrc: String?) {

    // Labels follow the serialized names.
    override fun toString(): String =
        "MarketingGiftActDetail(Payway=$payWay, Period=$period, Bank=$bank, CardType=$cardType, GiftType=$giftType, OrderSrc=$orderSrc)"
}
