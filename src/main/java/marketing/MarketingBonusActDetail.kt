/*
 * Describes the conditions of a bonus activity, as decoded by MarketingBonusActDetailSerializer:
 * optional lists and strings, plus AmtLimitType and BonusType, the only two strings that can never
 * be null.
 */
package marketing

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

@Serializable(with = MarketingBonusActDetailSerializer::class)
data class MarketingBonusActDetail(
    @SerialName("Payway")
    val payway: List<String>?,
    @SerialName("Period")
    val period: List<Int>?,
    @SerialName("Bank")
    val bank: List<MarketingBonusBank>?,
    @SerialName("CardType")
    val cardType: List<String>?,
    @SerialName("BinCode")
    val binCode: String?,
    @SerialName("AmtLimitType")
    val amtLimitType: String,
    @SerialName("BonusType")
    val bonusType: String,
    @SerialName("OrderSrc")
    val orderSrc: String?
) {
    /**
     * Uses the serial names in its text.
     */
    override fun toString(): String =
        "MarketingBonusActDetail(Payway=$payway, Period=$period, Bank=$bank, CardType=$cardType, BinCode=$binCode, AmtLimitType=$amtLimitType, BonusType=$bonusType, OrderSrc=$orderSrc)"

    /**
     * The serializer reads this array by element index and applies !! to slots 0 to 3, so those
     * four must stay non-null and keep the property order Payway, Period, Bank, CardType.
     */
    companion object {
        // Element serializers by index; null where the serializer uses a built-in one
        val serializers = arrayOf<KSerializer<out Any>?>(
            kotlinx.serialization.builtins.ListSerializer(String.serializer()),
            kotlinx.serialization.builtins.ListSerializer(Int.serializer()),
            kotlinx.serialization.builtins.ListSerializer(MarketingBonusBankSerializer),
            kotlinx.serialization.builtins.ListSerializer(String.serializer()),
            null,
            null,
            null,
            null
        )
    }
}
