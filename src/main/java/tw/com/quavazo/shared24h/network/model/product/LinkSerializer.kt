/*
 * Converts Link to and from a structure of five required strings, Text, Text1, Text2, Text3 and
 * Url, at descriptor indices 0 to 4. Decoding loops over element indices until the decoder reports
 * it is done, stores each string and sets that index's bit. It then ends the structure and
 * requires all five bits before building the Link. Encoding writes the five elements in index
 * order.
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
object LinkSerializer : GeneratedSerializer<Link> {
    /**
     * The element count passed here, 5, must match the number of addElement calls and the indices
     * used in deserialize and serialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.Link", this, 5).also {
            it.addElement("Text", false)
            it.addElement("Text1", false)
            it.addElement("Text2", false)
            it.addElement("Text3", false)
            it.addElement("Url", false)
        }

    /**
     * One String serializer per element, in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): Link {
        val dec = decoder.beginStructure(descriptor)
        // Index i sets bit 1 shl i, so a full record gives 1+2+4+8+16 = 31; if Url is absent, seen
        // stays 15 and the check below throws with that mask.
        var seen = 0
        var text: String? = null
        var text1: String? = null
        var text2: String? = null
        var text3: String? = null
        var url: String? = null
        while (true) {
            // A key seen twice is decoded twice; the later value replaces the earlier one and its
            // bit is simply set again.
            val index = dec.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            when (index) {
                0 -> {
                    text = dec.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    text1 = dec.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    text2 = dec.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    text3 = dec.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    url = dec.decodeStringElement(descriptor, 4)
                    // 0x10 is 16, the bit for index 4.
                    seen = seen or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Every element is required
        if ((seen and 31) != 31) throwMissingFieldException(seen, 31, descriptor)
        // Each !! is reached only after the mask has shown that every element was decoded.
        return Link(text!!, text1!!, text2!!, text3!!, url!!)
    }

    /**
     * Writes all five elements unconditionally and in index order, so the output carries every
     * key.
     */
    override fun serialize(encoder: Encoder, value: Link) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.Text)
        enc.encodeStringElement(descriptor, 1, value.Text1)
        enc.encodeStringElement(descriptor, 2, value.Text2)
        enc.encodeStringElement(descriptor, 3, value.Text3)
        enc.encodeStringElement(descriptor, 4, value.Url)
        enc.endStructure(descriptor)
    }
}
