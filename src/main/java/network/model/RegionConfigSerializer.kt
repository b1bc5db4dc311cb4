/*
 * Encodes and decodes RegionConfig as a four-element structure in which every element is required.
 * The first two elements delegate to RegionBackgroundImageConfigSerializer and
 * RegionTemplateImageConfigSerializer, the third is a list of strings, and the fourth is a map
 * from string keys to string lists. deserialize reads elements in any order, records each arrival
 * as a bit in seen, and fails unless all four bits are set. serialize writes the four elements in
 * index order. The indices in the descriptor, childSerializers, deserialize and serialize must
 * agree.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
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
object RegionConfigSerializer : GeneratedSerializer<RegionConfig> {
    /**
     * A single map serializer is reused by childSerializers, deserialize and serialize for element
     * 3. It handles data shaped like key "k" mapped to the list ["a", "b"].
     */
    private val showActivityPageRegionIdSerializer =
        MapSerializer(String.serializer(), ListSerializer(String.serializer()))

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.RegionConfig", this, 4).apply {
            // Element names equal the property names, snake case included, so these strings are
            // exactly the keys a format reads and writes.
            addElement("background_image", false)
            addElement("template_image", false)
            addElement("exclude_sign_id", false)
            addElement("show_activity_page_region_id", false)
        }

    /**
     * The descriptor takes its element descriptors from this array by index, so the order here
     * must match the addElement calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        RegionBackgroundImageConfigSerializer,
        RegionTemplateImageConfigSerializer,
        ListSerializer(String.serializer()),
        showActivityPageRegionIdSerializer,
    )

    override fun deserialize(decoder: Decoder): RegionConfig =
        decoder.decodeStructure(descriptor) {
            var seen = 0
            var backgroundImage: RegionBackgroundImageConfig? = null
            var templateImage: RegionTemplateImageConfig? = null
            var excludeSignId: List<String>? = null
            var showActivityPageRegionId: Map<String, List<String>>? = null
            var index: Int

            while (true) {
                index = decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // The value decoded so far for this element, null the first time, is
                        // handed to the decoder as previousValue in case the key repeats.
                        backgroundImage =
                            decodeSerializableElement(descriptor, 0, RegionBackgroundImageConfigSerializer, backgroundImage)
                        seen = seen or 1
                    }
                    1 -> {
                        templateImage =
                            decodeSerializableElement(descriptor, 1, RegionTemplateImageConfigSerializer, templateImage)
                        seen = seen or 2
                    }
                    2 -> {
                        excludeSignId =
                            decodeSerializableElement(descriptor, 2, ListSerializer(String.serializer()), excludeSignId)
                        seen = seen or 4
                    }
                    3 -> {
                        showActivityPageRegionId =
                            decodeSerializableElement(descriptor, 3, showActivityPageRegionIdSerializer, showActivityPageRegionId)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // All four elements are required
            if ((seen and 0xf) != 0xf) {
                // For example, input without exclude_sign_id gives seen = 1|2|8 = 0xb. That value
                // lacks bit 0x4, so decoding stops here.
                throwMissingFieldException(seen, 0xf, descriptor)
            }
            // The !! assertions hold once all four bits are set, since each bit follows an
            // assignment from a serializer for a non-nullable type.
            RegionConfig(backgroundImage!!, templateImage!!, excludeSignId!!, showActivityPageRegionId!!)
        }

    override fun serialize(encoder: Encoder, value: RegionConfig) =
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, RegionBackgroundImageConfigSerializer, value.background_image)
            encodeSerializableElement(descriptor, 1, RegionTemplateImageConfigSerializer, value.template_image)
            encodeSerializableElement(descriptor, 2, ListSerializer(String.serializer()), value.exclude_sign_id)
            encodeSerializableElement(descriptor, 3, showActivityPageRegionIdSerializer, value.show_activity_page_region_id)
        }
}
