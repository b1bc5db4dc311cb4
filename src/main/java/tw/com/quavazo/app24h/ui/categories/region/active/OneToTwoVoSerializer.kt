/*
 * Converts OneToTwoVo to and from any kotlinx.serialization format by hand, using a four-element
 * descriptor whose order (title, img, url, products) fixes each field's index. Decoding reads
 * elements in whatever order the format yields them. It records which ones appeared in a bit mask
 * and passes that mask, with the values, to the OneToTwoVo constructor. Encoding writes a field
 * only when the format asks for defaults or the value differs from its default, so an all-default
 * object can encode as an empty structure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.active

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
import kotlinx.serialization.builtins.nullable

/** Serializer for [OneToTwoVo]; fields that still hold their default value are skipped when encoding. */
@OptIn(InternalSerializationApi::class)
object OneToTwoVoSerializer : GeneratedSerializer<OneToTwoVo> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tw.com.quavazo.app24h.ui.categories.region.active.OneToTwoVo", this, 4
    ).apply {
        // Every element is flagged optional, so input that lacks any of them still decodes.
        addElement("title", true)
        addElement("img", true)
        addElement("url", true)
        addElement("products", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The products serializer is read lazily from OneToTwoVo's own table at index 3, the same
        // element index used by decode and encode.
        val serializers = OneToTwoVo.childSerializers
        return arrayOf(
            String.serializer().nullable,
            String.serializer(),
            String.serializer(),
            serializers[3].value,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): OneToTwoVo {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        val serializers = OneToTwoVo.childSerializers
        // Each field that is present sets one bit: title 1, img 2, url 4, products 8, so input
        // with only title and url gives 5.
        var seen = 0
        var title: String? = null
        var img: String? = null
        var url: String? = null
        var products: List<*>? = null
        var reading = true
        while (reading) {
            // An index outside 0..3 raises UnknownFieldException instead of being skipped.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    // The value read so far is passed along, so a repeated key is decoded against
                    // it.
                    title = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), title)
                    seen = seen or 1
                }
                1 -> {
                    img = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    url = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    products = composite.decodeSerializableElement(
                        descriptor,
                        3,
                        serializers[3].value as KSerializer<List<*>?>,
                        products
                    )
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return OneToTwoVo(seen, title, img, url, products)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: OneToTwoVo) {
        val products = value.products
        val url = value.url
        val img = value.img
        val title = value.title
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        val serializers = OneToTwoVo.childSerializers
        // Title is written when non-null, img and url when not empty, and products when the list
        // is not equal to an empty list; with default encoding on, all four are written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || title != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), title)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || img != "") {
            composite.encodeStringElement(descriptor, 1, img)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || url != "") {
            composite.encodeStringElement(descriptor, 2, url)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || products != emptyList<Any?>()) {
            composite.encodeSerializableElement(descriptor, 3, serializers[3].value as KSerializer<List<*>>, products)
        }
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
