/*
 * Converts FeeVo to and from a structure of three string elements, storeName, deliverBase and fee,
 * at indices 0 to 2. Every element is optional: deserialize fills any missing one with an empty
 * string, and serialize leaves out empty strings unless the format asks for defaults. So an
 * all-empty FeeVo writes no elements and reads back as an all-empty FeeVo.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object  FeeVoSerializer: GeneratedSerializer<FeeVo> {

    /**
     * All three addElement calls pass true, which marks each element optional, so a missing key is
     * not an error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.categories.region.product.FeeVo", this, 3).apply {
        addElement("storeName", true)
        addElement("deliverBase", true)
        addElement("fee", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer, StringSerializer, StringSerializer)
    }

    override fun deserialize(decoder: Decoder): FeeVo {
        val descriptor = descriptor
        val c = decoder.beginStructure(descriptor)
        var holder1: String? = null
        var holder2: String? = null
        var holder3 : String? = null

        while (true) {
            // -1 ends the loop when the decoder has no more elements; an index above 2 throws
            // UnknownFieldException.
            when (val i = c.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> holder1 = c.decodeStringElement(descriptor, 0)
                1 -> holder2 = c.decodeStringElement(descriptor, 1)
                2 -> holder3 = c.decodeStringElement(descriptor, 2)
                else -> throw  UnknownFieldException(i)
            }
        }
        c.endStructure(descriptor)
        // Unread holders become empty strings. For example, input with only fee set to 30 yields
        // storeName and deliverBase empty and fee "30".
        return FeeVo(
            holder1?:"",
            holder2 ?: "",
            holder3 ?: "")
    }

    override fun serialize(encoder: Encoder, value: FeeVo) {
        val descriptor = descriptor
        val b = encoder.beginStructure(descriptor)
        with(b) {
            // shouldEncodeElementDefault lets a format force empty values out. Otherwise only
            // non-empty strings are written, and deserialize restores the skipped ones as "".
            if (shouldEncodeElementDefault(descriptor, 0) || value.storeName != "") encodeStringElement(descriptor, 0, value.storeName)
            if (shouldEncodeElementDefault(descriptor, 1) || value.deliverBase != "") encodeStringElement(descriptor, 1, value.deliverBase)
            if (shouldEncodeElementDefault(descriptor, 2) || value.fee != "") encodeStringElement(descriptor, 2, value.fee)
        }
        b.endStructure(descriptor)

    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
    }


}
