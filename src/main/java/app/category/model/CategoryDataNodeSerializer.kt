/*
 * Decodes and encodes CategoryDataNode by element index, with positions 0 to 7 fixed as Id, Name,
 * Sort, Url, Icon, isClothing, isEBook and Type, and childSerializers, deserialize, serialize and
 * descriptor must all keep that order. Decoding marks each element it reads as a bit in a mask and
 * throws when a required bit is missing. Encoding always writes the required elements and writes
 * the optional ones only when they are non-null or the format encodes defaults.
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
object CategoryDataNodeSerializer : GeneratedSerializer<CategoryDataNode> {
    /**
     * Element serializers in descriptor order; the nullable wrappers at positions 3 to 7 accept an
     * explicit null in the input.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        IntSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): CategoryDataNode {
        // Bit i is set once element i has been read: 1 for Id, 2 for Name, 4 for Sort, and so on
        // up to 128 for Type.
        var localPosition = 0
        var id: String? = null
        var name: String? = null
        // Stays 0 only until Sort is read, and the mask check below rejects any input where Sort
        // is never read.
        var sort = 0
        var url: String? = null
        var icon: String? = null
        var isClothing: Int? = null
        var isEBook: Int? = null
        var type: Int? = null
        
        decoder.decodeStructure(descriptor) {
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
                        localPosition = localPosition or 4
                        sort = decodeIntElement(descriptor, 2)
                    }
                    3 -> {
                        localPosition = localPosition or 8
                        // An explicit null in the input decodes to null but still sets bit 8, so
                        // Url counts as present.
                        url = decodeNullableSerializableElement(descriptor, 3, StringSerializer, url)
                    }
                    4 -> {
                        localPosition = localPosition or 16
                        icon = decodeNullableSerializableElement(descriptor, 4, StringSerializer, icon)
                    }
                    5 -> {
                        localPosition = localPosition or 32
                        isClothing = decodeNullableSerializableElement(descriptor, 5, IntSerializer, isClothing)
                    }
                    6 -> {
                        localPosition = localPosition or 64
                        isEBook = decodeNullableSerializableElement(descriptor, 6, IntSerializer, isEBook)
                    }
                    7 -> {
                        localPosition = localPosition or 128
                        type = decodeNullableSerializableElement(descriptor, 7, IntSerializer, type)
                    }
                    // DECODE_DONE ends the structure, and any other index outside 0 to 7 raises
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> return@decodeStructure
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        
        // Id, Name, Sort and Type are required.
        if ((localPosition and 135) != 135) {
            // 135 is 1+2+4+128. For example, a mask of 7 means Type was absent, and the call names
            // the missing elements from the descriptor.
            throwMissingFieldException(localPosition, 135, descriptor)
        }
        
        // Once the mask check passes, decodeStringElement has assigned Id and Name, so
        // requireNotNull does not fail; absent optional elements stay null, which matches the
        // constructor defaults.
        return CategoryDataNode(
            id = requireNotNull(id),
            name = requireNotNull(name),
            sort = sort,
            url = url,
            icon = icon,
            isClothing = isClothing,
            isEBook = isEBook,
            type = type
        )
    }

    /**
     * Writes Id, Name and Sort unconditionally, then each optional element only if it is non-null
     * or shouldEncodeElementDefault is true. For example, with url null and a format that does not
     * encode defaults, no Url key is written.
     */
    override fun serialize(encoder: Encoder, value: CategoryDataNode) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.name)
            encodeIntElement(descriptor, 2, value.sort)
            if (shouldEncodeElementDefault(descriptor, 3) || value.url != null) {
                encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.url)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.icon != null) {
                encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.icon)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.isClothing != null) {
                encodeNullableSerializableElement(descriptor, 5, IntSerializer, value.isClothing)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.isEBook != null) {
                encodeNullableSerializableElement(descriptor, 6, IntSerializer, value.isEBook)
            }
            // Type is required when decoding, so it is written even when null, which keeps the
            // output readable by deserialize.
            encodeNullableSerializableElement(descriptor, 7, IntSerializer, value.type)
        }
    }

    /**
     * The element order and optional flags must match the indices used above; a true flag marks an
     * element that may be absent.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.category.CategoryDataNode", this, 8).apply {
        addElement("Id", false)
        addElement("Name", false)
        addElement("Sort", false)
        addElement("Url", true)
        addElement("Icon", true)
        addElement("isClothing", true)
        addElement("isEBook", true)
        addElement("Type", false)
    }

    /**
     * CategoryDataNode has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
