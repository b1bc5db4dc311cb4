/*
 * Converts VideoProductVo to and from kotlinx.serialization formats as a structure of five
 * required string elements. serialize writes them in index order. deserialize accepts them in
 * whatever order the decoder gives, notes each one in a bitmask and leaves the missing-field check
 * to the VideoProductVo constructor. Indices 0 to 4 must mean the same field in the descriptor,
 * childSerializers, deserialize and serialize.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
@file:OptIn(InternalSerializationApi::class)

package tw.com.quavazo.app24h.ui.collection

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

object VideoProductVoSerializer : GeneratedSerializer<VideoProductVo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.collection.VideoProductVo", this, 5).apply {
            // false marks each element as not optional. Each element's index is its place in this
            // addElement order.
            addElement("prodId", false)
            addElement("title", false)
            addElement("imageUrl", false)
            addElement("salePrice", false)
            addElement("link", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One serializer per element, in descriptor order, is used for all five fields.
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): VideoProductVo {
        val descriptor = this.descriptor
        // The structure opened here must be closed by endStructure once the loop ends.
        val composite = decoder.beginStructure(descriptor)
        // Bitmask of the elements that were read
        var seen = 0
        var prodId: String? = null
        var title: String? = null
        var imageUrl: String? = null
        var salePrice: String? = null
        var link: String? = null
        var reading = true
        while (reading) {
            // decodeElementIndex returns the next element's index, or DECODE_DONE at the end. If a
            // key is repeated, the later value overwrites the earlier one.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    prodId = composite.decodeStringElement(descriptor, 0)
                    // Each bit is 1 shl index, matching the 31 mask that the constructor checks.
                    seen = seen or 1
                }
                1 -> {
                    title = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    imageUrl = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    salePrice = composite.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    link = composite.decodeStringElement(descriptor, 4)
                    seen = seen or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // For example, input holding only prodId and title gives seen = 3, so the constructor
        // throws a missing-field error and no object is built.
        return VideoProductVo(seen, prodId, title, imageUrl, salePrice, link)
    }

    override fun serialize(encoder: Encoder, value: VideoProductVo) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // All five fields are written on every call, because none is optional.
        composite.encodeStringElement(descriptor, 0, value.prodId)
        composite.encodeStringElement(descriptor, 1, value.title)
        composite.encodeStringElement(descriptor, 2, value.imageUrl)
        composite.encodeStringElement(descriptor, 3, value.salePrice)
        composite.encodeStringElement(descriptor, 4, value.link)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // VideoProductVo has no type parameters, so this list is empty.
        return arrayOf()
    }
}
