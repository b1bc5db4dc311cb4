/*
 * Converts ProductListItemVo to and from any kotlinx.serialization format through a six-element
 * descriptor: id, img, title, price, isNc17 and frameList. deserialize reads elements in whatever
 * order the decoder reports them until it signals the end, then fills missing ones with "", 0,
 * false or null. serialize omits elements equal to those values unless the format asks for
 * defaults, so a decode of its output rebuilds the same object. Each method reads or writes by
 * index, so the order 0 to 5 must stay identical in the descriptor, childSerializers, deserialize
 * and serialize.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.serializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ProductListItemVoSerializer : GeneratedSerializer<ProductListItemVo> {
    /**
     * Formats use these element names as keys; the second addElement argument marks each element
     * optional, so input lacking a key is accepted.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.categories.region.active.ProductListItemVo", this, 6)
        .apply {
            addElement("id", true)
            addElement("img", true)
            addElement("title", true)
            addElement("price", true)
            addElement("isNc17", true)
            addElement("frameList", true)
        }

    /**
     * Entries follow descriptor order; only frameList's serializer is nullable, which matches the
     * nullable decode and encode calls for index 5.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(serializer<String>(),
            serializer<String>(),
            serializer<String>(),
            serializer<Int>(),
            serializer<Boolean>(),
            ListSerializer(ProductListVo.serializer()).nullable)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ProductListItemVo {
        val input = decoder.beginStructure(descriptor)
        val frameListSerializer = ListSerializer(ProductListVo.serializer())
        // Bit i is set when element i is read: 0x01 for id through 0x20 for frameList. For
        // example, input holding only id and price gives mask 0x09. Unread fields stay null, 0 or
        // false here; an unread string then takes the data class's default "".
        var mask = 0
        var price = 0
        var isNc17 = false
        var id: String? = null
        var img: String? = null
        var title: String? = null
        var frameList: List<ProductListVo>? = null
        var flag = true

        while (flag) {
            // -1 is the decoder's end-of-structure signal and ends the loop; an index outside 0 to
            // 5 throws UnknownFieldException, and a key that appears twice leaves the later value
            // in place.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> flag = false
                0 -> {
                    id = input.decodeStringElement(descriptor, 0).also {
                        mask = mask or 0x01
                    }
                }
                1 -> {
                    img = input.decodeStringElement(descriptor, 1).also { mask = mask or 0x02 }
                }
                2 -> {
                    title = input.decodeStringElement(descriptor, 2).also{mask = mask or 0x04}
                }
                3 -> {
                    price = input.decodeIntElement(descriptor, 3).also { mask = mask or 0x08 }
                }
                4 -> {
                    isNc17 = input.decodeBooleanElement(descriptor, 4).also { mask = mask or 0x10 }
                }
                5 -> {
                    frameList = input.decodeNullableSerializableElement(descriptor, 5, frameListSerializer, frameList).also {mask = mask or 0x20}
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // For example, input holding only price 5 yields id "", img "", title "", price 5, isNc17
        // false and frameList null.
        input.endStructure(descriptor)
        // The field values go in constructor order.
        return ProductListItemVo(id ?: "", img ?: "", title ?: "", price, isNc17, frameList)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ProductListItemVo) {
        val output = encoder.beginStructure(descriptor)
        val frameListSerializer = ListSerializer(ProductListVo.serializer())

        // Elements still holding their default value are written only when the format asks for defaults
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
            output.encodeStringElement(descriptor, 0, value.id)
        }

        if (output.shouldEncodeElementDefault(descriptor, 1) || value.img != "") {
            output.encodeStringElement(descriptor, 1, value.img)
        }

        if (output.shouldEncodeElementDefault(descriptor, 2) || value.title != "") {
            output.encodeStringElement(descriptor, 2, value.title)
        }

        // A price of 0 is skipped unless defaults are requested, and deserialize restores it as 0;
        // a price of 3 is always written.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.price != 0) {
            output.encodeIntElement(descriptor, 3, value.price)
        }

        if (output.shouldEncodeElementDefault(descriptor, 4) || value.isNc17) {
            output.encodeBooleanElement(descriptor, 4, value.isNc17)
        }

        // A null frameList is likewise left out; when defaults are requested it is written as an
        // explicit null through the nullable serializer.
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.frameList != null) {
            output.encodeNullableSerializableElement(descriptor, 5, frameListSerializer, value.frameList)
        }

        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
