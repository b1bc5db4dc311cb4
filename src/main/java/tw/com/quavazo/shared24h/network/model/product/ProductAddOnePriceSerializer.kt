/*
 * Converts ProductAddOnePrice to and from a structure with two required ints, M and P. deserialize
 * reads them in any order and records each one in a bit of mask. It closes the structure, checks
 * the mask, and only then builds the value. serialize writes M first, then P.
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

/** Serializer for ProductAddOnePrice: the required ints M (market price) and P (sale price). */
@OptIn(InternalSerializationApi::class)
object ProductAddOnePriceSerializer : GeneratedSerializer<ProductAddOnePrice> {
    /**
     * The third argument, 2, is the element count. Passing false to addElement marks each element
     * as not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductAddOnePrice", this, 2).apply {
            addElement("M", false)
            addElement("P", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Int.serializer())

    override fun deserialize(decoder: Decoder): ProductAddOnePrice {
        val composite = decoder.beginStructure(descriptor)
        var mask = 0
        var m = 0
        var p = 0
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> { m = composite.decodeIntElement(descriptor, 0); mask = mask or 1 }
                1 -> { p = composite.decodeIntElement(descriptor, 1); mask = mask or 2 }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // For example, a body with only M gives mask 1. Since 1 and 3 is 1, not 3, the
        // missing-field exception is thrown, and it names P through the descriptor.
        if ((mask and 3) != 3) throwMissingFieldException(mask, 3, descriptor)
        return ProductAddOnePrice(mask, m, p)
    }

    override fun serialize(encoder: Encoder, value: ProductAddOnePrice) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.M)
        composite.encodeIntElement(descriptor, 1, value.P)
        composite.endStructure(descriptor)
    }
}
