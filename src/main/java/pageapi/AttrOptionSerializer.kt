/*
 * Converts AttrOption to and from a two-element structure, OptId then OptName, by hand with the
 * kotlinx.serialization encoder and decoder API. The descriptor fixes element indices 0 and 1, and
 * deserialize, serialize and childSerializers all rely on them, so the three must keep the same
 * order. Decoding reads elements in whatever order the format yields them and records each one in
 * a bit mask. It rejects input that lacks either element.
 */
package pageapi

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AttrOptionSerializer : GeneratedSerializer<AttrOption> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.pageapi.AttrOption") {
            element<String>("OptId")
            element<String>("OptName")
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): AttrOption {
        val composite = decoder.beginStructure(descriptor)
        // Bit i is set once element i has been read; for input holding only OptId it ends as 0x1,
        // so OptName is reported missing.
        var seen = 0
        var optId = ""
        var optName = ""
        var reading = true
        while (reading) {
            // A repeated element overwrites the earlier value, and any index other than
            // DECODE_DONE, 0 or 1 stops decoding with a SerializationException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    optId = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    optName = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        // Both elements are required and must have been read
        val missing = (0 until descriptor.elementsCount)
            .filter { (seen and (1 shl it)) == 0 }
            .map { descriptor.getElementName(it) }
        if (missing.isNotEmpty()) {
            throw MissingFieldException(missing, descriptor.serialName)
        }
        return AttrOption(optId, optName)
    }

    override fun serialize(encoder: Encoder, value: AttrOption) {
        val composite = encoder.beginStructure(descriptor)
        // Both elements are always written, empty strings included, since neither is marked
        // optional.
        composite.encodeStringElement(descriptor, 0, value.optId)
        composite.encodeStringElement(descriptor, 1, value.optName)
        composite.endStructure(descriptor)
    }

    /**
     * An empty array is returned because the only child serializers are the fixed String ones.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
