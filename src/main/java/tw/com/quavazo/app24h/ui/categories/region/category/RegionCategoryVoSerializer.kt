/*
 * Serializes RegionCategoryVo with kotlinx.serialization as seven optional elements in a fixed
 * order. deserialize starts each local at the class default, reads elements in whatever order the
 * decoder reports until DECODE_DONE, and then builds the object. serialize writes an element only
 * when its value differs from the default or the format asks for defaults, so a decoded result
 * matches the encoded value. Indexes 0 to 6 must stay aligned across the descriptor,
 * childSerializers, the companion's lazy slots and both when blocks.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.category

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object RegionCategoryVoSerializer : GeneratedSerializer<RegionCategoryVo> {
    /**
     * Every element is added as optional, so input missing a key decodes to that field's default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryVo",
        this,
        7
    ).apply {
        addElement("id", true)
        addElement("title", true)
        addElement("isTop30", true)
        addElement("top30Id", true)
        addElement("type", true)
        addElement("path", true)
        addElement("items", true)
    }

    /**
     * Positions follow the descriptor indexes; 4 and 6 come from the companion's lazy slots.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        Boolean.serializer(),
        String.serializer(),
        RegionCategoryVo.lazySerializers[4]!!.value,
        String.serializer(),
        RegionCategoryVo.lazySerializers[6]!!.value,
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): RegionCategoryVo {
        // This local holds the id element (index 0) and is passed first to the constructor.
        var categoryId: String = ""
        var title: String = ""
        var isTop30: Boolean = false
        var top30Id: String = ""
        var type: CategoryType = CategoryType.ALL
        var path: String = ""
        var items: List<RegionCategoryVo> = emptyList()
        decoder.decodeStructure(descriptor) {
            var index: Int = decodeElementIndex(descriptor)
            while (index != CompositeDecoder.DECODE_DONE) {
                // Any index outside 0 to 6 throws UnknownFieldException instead of being skipped.
                when (index) {
                    0 -> categoryId = decodeStringElement(descriptor, 0)
                    1 -> title = decodeStringElement(descriptor, 1)
                    2 -> isTop30 = decodeBooleanElement(descriptor, 2)
                    3 -> top30Id = decodeStringElement(descriptor, 3)
                    4 -> type = decodeSerializableElement(
                        descriptor,
                        4,
                        RegionCategoryVo.lazySerializers[4]!!.value as KSerializer<CategoryType>
                    )
                    5 -> path = decodeStringElement(descriptor, 5)
                    // The current items value is passed as the previous value for this element.
                    6 -> items = decodeSerializableElement(
                        descriptor,
                        6,
                        RegionCategoryVo.lazySerializers[6]!!.value as KSerializer<List<RegionCategoryVo>>,
                        items
                    )
                    else -> throw UnknownFieldException(index)
                }
                index = decodeElementIndex(descriptor)
            }
        }
        // Arguments are positional, so their order must match the data class constructor.
        return RegionCategoryVo(
            categoryId,
            title,
            isTop30,
            top30Id,
            type,
            path,
            items,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: RegionCategoryVo) {
        val descriptor = descriptor
        encoder.encodeStructure(descriptor) {
            // For example, with defaults not requested, an id of "" is omitted and decodes back to
            // "".
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
                encodeStringElement(descriptor, 0, value.id)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.title != "") {
                encodeStringElement(descriptor, 1, value.title)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.isTop30 != false) {
                encodeBooleanElement(descriptor, 2, value.isTop30)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.top30Id != "") {
                encodeStringElement(descriptor, 3, value.top30Id)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.type != CategoryType.ALL) {
                encodeSerializableElement(
                    descriptor,
                    4,
                    RegionCategoryVo.lazySerializers[4]!!.value as KSerializer<CategoryType>,
                    value.type
                )
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.path != "") {
                encodeStringElement(descriptor, 5, value.path)
            }
            // The check uses list equality, so a node with no children writes no items element.
            if (shouldEncodeElementDefault(descriptor, 6) || value.items != emptyList<RegionCategoryVo>()) {
                encodeSerializableElement(
                    descriptor,
                    6,
                    RegionCategoryVo.lazySerializers[6]!!.value as KSerializer<List<RegionCategoryVo>>,
                    value.items,
                )
            }
        }
    }

    /**
     * RegionCategoryVo has no type parameters, so there are no parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
