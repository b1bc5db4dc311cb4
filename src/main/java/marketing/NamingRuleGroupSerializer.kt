/*
 * Reads and writes NamingRuleGroup as a structure with one required element, "rules", holding a
 * list of NamingRule. The list serializer is taken from slot 0 of NamingRuleGroup.serializers and
 * cast in each of childSerializers, deserialize and serialize. That slot must therefore hold a
 * serializer for List<NamingRule>. Decoding sets bit 1 when "rules" appears and throws if it never
 * does.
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
object NamingRuleGroupSerializer : GeneratedSerializer<NamingRuleGroup> {
    override val descriptor: SerialDescriptor

    init {
        // The serial name string identifies the type within its descriptor; false marks the single
        // element "rules" as required.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.ShipwayNamingPolicy.NamingRuleGroup", this, 1)
        pluginGeneratedSerialDescriptor.addElement("rules", false)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val kSerializer = NamingRuleGroup.serializers[0] as KSerializer<List<NamingRule>>
        return arrayOf<KSerializer<*>>(kSerializer)
    }

    override fun deserialize(decoder: Decoder): NamingRuleGroup {
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        val kSerializer = NamingRuleGroup.serializers[0] as KSerializer<List<NamingRule>>
        var list: List<NamingRule>? = null
        var z = true
        var i = 0
        while (z) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex == -1) {
                z = false
            } else if (decodeElementIndex == 0) {
                // The previous list is passed in; how a repeated "rules" key is combined is up to
                // the decoder.
                list = beginStructure.decodeSerializableElement(descriptor, 0, kSerializer, list)
                i = i or 1
            } else {
                throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        // Every required element must have been read.
        if (1 != (i and 1)) {
            // Example: an empty structure leaves i = 0, so 1 and 0 = 0 fails and "rules" is
            // reported missing; an empty list still counts as present.
            throwMissingFieldException(i, 1, descriptor)
        }
        // Non-null after the mask check.
        return NamingRuleGroup(list!!)
    }

    override fun serialize(encoder: Encoder, namingRuleGroup: NamingRuleGroup) {
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        val kSerializer = NamingRuleGroup.serializers[0] as KSerializer<List<NamingRule>>
        // The rules list is written whole, even when empty.
        beginStructure.encodeSerializableElement(descriptor, 0, kSerializer, namingRuleGroup.rules)
        beginStructure.endStructure(descriptor)
    }
}
