/*
 * Converts SerialInfo as a structure of three required elements: alias and serialNo as non-null
 * Strings at indices 0 and 1, and url as a nullable String at index 2. deserialize records the
 * indices it sees in a bit mask. SerialInfo's mask constructor throws a missing-field exception
 * unless all three are present. serialize always writes all three, including a null url.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SerialInfoSerializer : GeneratedSerializer<SerialInfo> {
    override val descriptor: SerialDescriptor

    init {
        descriptor = PluginGeneratedSerialDescriptor(
            serialName = "tw.com.quavazo.shared24h.network.model.order.SerialInfo",
            generatedSerializer = SerialInfoSerializer,
            elementsCount = 3
        ).apply {
            addElement("alias", isOptional = false)
            addElement("serialNo", isOptional = false)
            addElement("url", isOptional = false)
        }
    }

    /**
     * The nullable serializer at index 2 matches url's type. The other two entries are plain
     * String serializers, in the same order as the descriptor's elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer().nullable
        )
    }

    /**
     * Indices 0, 1 and 2 set bits 1, 2 and 4. Example: alias and serialNo with "url": null give
     * mask 7 and an object with a null url. Leaving url out gives mask 3, and the constructor
     * throws.
     */
    override fun deserialize(decoder: Decoder): SerialInfo {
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
                // Only url is read through the nullable path, which can yield null. alias and
                // serialNo are read with decodeStringElement as non-null strings.
                2 -> {
                    local2 =
                        inputClass.decodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
                    bitMask0 = bitMask0 or 4
                }
                else -> throw UnknownFieldException(i)
            }
        }
        inputClass.endStructure(descriptor)
        return SerialInfo(bitMask0, local0, local1, local2)
    }

    override fun serialize(encoder: Encoder, value: SerialInfo) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.alias)
        output.encodeStringElement(descriptor, 1, value.serialNo)
        output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.url)
        output.endStructure(descriptor)
    }
}
