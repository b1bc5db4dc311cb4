/*
 * Decodes and encodes CategoryData by element index 0 to 4 (Id, Name, Nodes, Sort, Url). It
 * borrows the nodes-list serializer from CategoryData.fieldSerializers, so each child goes through
 * CategoryDataNodeSerializer. Decoding tracks the elements it reads in a bit mask and requires the
 * first four; encoding always writes those four and writes Url only when it is non-null or the
 * format encodes defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.category.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object CategoryDataSerializer : GeneratedSerializer<CategoryData> {
    /**
     * The list serializer from slot 2 is wrapped as nullable because Nodes may carry null in the
     * input.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        (CategoryData.fieldSerializers[2]!! as KSerializer<List<CategoryDataNode>>).nullable,
        IntSerializer,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): CategoryData {
        // Bits: 1 Id, 2 Name, 4 Nodes, 8 Sort, 16 Url.
        var localPosition = 0
        var id: String? = null
        var name: String? = null
        var nodes: List<CategoryDataNode>? = null
        var sort = 0
        var url: String? = null
        
        decoder.decodeStructure(descriptor) {
            val fieldSerializers = CategoryData.fieldSerializers
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        localPosition = localPosition or 1
                        id = decodeStringElement(descriptor, 0)
                    }
                    1 -> {
                        localPosition = localPosition or 2
                        name = decodeStringElement(descriptor, 1)
                    }
                    2 -> {
                        // Nodes is required as a key but may carry null, which decodes to a null
                        // list while bit 4 is still set.
                        localPosition = localPosition or 4
                        @Suppress("UNCHECKED_CAST")
                        nodes = decodeNullableSerializableElement(descriptor, 2, fieldSerializers[2] as KSerializer<List<CategoryDataNode>>, nodes)
                    }
                    3 -> {
                        localPosition = localPosition or 8
                        sort = decodeIntElement(descriptor, 3)
                    }
                    4 -> {
                        localPosition = localPosition or 16
                        url = decodeNullableSerializableElement(descriptor, 4, StringSerializer, url)
                    }
                    // Ends the loop at the end of the structure; indices other than 0 to 4 throw
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> return@decodeStructure
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        
        // Id, Name, Nodes and Sort are required; Url is optional.
        if ((localPosition and 15) != 15) {
            // 15 is 1+2+4+8, so Url (16) is not checked. For example, input with only Id, Name and
            // Sort gives mask 11 and throws for Nodes.
            throwMissingFieldException(localPosition, 15, descriptor)
        }
        
        // Id and Name are non-null once their bits are set, so requireNotNull passes; nodes is
        // passed on as read and may be null.
        return CategoryData(
            id = requireNotNull(id),
            name = requireNotNull(name),
            nodes = nodes,
            sort = sort,
            url = url
        )
    }

    /**
     * Nodes is always written, as null when the list is null, because decoding requires the key.
     */
    override fun serialize(encoder: Encoder, value: CategoryData) {
        encoder.encodeStructure(descriptor) {
            val fieldSerializers = CategoryData.fieldSerializers
            encodeStringElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.name)
            @Suppress("UNCHECKED_CAST")
            encodeNullableSerializableElement(descriptor, 2, fieldSerializers[2] as KSerializer<List<CategoryDataNode>>, value.nodes)
            encodeIntElement(descriptor, 3, value.sort)
            // With url null and a format that does not encode defaults, the Url key is left out,
            // and decoding then keeps the default of null.
            if (shouldEncodeElementDefault(descriptor, 4) || value.url != null) {
                encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.url)
            }
        }
    }

    /**
     * The element names mirror the keys on CategoryData and must stay in constructor order for the
     * indices above.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.category.CategoryData", this, 5).apply {
        addElement("Id", false)
        addElement("Name", false)
        addElement("Nodes", false)
        addElement("Sort", false)
        addElement("Url", true)
    }

    /**
     * CategoryData has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
