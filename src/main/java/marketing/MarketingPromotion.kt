/*
 * Holds a promotion response: an optional list of PromotionItem and optional marketing text, both
 * encoded by MarketingPromotionSerializer.
 */
package marketing

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = MarketingPromotionSerializer::class)
data class MarketingPromotion(
    @SerialName("List")
    val list: List<PromotionItem>?,
    @SerialName("MarketingText")
    val marketingText: String?
) {
    override fun toString(): String = "MarketingPromotion(List=$list, MarketingText=$marketingText)"

    /**
     * The serializer reads slot 0 with !!, so it must stay the list serializer; slot 1 stays null.
     */
    companion object {
        // Element serializers by index; null where the serializer uses a built-in one
        val serializers = arrayOf<KSerializer<out Any>?>(
            kotlinx.serialization.builtins.ListSerializer(PromotionItem.serializer()),
            null
        )
    }
}
