/*
 * Encodes and decodes RegionTemplateBannerDataConfig as an eight-element structure of nullable
 * strings. Each element is declared non-optional, so its key must be present, but its value may be
 * null. deserialize reads each element through decodeNullableSerializableElement, sets bit i of
 * seen for element i, and requires all eight bits before building the object. serialize hands the
 * eight properties to encodeNullableSerializableElement in index order, passing null properties on
 * as null values. Indices in the descriptor, childSerializers, deserialize and serialize must stay
 * aligned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model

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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object RegionTemplateBannerDataConfigSerializer : GeneratedSerializer<RegionTemplateBannerDataConfig> {
    /**
     * Element order sets the indices 0 through 7, so recommendH1, the last, is index 7 and bit
     * 0x80.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.RegionTemplateBannerDataConfig", this, 8).apply {
            addElement("event", false)
            addElement("target", false)
            addElement("featured", false)
            addElement("recommend", false)
            addElement("recommendA1", false)
            addElement("recommendD2", false)
            addElement("recommendG1", false)
            addElement("recommendH1", false)
        }

    /**
     * .nullable makes each element descriptor nullable, which matches the nullable decode and
     * encode calls. The array order must match the addElement calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): RegionTemplateBannerDataConfig =
        decoder.decodeStructure(descriptor) {
            // Bits run from 0x01 for event to 0x80 for recommendH1, so a full set is 0xff.
            var seen = 0
            var event: String? = null
            var target: String? = null
            var featured: String? = null
            var recommend: String? = null
            var recommendA1: String? = null
            var recommendD2: String? = null
            var recommendG1: String? = null
            var recommendH1: String? = null
            var index: Int
            while (true) {
                index = decodeElementIndex(descriptor)
                when (index) {
                    // Any index outside 0 through 7 other than DECODE_DONE raises
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // The plain String serializer is passed because the nullable decode call
                        // handles the null marker itself. previousValue is the value read so far
                        // for this key.
                        event = decodeNullableSerializableElement(descriptor, 0, String.serializer(), event)
                        // The bit is set even when the decoded value is null, because the mask
                        // records presence, not a non-null value.
                        seen = seen or 1
                    }
                    1 -> {
                        target = decodeNullableSerializableElement(descriptor, 1, String.serializer(), target)
                        seen = seen or 2
                    }
                    2 -> {
                        featured = decodeNullableSerializableElement(descriptor, 2, String.serializer(), featured)
                        seen = seen or 4
                    }
                    3 -> {
                        recommend = decodeNullableSerializableElement(descriptor, 3, String.serializer(), recommend)
                        seen = seen or 8
                    }
                    4 -> {
                        recommendA1 = decodeNullableSerializableElement(descriptor, 4, String.serializer(), recommendA1)
                        seen = seen or 0x10
                    }
                    5 -> {
                        recommendD2 = decodeNullableSerializableElement(descriptor, 5, String.serializer(), recommendD2)
                        seen = seen or 0x20
                    }
                    6 -> {
                        recommendG1 = decodeNullableSerializableElement(descriptor, 6, String.serializer(), recommendG1)
                        seen = seen or 0x40
                    }
                    7 -> {
                        recommendH1 = decodeNullableSerializableElement(descriptor, 7, String.serializer(), recommendH1)
                        seen = seen or 0x80
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Every element must be present, even though its value may be null
            if ((seen and 0xff) != 0xff) {
                // For example, input with seven keys but no recommendD2 ends with seen = 0xdf.
                // That value lacks 0x20, so this call throws and reports recommendD2.
                throwMissingFieldException(seen, 0xff, descriptor)
            }
            // No !! is needed here: every constructor parameter is nullable, so a key decoded as
            // null passes straight through.
            RegionTemplateBannerDataConfig(event, target, featured, recommend, recommendA1, recommendD2, recommendG1, recommendH1)
        }

    override fun serialize(encoder: Encoder, value: RegionTemplateBannerDataConfig) =
        encoder.encodeStructure(descriptor) {
            // The index passed with each property must match the descriptor. The String serializer
            // covers non-null values, and the nullable encode call handles null.
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.event)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.target)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.featured)
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.recommend)
            encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.recommendA1)
            encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.recommendD2)
            encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.recommendG1)
            encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.recommendH1)
        }
}
