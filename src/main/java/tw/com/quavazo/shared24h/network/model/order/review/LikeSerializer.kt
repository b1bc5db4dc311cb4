/*
 * Converts Like to and from a structure keyed Quality and Logistics. deserialize reads the
 * elements in any order, sets one bit of seen per element read, and passes the mask to Like's
 * constructor, which does the required-field check. serialize always writes both ints in index
 * order. Both methods use indices 0 and 1, so these must follow the order of the descriptor's
 * elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.order.review

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.*

/** The serializer of [Like] (a Java class): Quality and Logistics are both required. */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object LikeSerializer : GeneratedSerializer<Like> {

    // The order of the elements fixes the indices: Quality is 0 and Logistics is 1.
    // decodeElementIndex returns these numbers, and the encode calls pass them.
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.review.Like") {
        element("Quality", Int.serializer().descriptor)
        element("Logistics", Int.serializer().descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Int.serializer())

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): Like {
        return decoder.decodeStructure(descriptor) {
            var seen = 0
            var quality = 0
            var logistics = 0
            // Keys can arrive in any order. A repeated key overwrites the earlier value and sets
            // the same bit again. For example, a body with only Quality leaves seen at 1, so
            // logistics stays 0 and Like's constructor sees bit 2 clear.
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        quality = decodeIntElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        logistics = decodeIntElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // The constructor throws when either key is missing.
            Like(seen, quality, logistics)
        }
    }

    override fun serialize(encoder: Encoder, value: Like) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.quality)
            encodeIntElement(descriptor, 1, value.logistics)
        }
    }
}
