/*
 * Converts SerialNo as a structure with one required element, serialInfo, which holds a list of
 * SerialInfo. The list serializer is taken from SerialNo.serializers, where it is typed as
 * KSerializer<Any>, so values read through it are cast back to List<SerialInfo>?. deserialize sets
 * bit 1 when the key is read, and SerialNo's mask constructor throws a missing-field exception if
 * it is not set. serialize always writes the list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SerialNoSerializer : GeneratedSerializer<SerialNo> {
    override val descriptor: SerialDescriptor

    init {
        descriptor = PluginGeneratedSerialDescriptor(
            serialName = "tw.com.quavazo.shared24h.network.model.order.SerialNo",
            generatedSerializer = SerialNoSerializer,
            elementsCount = 1
        ).apply {
            addElement("serialInfo", isOptional = false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            SerialNo.serializers[0]
        )
    }

    /**
     * The suppression covers the cast of the decoded Any back to List<SerialInfo>?. Example: input
     * without serialInfo ends with mask 0, and 1 != 0 makes the constructor throw. An empty list
     * still sets the bit and yields a SerialNo with no entries.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SerialNo {
        var bitMask0 = 0
        var local0: List<SerialInfo>? = null
        val inputClass = decoder.beginStructure(descriptor)
        val tmpSerial0 = SerialNo.serializers
        var loop = true
        while (loop) {
            when (val i = inputClass.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    local0 = inputClass.decodeSerializableElement(
                        descriptor,
                        0,
                        tmpSerial0[0],
                        local0
                    ) as List<SerialInfo>?
                    bitMask0 = bitMask0 or 1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        inputClass.endStructure(descriptor)
        return SerialNo(bitMask0, local0)
    }

    override fun serialize(encoder: Encoder, value: SerialNo) {
        val output = encoder.beginStructure(descriptor)
        // Uses the same list serializer as decoding, so each element is written by
        // SerialInfoSerializer.
        output.encodeSerializableElement(descriptor, 0, SerialNo.serializers[0], value.serialInfo)
        output.endStructure(descriptor)
    }
}
