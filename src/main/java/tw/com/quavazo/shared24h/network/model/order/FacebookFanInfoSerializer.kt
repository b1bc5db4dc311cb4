/*
 * Converts FacebookFanInfo as a structure of three required non-null String elements: Button, Text
 * and Url at indices 0 to 2. deserialize collects the values in any order the format yields them
 * and keeps a bit mask of the indices it has seen. FacebookFanInfo's mask constructor throws a
 * missing-field exception unless all three bits are set. serialize always writes all three strings
 * in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FacebookFanInfoSerializer : GeneratedSerializer<FacebookFanInfo> {
    override val descriptor: SerialDescriptor

    init {
        descriptor = PluginGeneratedSerialDescriptor(
            serialName = "tw.com.quavazo.shared24h.network.model.order.FacebookFanInfo",
            generatedSerializer = FacebookFanInfoSerializer,
            elementsCount = 3
        ).apply {
            addElement("Button", isOptional = false)
            addElement("Text", isOptional = false)
            addElement("Url", isOptional = false)
        }
    }

    /**
     * Entry i is the serializer for descriptor element i, so this array and the addElement calls
     * must stay in the same order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer()
        )
    }

    /**
     * Indices 0, 1 and 2 set bits 1, 2 and 4, so a complete object ends with mask 7. Example:
     * Button and Text without Url give mask 3. Since 3 != 7, the constructor throws before a null
     * string can reach the non-null properties.
     */
    override fun deserialize(decoder: Decoder): FacebookFanInfo {
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        val inputClass = decoder.beginStructure(descriptor)
        var loop = true
        while (loop) {
            when (val i = inputClass.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    local0 = inputClass.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    local1 = inputClass.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    local2 = inputClass.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 4
                }
                else -> throw UnknownFieldException(i)
            }
        }
        inputClass.endStructure(descriptor)
        return FacebookFanInfo(bitMask0, local0, local1, local2)
    }

    override fun serialize(encoder: Encoder, value: FacebookFanInfo) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.Button)
        output.encodeStringElement(descriptor, 1, value.Text)
        output.encodeStringElement(descriptor, 2, value.Url)
        output.endStructure(descriptor)
    }
}
