/*
 * Converts Img to and from a two-element structure, Src at index 0 and Title at index 1, built in
 * the shape of a plugin-generated serializer; the file-level suppressions let it reach internal
 * kotlinx.serialization members. The descriptor fixes those indices, and childSerializers,
 * deserialize and serialize all follow them. Decoding accepts the elements in any order and
 * records each in a bitmask, then checks the mask before building the Img.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ImgSerializer : GeneratedSerializer<Img> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.Img", this, 2).also {
            // false marks the element as not optional, so leaving it out is an error; the order of
            // addElement calls sets the index.
            it.addElement("Src", false)
            it.addElement("Title", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): Img {
        val dec = decoder.beginStructure(descriptor)
        // Bit 1 records Src and bit 2 records Title; input with only Title leaves seen at 2, and 2
        // and 3 is 2, not 3, so the missing-field check throws.
        var seen = 0
        var src: String? = null
        var title: String? = null
        while (true) {
            val index = dec.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            when (index) {
                0 -> {
                    src = dec.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    title = dec.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Every element is required
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        // The !! cannot fail here, because the mask check above has already thrown unless both
        // strings were decoded.
        return Img(src!!, title!!)
    }

    override fun serialize(encoder: Encoder, value: Img) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.Src)
        enc.encodeStringElement(descriptor, 1, value.Title)
        enc.endStructure(descriptor)
    }
}
