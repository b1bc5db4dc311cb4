/*
 * Reads and writes ShipwayNamingPolicy as one required element, "groups", a list of
 * NamingRuleGroup. The list serializer sits in slot 0 of ShipwayNamingPolicy.serializers and is
 * cast to KSerializer<List<NamingRuleGroup>> at each use, so that slot must hold such a
 * serializer. Decoding marks bit 1 when "groups" is read and throws through the missing-field
 * helper if it never appears.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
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
object ShipwayNamingPolicySerializer : GeneratedSerializer<ShipwayNamingPolicy> {
    override val descriptor: SerialDescriptor

    init {
        // The serial name is this type's identity in the descriptor; the single element is
        // required.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.ShipwayNamingPolicy", this, 1)
        pluginGeneratedSerialDescriptor.addElement("groups", false)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val kSerializer = ShipwayNamingPolicy.serializers[0] as KSerializer<List<NamingRuleGroup>>
        return arrayOf<KSerializer<*>>(kSerializer)
    }

    override fun deserialize(decoder: Decoder): ShipwayNamingPolicy {
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        // Fetched once per call before the loop, so every occurrence of "groups" uses the same
        // serializer.
        val kSerializer = ShipwayNamingPolicy.serializers[0] as KSerializer<List<NamingRuleGroup>>
        var list: List<NamingRuleGroup>? = null
        var z = true
        var i = 0
        while (z) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex == -1) {
                z = false
            } else if (decodeElementIndex == 0) {
                // The previous list is handed back; how a repeated key is handled is left to the
                // decoder.
                list = beginStructure.decodeSerializableElement(descriptor, 0, kSerializer, list)
                i = i or 1
            } else {
                throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        // Every required element must have been read.
        if (1 != (i and 1)) {
            // Example: input without "groups" leaves i = 0, and 1 and 0 = 0, which is not 1, so
            // this throws naming "groups".
            throwMissingFieldException(i, 1, descriptor)
        }
        return ShipwayNamingPolicy(list!!)
    }

    override fun serialize(encoder: Encoder, shipwayNamingPolicy: ShipwayNamingPolicy) {
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        val kSerializer = ShipwayNamingPolicy.serializers[0] as KSerializer<List<NamingRuleGroup>>
        // An empty groups list is still written; there is no default check for this element.
        beginStructure.encodeSerializableElement(descriptor, 0, kSerializer, shipwayNamingPolicy.groups)
        beginStructure.endStructure(descriptor)
    }
}
