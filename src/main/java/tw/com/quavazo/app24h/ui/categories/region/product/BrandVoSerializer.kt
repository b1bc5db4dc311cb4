/*
 * Converts BrandVo to and from kotlinx.serialization formats as a structure of two optional string
 * elements, img at index 0 and title at index 1. Decoding reads elements in whatever order the
 * decoder yields them and fills any absent one with an empty string. Encoding drops empty fields
 * unless the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object BrandVoSerializer : GeneratedSerializer<BrandVo> {
    /**
     * Both elements are marked optional, so input may omit either key without a missing-field
     * error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.categories.region.product.BrandVo", BrandVoSerializer, 2).apply {
        addElement("img", true)
        addElement("title", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): BrandVo {
        val descriptor = descriptor
        val decodeStructure = decoder.beginStructure(descriptor)
        var imgBlock = 0
        var string: String? = null
        var string2: String? = null
        var isEnd = true
        while (isEnd) {
            // An index of -1 means no elements remain, 0 and 1 map to img and title, and any other
            // index raises UnknownFieldException.
            imgBlock = decodeStructure.decodeElementIndex(descriptor)
            if (imgBlock == -1) {
                isEnd = false
            } else if (imgBlock != 0) {
                if (imgBlock != 1) {
                    throw UnknownFieldException(imgBlock)
                }
                string2 = decodeStructure.decodeStringElement(descriptor, 1)
            } else {
                string = decodeStructure.decodeStringElement(descriptor, 0)
            }
        }
        // endStructure must follow the loop so the decoder can finish the object before the result
        // is built.
        decodeStructure.endStructure(descriptor)
        return BrandVo(string ?: "", string2 ?: "")
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: BrandVo) {
        val title = value.title
        val imageUrl = value.img
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        // Example: with default encoding off, a BrandVo with an empty img and the title "Sale"
        // writes only the title element.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || imageUrl != "") {
            beginStructure.encodeStringElement(descriptor, 0, imageUrl)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || title != "") {
            beginStructure.encodeStringElement(descriptor, 1, title)
        }
        beginStructure.endStructure(descriptor)
    }
}
