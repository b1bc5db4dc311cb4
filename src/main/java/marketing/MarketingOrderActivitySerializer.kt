/*
 * Reads and writes MarketingOrderActivity as a required string "Id" and a required "Activity"
 * list. The list serializer comes from slot 1 of the companion array
 * MarketingOrderActivity.serializers. That slot holds a ListSerializer over
 * MarketingOrderActivityDataSerializer, so each list item is decoded and encoded by that
 * serializer. Decoding tracks the two elements in a two-bit mask and throws if either is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object MarketingOrderActivitySerializer : GeneratedSerializer<MarketingOrderActivity> {
    override val descriptor: SerialDescriptor

    init {
        // Two elements, both required; indices 0 and 1 line up with the companion array's slots,
        // where slot 1 is the list serializer.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.MarketingOrderActivity", this, 2)
        pluginGeneratedSerialDescriptor.addElement("Id", false)
        pluginGeneratedSerialDescriptor.addElement("Activity", false)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The cast is unchecked: the array is typed only as KSerializer<*>?, so its element type
        // is asserted here.
        val kSerializer = MarketingOrderActivity.serializers[1] as KSerializer<List<MarketingOrderActivityData>>
        return arrayOf<KSerializer<*>>(String.serializer(), kSerializer)
    }

    override fun deserialize(decoder: Decoder): MarketingOrderActivity {
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        val kSerializer2 = MarketingOrderActivity.serializers[1] as KSerializer<List<MarketingOrderActivityData>>
        var z = true
        var str2: String? = null
        var obj2: List<MarketingOrderActivityData>? = null
        var i = 0
        while (z) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex == -1) {
                z = false
            } else if (decodeElementIndex == 0) {
                str2 = beginStructure.decodeStringElement(descriptor, 0)
                i = i or 1
            } else if (decodeElementIndex == 1) {
                // The list read so far is handed back as the previous value; whether a repeated
                // "Activity" key replaces or extends it is up to the decoder.
                obj2 = beginStructure.decodeSerializableElement(descriptor, 1, kSerializer2, obj2)
                i = i or 2
            } else {
                throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        // Every required element must have been read.
        if (3 != (i and 3)) {
            // Example: input with only "Id" gives i = 1, so 1 and 3 = 1 fails the check and
            // "Activity" is reported missing.
            throwMissingFieldException(i, 3, descriptor)
        }
        return MarketingOrderActivity(str2!!, obj2!!)
    }

    override fun serialize(encoder: Encoder, marketingOrderActivity: MarketingOrderActivity) {
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        val kSerializer = MarketingOrderActivity.serializers[1] as KSerializer<List<MarketingOrderActivityData>>
        beginStructure.encodeStringElement(descriptor, 0, marketingOrderActivity.id)
        // An empty activity list is still written, since this element has no default check.
        beginStructure.encodeSerializableElement(descriptor, 1, kSerializer, marketingOrderActivity.activity)
        beginStructure.endStructure(descriptor)
    }
}
