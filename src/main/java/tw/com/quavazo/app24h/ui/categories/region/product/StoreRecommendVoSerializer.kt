/*
 * Serializes StoreRecommendVo by hand with kotlinx.serialization as four optional elements: three
 * strings and a list of nullable BrandVo. Decoding loops over element indices until DECODE_DONE
 * and defaults any missing element to an empty string or an empty list. Encoding skips an element
 * equal to that same default unless the format asks for defaults. The descriptor's element order
 * fixes the indices that both directions and childSerializers use.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object StoreRecommendVoSerializer : GeneratedSerializer<StoreRecommendVo> {
    /**
     * The element count of 4 must match the elements added below, and each is marked optional, so
     * input may omit it.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.categories.region.product.StoreRecommendVo", this, 4)
        .apply {
            addElement("title", true)
            addElement("img", true)
            addElement("url", true)
            addElement("item", true)
        }

    /**
     * Must follow descriptor order: three strings, then the list serializer of nullable BrandVo.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer, StringSerializer, ListSerializer(BrandVo.serializer().nullable))

    override fun deserialize(decoder: Decoder): StoreRecommendVo {
        val composite = decoder.beginStructure(descriptor)
        val itemSerializer = ListSerializer(BrandVo.serializer().nullable)
        var end = false
        // Bitmask of fields that were present: title 1, img 2, url 4, item 8. Title plus item
        // gives 9. An element that was not read takes the data class's default.
        var index = 0
        var title: String? = null
        var img: String? = null
        var url: String? = null
        var item: List<BrandVo?>? = null

        while (!end) {
            val fieldIndex = composite.decodeElementIndex(descriptor)
            // Indices 0 to 3 map to title, img, url and item in descriptor order; any other index
            // throws UnknownFieldException.
            when (fieldIndex) {
                CompositeDecoder.DECODE_DONE -> end = true
                0 -> {
                    title = composite.decodeStringElement(descriptor, 0)
                    index = index or 0b00000001
                }
                1 -> {
                    img = composite.decodeStringElement(descriptor, 1)
                    index = index or 0b00000010
                }
                2 -> {
                    url = composite.decodeStringElement(descriptor, 2)
                    index = index or 0b00000100
                }
                3 -> {
                    // previousValue passes in any list already read, so a repeated item element
                    // reaches the deserializer together with the earlier value.
                    item = composite.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 3,
                        deserializer = itemSerializer,
                        previousValue = item
                    )
                    index = index or 0b00001000
                }
                else -> throw UnknownFieldException(fieldIndex)
            }
        }
        // endStructure closes the object after the loop and before the value is built.
        composite.endStructure(descriptor)
        // Input with only a title yields that title, two empty strings and an empty list.
        return StoreRecommendVo(title ?: "", img ?: "", url ?: "", item ?: emptyList())
    }

    override fun serialize(encoder: Encoder, value: StoreRecommendVo) {
        val composite = encoder.beginStructure(descriptor)
        val itemSerializer = ListSerializer(BrandVo.serializer().nullable)
        // An element is written when it differs from its default or the format requests defaults;
        // an empty url is left out by a format that skips defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.title != "") {
            composite.encodeStringElement(descriptor, 0, value.title)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.img != "") {
            composite.encodeStringElement(descriptor, 1, value.img)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.url != "") {
            composite.encodeStringElement(descriptor, 2, value.url)
        }
        // The list is compared by equality, so any empty list counts as the default.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.item != emptyList<BrandVo?>()) {
            composite.encodeSerializableElement(descriptor, 3, itemSerializer, value.item)
        }
        composite.endStructure(descriptor)
    }
}
