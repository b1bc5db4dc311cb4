/*
 * Converts ProductRltProdInfoData to and from a structure of three required string elements named
 * "Id", "Name" and "Copywrite". These are read from, and passed back to, the class's id, name and
 * copywrite values in that order. Decoding accepts the elements in any order, records each one in
 * a three-bit mask and throws unless all three were present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ProductRltProdInfoDataSerializer : GeneratedSerializer<ProductRltProdInfoData> {
    /**
     * The element names here, not the property names, are the keys a format such as JSON writes
     * and expects.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductRltProdInfoData", this, 3).apply {
            addElement("Id", false)
            addElement("Name", false)
            addElement("Copywrite", false)
        }

    /**
     * Writes the three strings in descriptor index order; none may be null, since each is encoded
     * with encodeStringElement.
     */
    override fun serialize(encoder: Encoder, value: ProductRltProdInfoData) {
        val serialDesc: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(serialDesc)
        output.encodeStringElement(serialDesc, 0, value.id)
        output.encodeStringElement(serialDesc, 1, value.name)
        output.encodeStringElement(serialDesc, 2, value.copywrite)
        output.endStructure(serialDesc)
    }

    /**
     * One String serializer per element, in the same index order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer())
    }

    override fun deserialize(decoder: Decoder): ProductRltProdInfoData {
        val serialDesc: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(serialDesc)
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        loop@ while (true) {
            // -1 signals the end of the structure; any index other than 0, 1 or 2 aborts with
            // UnknownFieldException.
            when (val index: Int = input.decodeElementIndex(serialDesc)) {
                -1 -> break@loop
                0 -> {
                    local0 = input.decodeStringElement(serialDesc, 0)
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    local1 = input.decodeStringElement(serialDesc, 1)
                    bitMask0 = bitMask0 or 0x00000002
                }
                2 -> {
                    local2 = input.decodeStringElement(serialDesc, 2)
                    bitMask0 = bitMask0 or 0x00000004
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        // All elements are required
        if (0b111 != (bitMask0 and 0b111)) {
            // Example: input with Id and Copywrite but no Name gives bitMask0 0b101, which fails
            // the 0b111 check and raises an exception naming Name.
            throwMissingFieldException(bitMask0, 0b111, serialDesc)
        }
        // The values go to the constructor by position as Id, Name, Copywrite; the casts hold once
        // the mask check has passed.
        return ProductRltProdInfoData(
            local0 as String,
            local1 as String,
            local2 as String
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
