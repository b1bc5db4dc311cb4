/*
 * Turns a NamingRule into a two-element structure and back, with the string list at index 0 and
 * the result string at index 1. Unlike the group and policy serializers, it builds its list
 * serializer in each method rather than reading a companion array. Decoding accepts the two keys
 * in either order and records each in a two-bit mask. It constructs the rule only once both have
 * been seen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for NamingRule with required "combination" (a list of strings) and "result"; the
 * list serializer is a ListSerializer of strings.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object NamingRuleSerializer : GeneratedSerializer<NamingRule> {
    override val descriptor: SerialDescriptor

    init {
        // Element order here, combination then result, is the order that childSerializers,
        // deserialize and serialize rely on.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.ShipwayNamingPolicy.NamingRuleGroup.NamingRule", this, 2)
        pluginGeneratedSerialDescriptor.addElement("combination", false)
        pluginGeneratedSerialDescriptor.addElement("result", false)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // A new list serializer is created on each call; its descriptor is what the structure
        // descriptor reports for index 0.
        val kSerializer = ListSerializer(String.serializer())
        return arrayOf<KSerializer<*>>(kSerializer, String.serializer())
    }

    override fun deserialize(decoder: Decoder): NamingRule {
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        val kSerializer = ListSerializer(String.serializer())
        var obj: List<String>? = null
        var str: String? = null
        var z = true
        var i = 0
        while (z) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex == -1) {
                z = false
            } else if (decodeElementIndex == 0) {
                // Each string in the list is decoded by String.serializer(), and the current list
                // is passed as the previous value.
                obj = beginStructure.decodeSerializableElement(descriptor, 0, kSerializer, obj)
                i = i or 1
            } else if (decodeElementIndex == 1) {
                str = beginStructure.decodeStringElement(descriptor, 1)
                i = i or 2
            } else {
                throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        // Every required element must have been read.
        if (3 != (i and 3)) {
            // Example: a rule with only "result" gives i = 2; 2 and 3 = 2, so "combination" is
            // reported missing.
            throwMissingFieldException(i, 3, descriptor)
        }
        // Both values are non-null here because their bits were checked.
        return NamingRule(obj!!, str!!)
    }

    override fun serialize(encoder: Encoder, namingRule: NamingRule) {
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        val kSerializer = ListSerializer(String.serializer())
        beginStructure.encodeSerializableElement(descriptor, 0, kSerializer, namingRule.combination)
        beginStructure.encodeStringElement(descriptor, 1, namingRule.result)
        beginStructure.endStructure(descriptor)
    }
}
