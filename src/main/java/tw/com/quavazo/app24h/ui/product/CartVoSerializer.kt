/*
 * Converts a CartVo to and from a structure holding one optional Int element, qty, through the
 * kotlinx.serialization encoder and decoder. Decoding reads elements until the decoder reports it
 * is done and records in a bit mask whether qty appeared. It then passes that mask and the value
 * to the CartVo constructor. Encoding leaves out qty when it equals 1, unless the format asks for
 * default values to be written.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CartVoSerializer : GeneratedSerializer<CartVo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.CartVo", this, 1).apply {
            // Passing true marks qty as optional, so input that lacks it still decodes and i0
            // keeps its starting value of 0.
            addElement("qty", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer)

    override fun deserialize(decoder: Decoder): CartVo =
        decoder.beginStructure(descriptor).run {
            var continueDecoding = true
            var i0: Int
            // Bit 0 is set only when qty was read from the input, and CartVo receives this mask
            // together with the value.
            var bitMask0 = 0

            i0 = 0

            while (continueDecoding) {
                // Any index other than 0 or DECODE_DONE throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> continueDecoding = false
                    0 -> {
                        bitMask0 = 1
                        i0 = decodeIntElement(descriptor, 0)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            CartVo(bitMask0, i0)
        }

    override fun serialize(encoder: Encoder, value: CartVo) {
        val desc = descriptor
        encoder.beginStructure(desc).run {
            // qty is written only when it differs from its default of 1
            if (shouldEncodeElementDefault(desc, 0) || value.qty != 1) encodeIntElement(desc, 0, value.qty)
            endStructure(desc)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
