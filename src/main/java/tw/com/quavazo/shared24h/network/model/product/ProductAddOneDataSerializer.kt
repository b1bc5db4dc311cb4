/*
 * Maps ProductAddOneData to an eleven-element structure and back, with one required element per
 * constructor value and indices 0 to 10 fixed by the descriptor. serialize writes every element in
 * index order. It hands Price and Pic to ProductAddOnePriceSerializer and
 * ProductAddOnePicSerializer, and BrandList to slot 3 of ProductAddOneData.serializers.
 * deserialize reads elements in any order into nullable locals and sets bit i of a mask for index
 * i. It constructs the object only once all eleven bits are set. childSerializers lists the same
 * serializers per index and must stay in step with the other two methods.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ProductAddOneDataSerializer: GeneratedSerializer<ProductAddOneData> {
    /**
     * Adding, removing or reordering an element here shifts the indices, so serialize,
     * childSerializers, the deserialize branches, the bit values and the 0b11111111111 mask must
     * all change with it.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductAddOneData", this, 11).apply {
        addElement("Seq", false)
        addElement("Id", false)
        addElement("Name", false)
        addElement("BrandList", false)
        addElement("SalesName", false)
        addElement("Spec", false)
        addElement("Group", false)
        addElement("Price", false)
        addElement("Pic", false)
        addElement("Qty", false)
        addElement("isWarranty", false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ProductAddOneData) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        val childSerializers = ProductAddOneData.serializers
        
        output.encodeIntElement(serialDesc, 0, value.Seq)
        output.encodeStringElement(serialDesc, 1, value.Id)
        output.encodeStringElement(serialDesc, 2, value.Name)
        // BrandList and SalesName on the next line are the only nullable elements; a null value is
        // written as an explicit null element rather than being left out.
        output.encodeNullableSerializableElement(serialDesc, 3, childSerializers[3] as KSerializer<List<String>>, value.BrandList)
        output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), value.SalesName)
        output.encodeStringElement(serialDesc, 5, value.Spec)
        output.encodeStringElement(serialDesc, 6, value.Group)
        output.encodeSerializableElement(serialDesc, 7, ProductAddOnePriceSerializer, value.Price)
        output.encodeSerializableElement(serialDesc, 8, ProductAddOnePicSerializer, value.Pic)
        output.encodeIntElement(serialDesc, 9, value.Qty)
        output.encodeIntElement(serialDesc, 10, value.isWarranty)
        output.endStructure(serialDesc)
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = ProductAddOneData.serializers
        // Element types here must match the descriptor index for index; the two nullable elements
        // are wrapped with .nullable so that a null value is accepted.
        return arrayOf(
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            (childSerializers[3] as KSerializer<List<String>>).nullable,
            String.serializer().nullable,
            String.serializer(),
            String.serializer(),
            ProductAddOnePriceSerializer,
            ProductAddOnePicSerializer,
            Int.serializer(),
            Int.serializer()
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ProductAddOneData {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        val childSerializers = ProductAddOneData.serializers
        // bitMask0 records which indices have been read: index i sets bit 1 shl i, so Pic at index
        // 8 sets 0x100.
        var bitMask0 = 0
        var local0: Int? = null
        var local1: String? = null
        var local2: String? = null
        var local3: List<String>? = null
        var local4: String? = null
        var local5: String? = null
        var local6: String? = null
        var local7: ProductAddOnePrice? = null
        var local8: ProductAddOnePic? = null
        var local9: Int? = null
        var local10: Int? = null
        
        loop@ while (true) {
            // The decoder reports the next element's index, or -1 once the structure is exhausted;
            // an index outside 0..10 ends decoding with UnknownFieldException.
            when (val index = input.decodeElementIndex(serialDesc)) {   
                -1 -> break@loop
                
                0 -> {
                        local0 = input.decodeIntElement(serialDesc, 0)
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
                        // The value already held for this index is passed in as previousValue; for
                        // the Int and String elements, a repeated key simply replaces the earlier
                        // value.
                        local3 = input.decodeNullableSerializableElement(serialDesc, 3, childSerializers[3] as KSerializer<List<String>>, local3)
                        bitMask0 = bitMask0 or 0x00000008
                    }
                4 -> {
                        local4 = input.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), local4)
                        bitMask0 = bitMask0 or 0x00000010
                    }
                5 -> {
                        local5 = input.decodeStringElement(serialDesc, 5)
                        bitMask0 = bitMask0 or 0x00000020
                    }
                6 -> {
                        local6 = input.decodeStringElement(serialDesc, 6)
                        bitMask0 = bitMask0 or 0x00000040
                    }
                7 -> {
                        local7 = input.decodeSerializableElement(serialDesc, 7, ProductAddOnePriceSerializer, local7)
                        bitMask0 = bitMask0 or 0x00000080
                    }
                8 -> {
                        local8 = input.decodeSerializableElement(serialDesc, 8, ProductAddOnePicSerializer, local8)
                        bitMask0 = bitMask0 or 0x00000100
                    }
                9 -> {
                        local9 = input.decodeIntElement(serialDesc, 9)
                        bitMask0 = bitMask0 or 0x00000200
                    }
                10 -> {
                        local10 = input.decodeIntElement(serialDesc, 10)
                        bitMask0 = bitMask0 or 0x00000400
                    }
                else -> throw UnknownFieldException(index)
            }
        }
        
        input.endStructure(serialDesc)
        // All elements are required
        if (0b11111111111 != (bitMask0 and 0b11111111111)) {
            // Example: input lacking only Pic leaves bitMask0 at 0b11011111111. ANDed with the
            // full mask, that differs from the full mask, so an exception naming the missing
            // element is thrown instead of returning a half-filled object.
            throwMissingFieldException(bitMask0, 0b11111111111, serialDesc)
        }
        // These casts cannot fail: each non-nullable local was set, because its bit passed the
        // check above, while local3 and local4 may legitimately stay null.
        return ProductAddOneData(
            local0 as Int,
            local1 as String,
            local2 as String,
            local3,
            local4,
            local5 as String,
            local6 as String,
            local7 as ProductAddOnePrice,
            local8 as ProductAddOnePic,
            local9 as Int,
            local10 as Int
        )
    }

    /**
     * ProductAddOneData has no type parameters, so there are no type-argument serializers to
     * report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
