/*
 * Converts CobrandCardConfig to and from any kotlinx.serialization format as a structure of five
 * required string elements. The descriptor fixes each element's name and index, and
 * childSerializers supplies one String serializer per index. Both deserialize and serialize
 * address elements by those same indices, so the lists must stay in the same order. Decoding
 * accepts fields in whatever order the input gives them and records in a bitmask which ones
 * arrived. It builds the object only once all five bits are set.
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
object CobrandCardConfigSerializer : GeneratedSerializer<CobrandCardConfig> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.CobrandCardConfig", this, 5).apply {
            // Indices follow the order of these addElement calls. The false flag marks each
            // element as not optional, so input without it is rejected.
            addElement("bank", false)
            addElement("title", false)
            addElement("url", false)
            addElement("hasCardTitle", false)
            addElement("hasCardUrl", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): CobrandCardConfig =
        decoder.decodeStructure(descriptor) {
            // Bit i is set once element i is read. For example, input with every key but url ends
            // with seen = 1|2|8|0x10 = 0x1b, which lacks the 0x04 bit and fails the check below.
            var seen = 0
            var bank: String? = null
            var title: String? = null
            var url: String? = null
            var hasCardTitle: String? = null
            var hasCardUrl: String? = null
            var index: Int
            while (true) {
                // Keys may arrive in any order. A repeated key overwrites the earlier value and
                // leaves its bit set.
                index = decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        bank = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        title = decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        url = decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        hasCardTitle = decodeStringElement(descriptor, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        hasCardUrl = decodeStringElement(descriptor, 4)
                        seen = seen or 0x10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // All five elements are required
            if ((seen and 0x1f) != 0x1f) {
                throwMissingFieldException(seen, 0x1f, descriptor)
            }
            // The !! assertions cannot fail here, since each bit is set only after a non-null
            // String is assigned to its variable.
            CobrandCardConfig(bank!!, title!!, url!!, hasCardTitle!!, hasCardUrl!!)
        }

    override fun serialize(encoder: Encoder, value: CobrandCardConfig) =
        encoder.encodeStructure(descriptor) {
            // Every element is written in index order, with none omitted.
            encodeStringElement(descriptor, 0, value.bank)
            encodeStringElement(descriptor, 1, value.title)
            encodeStringElement(descriptor, 2, value.url)
            encodeStringElement(descriptor, 3, value.hasCardTitle)
            encodeStringElement(descriptor, 4, value.hasCardUrl)
        }
}
