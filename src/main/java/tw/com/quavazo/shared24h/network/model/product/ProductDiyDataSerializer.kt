/*
 * Encodes ProductDiyData as a six-element structure, five strings followed by the Item list at
 * index 5, and decodes it back with every element required. serialize writes in index order.
 * deserialize accepts elements in any order, marks each arrival in a six-bit mask and rejects
 * input that lacks any element. The serializer for Item comes from ProductDiyData.serializers, and
 * the entries inside that list are handled by ProductDiyItemDataSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ProductDiyDataSerializer: GeneratedSerializer<ProductDiyData> {
    /**
     * Element order fixes the indices and bit positions used below; all six elements are
     * non-optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductDiyData", this, 6).apply {
        addElement("Id", false)
        addElement("Name", false)
        addElement("Pic", false)
        addElement("Intro", false)
        addElement("Default", false)
        addElement("Item", false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ProductDiyData) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        val childSerializers = ProductDiyData.serializers
        
        output.encodeStringElement(serialDesc, 0, value.Id)
        output.encodeStringElement(serialDesc, 1, value.Name)
        output.encodeStringElement(serialDesc, 2, value.Pic)
        output.encodeStringElement(serialDesc, 3, value.Intro)
        output.encodeStringElement(serialDesc, 4, value.Default)
        // Item is not nullable, so it goes through encodeSerializableElement; an empty list is
        // still written as an element.
        output.encodeSerializableElement(serialDesc, 5, childSerializers[5] as KSerializer<List<ProductDiyItemData>>, value.Item)
        output.endStructure(serialDesc)
    }

    /**
     * Returns Item's list serializer without a .nullable wrapper because Item cannot be null; the
     * !! throws a NullPointerException if slot 5 of ProductDiyData.serializers is null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = ProductDiyData.serializers
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            childSerializers[5]!!
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ProductDiyData {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        val childSerializers = ProductDiyData.serializers
        // Bit i of bitMask0 is set once element i has been read, so Item sets 0x20.
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: List<ProductDiyItemData>? = null
        
        loop@ while (true) {
            when (val index = input.decodeElementIndex(serialDesc)) {   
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
                3 -> {
                        local3 = input.decodeStringElement(serialDesc, 3)
                        bitMask0 = bitMask0 or 0x00000008
                    }
                4 -> {
                        local4 = input.decodeStringElement(serialDesc, 4)
                        bitMask0 = bitMask0 or 0x00000010
                    }
                5 -> {
                        // For a repeated Item key, the list decoded so far is passed as
                        // previousValue.
                        local5 = input.decodeSerializableElement(serialDesc, 5, childSerializers[5] as KSerializer<List<ProductDiyItemData>>, local5)
                        bitMask0 = bitMask0 or 0x00000020
                    }
                else -> throw UnknownFieldException(index)
            }
        }
        
        input.endStructure(serialDesc)
        // All elements are required
        if (0b111111 != (bitMask0 and 0b111111)) {
            // Example: input without Item leaves bitMask0 at 0b011111, which does not equal
            // 0b111111, so an exception naming Item is thrown.
            throwMissingFieldException(bitMask0, 0b111111, serialDesc)
        }
        // Each cast holds because the mask check guarantees that every local was assigned a
        // non-null value.
        return ProductDiyData(
            local0 as String,
            local1 as String,
            local2 as String,
            local3 as String,
            local4 as String,
            local5 as List<ProductDiyItemData>
        )
    }

    /**
     * There are no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
