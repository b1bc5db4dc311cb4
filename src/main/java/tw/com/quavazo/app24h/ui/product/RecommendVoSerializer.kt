/*
 * Reads and writes RecommendVo as four optional elements: an isClothing flag and three
 * RecommendItemVo lists named similar, recommendDressUp and guess. Decoding starts from false and
 * empty lists and replaces only the elements present in the input, so a missing element never
 * fails. Encoding leaves out a false flag or an empty list unless the format asks for defaults,
 * which mirrors those decode defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object RecommendVoSerializer : GeneratedSerializer<RecommendVo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.RecommendVo", this, 4)
            .apply {
                addElement("isClothing", true)
                addElement("similar", true)
                addElement("recommendDressUp", true)
                addElement("guess", true)
            }

    /**
     * Indices 1 to 3 come from the lazily built serializers in RecommendVo's companion, and the !!
     * relies on those entries being non-null; index 0 uses the Boolean serializer directly.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = RecommendVo.childSerializers
        return arrayOf(
            Boolean.serializer(),
            childSerializers[1]!!.value,
            childSerializers[2]!!.value,
            childSerializers[3]!!.value,
        )
    }

    override fun deserialize(decoder: Decoder): RecommendVo {
        decoder.beginStructure(descriptor).run {
            val childSerializers = RecommendVo.childSerializers
            var isClothing: Boolean = false
            var similar: List<RecommendItemVo> = emptyList()
            var recommendDressUp: List<RecommendItemVo> = emptyList()
            var guess: List<RecommendItemVo> = emptyList()
            // Seen elements are tracked in the mask, but because all four elements are optional,
            // no mask check follows the loop.
            var bits = 0
            var input = true
            while (input) {
                // Indices arrive in whatever order the decoder reports them, and an unknown index
                // throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> input = false
                    0 -> {
                        isClothing = decodeBooleanElement(descriptor, 0)
                        bits = bits or 0x01
                    }

                    1 -> {
                        // Each list is decoded with a new ListSerializer of RecommendItemVo rather
                        // than the companion's cached instance.
                        similar = decodeSerializableElement(descriptor, 1, ListSerializer(RecommendItemVo.serializer()), similar)
                        bits = bits or 0x02
                    }

                    2 -> {
                        recommendDressUp = decodeSerializableElement(descriptor, 2, ListSerializer(RecommendItemVo.serializer()), recommendDressUp)
                        bits = bits or 0x04
                    }

                    3 -> {
                        guess = decodeSerializableElement(descriptor, 3, ListSerializer(RecommendItemVo.serializer()), guess)
                        bits = bits or 0x08
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // Example: input holding only guess yields RecommendVo(false, emptyList(),
            // emptyList(), guess).
            return RecommendVo(isClothing, similar, recommendDressUp, guess)
        }
    }

    override fun serialize(encoder: Encoder, value: RecommendVo) {
        encoder.beginStructure(descriptor).run {
            val childSerializers = RecommendVo.childSerializers
            val guess = value.guess
            val recommendDressUp = value.recommendDressUp
            val similar = value.similar
            val isClothing = value.isClothing
            // The flag is written only if the format encodes defaults or isClothing is true.
            if (shouldEncodeElementDefault(descriptor, 0) || isClothing) {
                encodeBooleanElement(descriptor, 0, isClothing)
            }
            // List equality compares elements, not the type argument, so any empty list matches
            // and is skipped unless defaults are encoded; a one-item list is always written.
            if (shouldEncodeElementDefault(descriptor, 1) || similar != emptyList<ProductVo>()) {
                encodeSerializableElement(descriptor, 1, ListSerializer(RecommendItemVo.serializer()), similar)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || recommendDressUp != emptyList<ProductVo>()) {
                encodeSerializableElement(descriptor, 2, ListSerializer(RecommendItemVo.serializer()), recommendDressUp)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || guess != emptyList<ProductVo>()) {
                encodeSerializableElement(descriptor, 3, ListSerializer(RecommendItemVo.serializer()), guess)
            }
            endStructure(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
