/*
 * Converts PickVo to and from any kotlinx.serialization format, in the shape the serialization
 * plugin produces. The descriptor lists seven optional elements by name and index. deserialize
 * reads them in whatever order the decoder yields and records which ones arrived in a bitmask.
 * serialize writes each element only when the format asks for defaults or the value differs from
 * its default. Element 5, the cart item list, uses the serializer cached in
 * PickVo.childSerializers, so every path shares that instance.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.product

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

@OptIn(InternalSerializationApi::class)
object PickVoSerializer : GeneratedSerializer<PickVo> {
    /**
     * Element order here fixes the indices 0 to 6 used by childSerializers, deserialize and
     * serialize, so reordering or inserting a name shifts every index. The true flag marks each
     * element optional, which lets input that lacks any of them still decode.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.categories.region.product.PickVo", this, 7)
            .apply {
                addElement("isLoading", true)
                addElement("cartAmount", true)
                addElement("deliverBase", true)
                addElement("fee", true)
                addElement("cartUrl", true)
                addElement("cartItems", true)
                addElement("isUpdating", true)
            }

    /**
     * Returns one serializer per descriptor element, in the same order, so a format can inspect
     * the structure without having a value.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            Boolean.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            String.serializer(),
            PickVo.childSerializers[5].value,
            Boolean.serializer()
        )

    /**
     * Missing elements fall back to false, 0, "" or an empty list, and the seen1 mask passed to
     * the PickVo constructor records which elements were actually present.
     */
    override fun deserialize(decoder: Decoder): PickVo {
        val thisDescriptor = descriptor
        val cachedChildSerializers = PickVo.childSerializers
        val compositeDecoder = decoder.beginStructure(thisDescriptor)
        var decoding = true
        // Each decoded element sets its own bit, where index n gives 1 shl n. For input holding
        // only cartAmount and fee, seen1 ends as 0x2 or 0x8, which is 0xA.
        var seen1 = 0
        var isLoading: Boolean? = null
        var cartAmount: Int? = null
        var deliverBase: Int? = null
        var fee: Int? = null
        var cartUrl: String? = null
        var cartItems: List<String?>? = null
        var isUpdating: Boolean? = null
        while (decoding) {
            // Indices arrive in the order the decoder finds them, so field order in the input does
            // not matter. An index outside 0 to 6 fails the whole decode with
            // UnknownFieldException.
            when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    isLoading = compositeDecoder.decodeBooleanElement(descriptor, 0)
                    seen1 = seen1 or 0x1
                }
                1 -> {
                    cartAmount = compositeDecoder.decodeIntElement(descriptor, 1)
                    seen1 = seen1 or 0x2
                }
                2 -> {
                    deliverBase = compositeDecoder.decodeIntElement(descriptor, 2)
                    seen1 = seen1 or 0x4
                }
                3 -> {
                    fee = compositeDecoder.decodeIntElement(descriptor, 3)
                    seen1 = seen1 or 0x8
                }
                4 -> {
                    cartUrl = compositeDecoder.decodeStringElement(descriptor, 4)
                    seen1 = seen1 or 0x10
                }
                5 -> {
                    // The earlier cartItems value is passed in so a format that meets the element
                    // twice can merge into it; on the first occurrence it is null.
                    cartItems = compositeDecoder.decodeSerializableElement(descriptor, 5,
                        cachedChildSerializers[5].value as KSerializer<List<String?>>, cartItems)
                    seen1 = seen1 or 0x20
                }
                6 -> {
                    isUpdating = compositeDecoder.decodeBooleanElement(descriptor, 6)
                    seen1 = seen1 or 0x40
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // endStructure must follow the loop so the decoder can consume the end of the object
        // before the value is built.
        compositeDecoder.endStructure(thisDescriptor)
        return PickVo(
            seen1,
            isLoading ?: false,
            cartAmount ?: 0,
            deliverBase ?: 0,
            fee ?: 0,
            cartUrl ?: "",
            cartItems ?: emptyList<String?>(),
            isUpdating ?: false
        )
    }

    /**
     * Each element is guarded the same way: it is written when shouldEncodeElementDefault asks for
     * defaults at that index, and otherwise only when it differs from the literal it is compared
     * with. cartItems is compared by content, so any non-empty list is always written.
     */
    override fun serialize(encoder: Encoder, value: PickVo) {
        val thisDescriptor = descriptor
        val isLoading = value.isLoading
        val cartAmount = value.cartAmount
        val deliverBase = value.deliverBase
        val fee = value.fee
        val cartUrl = value.cartUrl
        val cartItems = value.cartItems
        val isUpdating = value.isUpdating
        val compositeEncoder = encoder.beginStructure(thisDescriptor)
        val cachedChildSerializers = PickVo.childSerializers
        if (compositeEncoder.shouldEncodeElementDefault(thisDescriptor, 0) ||
            (isLoading != true)) {
            compositeEncoder.encodeBooleanElement(thisDescriptor, 0, isLoading)
        }
        if (compositeEncoder.shouldEncodeElementDefault(thisDescriptor, 1) ||
            (cartAmount != 0)) {
            compositeEncoder.encodeIntElement(thisDescriptor, 1, cartAmount)
        }
        if (compositeEncoder.shouldEncodeElementDefault(thisDescriptor, 2) ||
            (deliverBase != 0)) {
            compositeEncoder.encodeIntElement(thisDescriptor, 2, deliverBase)
        }
        if (compositeEncoder.shouldEncodeElementDefault(thisDescriptor, 3) ||
            (fee != 0)) {
            compositeEncoder.encodeIntElement(thisDescriptor, 3, fee)
        }
        if (compositeEncoder.shouldEncodeElementDefault(thisDescriptor, 4) ||
            (cartUrl != "")) {
            compositeEncoder.encodeStringElement(thisDescriptor, 4, cartUrl)
        }
        if (compositeEncoder.shouldEncodeElementDefault(thisDescriptor, 5) ||
            (cartItems != emptyList<String?>())) {
            compositeEncoder.encodeSerializableElement(thisDescriptor, 5,
                cachedChildSerializers[5].value as KSerializer<List<String?>>, cartItems)
        }
        if (compositeEncoder.shouldEncodeElementDefault(thisDescriptor, 6) ||
            (isUpdating != false)) {
            compositeEncoder.encodeBooleanElement(thisDescriptor, 6, isUpdating)
        }
        compositeEncoder.endStructure(thisDescriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()
}
