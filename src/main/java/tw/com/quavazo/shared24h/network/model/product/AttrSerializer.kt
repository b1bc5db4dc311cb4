/*
 * Converts an Attr to and from any kotlinx.serialization format as a structure of two required
 * elements, "Id" at index 0 and "Options" at index 1. serialize writes them in index order.
 * deserialize takes them in whatever order the decoder reports, records each one in a bitmask, and
 * builds an Attr only after both have been seen. serialize, deserialize and childSerializers all
 * read the List<String> serializer from Attr.serializers, so that array must stay aligned with the
 * descriptor. The file-level suppressions let this code use the library's internal descriptor
 * class and missing-field helper.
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
object AttrSerializer: GeneratedSerializer<Attr> {
    /**
     * addElement(name, false) marks an element non-optional, so Options must appear in the input
     * even when its value is null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.Attr", this, 2).apply {
        addElement("Id", false)
        addElement("Options", false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Attr) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        val childSerializers = Attr.serializers
        
        output.encodeStringElement(serialDesc, 0, value.Id)
        // The cast is unchecked, so slot 1 of Attr.serializers must hold a List<String>
        // serializer; a null Options is written as an explicit null element.
        output.encodeNullableSerializableElement(serialDesc, 1, childSerializers[1] as KSerializer<List<String>>, value.Options)
        output.endStructure(serialDesc)
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = Attr.serializers
        return arrayOf(
            String.serializer(),
            (childSerializers[1] as KSerializer<List<String>>).nullable
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Attr {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        val childSerializers = Attr.serializers
        var bitMask0 = 0
        var local0: String? = null
        var local1: List<String>? = null
        
        loop@ while (true) {
            when (val index = input.decodeElementIndex(serialDesc)) {   
                -1 -> break@loop
                
                0 -> {
                        local0 = input.decodeStringElement(serialDesc, 0)
                        bitMask0 = bitMask0 or 0x00000001
                    }
                1 -> {
                        local1 = input.decodeNullableSerializableElement(serialDesc, 1, childSerializers[1] as KSerializer<List<String>>, local1)
                        bitMask0 = bitMask0 or 0x00000002
                    }
                else -> throw UnknownFieldException(index)
            }
        }
        
        input.endStructure(serialDesc)
        // All elements are required
        if (0b11 != (bitMask0 and 0b11)) {
            // Example: input holding only Id leaves bitMask0 at 0b01, and 0b01 and 0b11 is not
            // 0b11, so this throws an exception naming Options.
            throwMissingFieldException(bitMask0, 0b11, serialDesc)
        }
        return Attr(
            local0 as String,
            local1
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
