/*
 * Reads and writes Cta as a two-element structure of required strings, with label at index 0 and
 * url at index 1. deserialize loops over decodeElementIndex until DECODE_DONE, storing each string
 * and setting its bit in seen. It then rejects the input unless both bits are present. serialize
 * writes both elements in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object CtaSerializer : GeneratedSerializer<Cta> {
    /**
     * Element order here fixes the indices used by deserialize, serialize and childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.Cta", this, 2).apply {
            addElement("label", false)
            addElement("url", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): Cta =
        decoder.decodeStructure(descriptor) {
            // Bit 1 marks label and bit 2 marks url. Input holding only label leaves seen = 1, and
            // 1 and 3 = 1 differs from 3, so throwMissingFieldException reports url as missing.
            var seen = 0
            var label: String? = null
            var url: String? = null
            var index: Int
            while (true) {
                index = decodeElementIndex(descriptor)
                when (index) {
                    // Any index other than 0, 1 or DECODE_DONE raises UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        label = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        url = decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Both elements are required
            if ((seen and 3) != 3) {
                throwMissingFieldException(seen, 3, descriptor)
            }
            // Both !! calls hold because the mask check has passed, so each variable was assigned
            // a non-null String.
            Cta(label!!, url!!)
        }

    override fun serialize(encoder: Encoder, value: Cta) =
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.label)
            encodeStringElement(descriptor, 1, value.url)
        }
}
