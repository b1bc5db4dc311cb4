package marketing

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Decoding through MarketingOrderActivitySerializer fails unless both "Id" and "Activity" are
 * present; entry 1 of serializers must stay a list serializer.
 */
@Serializable(with = MarketingOrderActivitySerializer::class)
data class MarketingOrderActivity(val id: String, val activity: List<MarketingOrderActivityData>) {

    // Labels follow the serialized names.
    override fun toString(): String = "MarketingOrderActivity(Id=$id, Activity=$activity)"

    companion object {
        // Element serializers by index; "Id" uses the plain string serializer.
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(null, ListSerializer(MarketingOrderActivityDataSerializer))
    }
}
