/*
 * Converts Creditcard to and from any kotlinx.serialization format as a structure of two required
 * elements, BankName at index 0 and isCoBrand at index 1. The descriptor fixes those indices.
 * deserialize reads the elements in whatever order the format yields them and records each index
 * it sees in a bit mask. It passes the mask and the values to Creditcard's mask-taking
 * constructor, which rejects the input unless both bits are set. serialize always writes both
 * elements in index order.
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
object CreditcardSerializer : GeneratedSerializer<Creditcard> {
    override val descriptor: SerialDescriptor

    init {
        descriptor = PluginGeneratedSerialDescriptor(
            serialName = "tw.com.quavazo.shared24h.network.model.order.Creditcard",
            generatedSerializer = CreditcardSerializer,
            elementsCount = 2
        ).apply {
            addElement("BankName", isOptional = false)
            addElement("isCoBrand", isOptional = false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Int.serializer()
        )
    }

    /**
     * Each case sets one bit: index 0 sets 1 and index 1 sets 2. A repeated key overwrites the
     * earlier value and leaves its bit set. Example: input holding only BankName ends with mask 1,
     * and 1 != 3 makes the constructor throw a missing-field exception.
     */
    override fun deserialize(decoder: Decoder): Creditcard {
        var bitMask0 = 0
        var local0: String? = null
        var local1 = 0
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
                    local1 = inputClass.decodeIntElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        inputClass.endStructure(descriptor)
        return Creditcard(bitMask0, local0, local1)
    }

    override fun serialize(encoder: Encoder, value: Creditcard) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.BankName)
        output.encodeIntElement(descriptor, 1, value.isCoBrand)
        output.endStructure(descriptor)
    }
}
