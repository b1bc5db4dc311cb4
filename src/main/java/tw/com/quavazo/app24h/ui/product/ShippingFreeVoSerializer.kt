/*
 * Serializes and deserializes ShippingFreeVo, which has a required String title and an Int free
 * that defaults to 0. The descriptor fixes the element order, and childSerializers follows the
 * same order. Deserialize records the fields it has seen in a bitmask. Serialize leaves out free
 * when it is 0, unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ShippingFreeVoSerializer : GeneratedSerializer<ShippingFreeVo> {
    /**
     * The element indices declared here, 0 for title and 1 for free, are the ones the encode and
     * decode calls use. The count of 2 must match the number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.ShippingFreeVo", this, 2)
            .apply {
                addElement("title", isOptional = false)
                addElement("free", isOptional = true)
            }

    /**
     * Must follow the descriptor order: index 0 is the String title and index 1 is the Int free.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Int.serializer())

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): ShippingFreeVo {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var title: String? = null
        // Starts at 0, the same value that is returned when free is absent.
        var free = 0
        // A bitmask of seen fields, 0b01 for title and 0b10 for free. For example, input that
        // holds only title ends at 0b01.
        var index = 0
        var continueDecoding = true
        while (continueDecoding) {
            // The loop reads elements in whatever order the decoder yields them, until
            // DECODE_DONE. Any index other than 0 or 1 throws UnknownFieldException.
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> continueDecoding = false
                0 -> {
                    title = compositeDecoder.decodeStringElement(descriptor, i)
                    index = index or 0b01
                }
                1 -> {
                    free = compositeDecoder.decodeIntElement(descriptor, i)
                    index = index or 0b10
                }
                else -> throw UnknownFieldException(i)
            }
        }
        compositeDecoder.endStructure(descriptor)

        // "title" is required; "free" falls back to 0 when absent
        return ShippingFreeVo(
            title = if ((index and 0b01) != 0) title!! else throw MissingFieldException("title", descriptor.serialName),
            free = if ((index and 0b10) != 0) free else 0
        )
    }

    override fun serialize(encoder: Encoder, value: ShippingFreeVo) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.title)
        // Writes free when it is nonzero or when the format encodes defaults. For example, free =
        // 0 is usually omitted, and deserialize then restores it as 0.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.free != 0) {
            compositeEncoder.encodeIntElement(descriptor, 1, value.free)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
