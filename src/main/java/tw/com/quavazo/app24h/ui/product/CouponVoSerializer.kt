/*
 * Encodes and decodes CouponVo as a seven-element structure for kotlinx.serialization. The
 * descriptor fixes the name and index of each element, and deserialize, serialize and
 * childSerializers all address elements by those same indices. Decoding gathers each element into
 * a local and records which indices arrived in a bitmask, which is handed to the CouponVo
 * constructor with the values. Encoding skips any element equal to its default unless the format
 * asks for defaults. The file-level suppressions let this code reach internal library types such
 * as PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object CouponVoSerializer : GeneratedSerializer<CouponVo> {
    /**
     * The count 7 must match the seven addElement calls. Every element is marked optional, so
     * input that lacks any key still decodes.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.CouponVo", this, 7).apply {
            addElement("prodId", true)
            addElement("havaCoupon", true)
            addElement("labels", true)
            addElement("usedItem", true)
            addElement("itemList", true)
            addElement("cartList", true)
            addElement("prodUsedCoupon", true)
        }

    /**
     * The array order must match the descriptor indices. Indices 0, 1 and 6 use the built-in
     * String and Boolean serializers. Indices 2 to 5 are taken from CouponVo's lazy array, which
     * is cast on the assumption that it holds Lazy values.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = CouponVo.childSerializers as Array<Lazy<KSerializer<*>>>
        return arrayOf(
            String.serializer(), Boolean.serializer(), childSerializers[2].value, childSerializers[3].value,
            childSerializers[4].value, childSerializers[5].value, Boolean.serializer(),
        )
    }

    /**
     * Reads elements in whatever order the format yields them, until decodeElementIndex signals
     * the end.
     */
    override fun deserialize(decoder: Decoder): CouponVo {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        val childSerializers = CouponVo.childSerializers as Array<Lazy<KSerializer<*>>>
        var reading = true
        // Bit n is set once element n is decoded. For example, input holding only prodId and
        // labels leaves seen at 1 or 4, which is 5.
        var seen = 0
        // If an element is absent, it keeps these starting values: null for the string and
        // collections, false for the booleans.
        var prodId: String? = null
        var havaCoupon = false
        var labels: List<String?>? = null
        var usedItem: Map<String?, List<String?>>? = null
        var itemList: List<String?>? = null
        var cartList: List<String?>? = null
        var prodUsedCoupon = false
        while (reading) {
            // -1 means the structure is finished. An index outside 0 to 6 aborts decoding with
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    prodId = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    havaCoupon = input.decodeBooleanElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    // The value read so far is passed as the previous value, so a repeated labels
                    // element is decoded with it.
                    labels = input.decodeSerializableElement(descriptor, 2, childSerializers[2].value, labels) as List<String?>?
                    seen = seen or 4
                }
                3 -> {
                    usedItem = input.decodeSerializableElement(descriptor, 3, childSerializers[3].value, usedItem) as Map<String?, List<String?>>?
                    seen = seen or 8
                }
                4 -> {
                    itemList = input.decodeSerializableElement(descriptor, 4, childSerializers[4].value, itemList) as List<String?>?
                    seen = seen or 0x10
                }
                5 -> {
                    cartList = input.decodeSerializableElement(descriptor, 5, childSerializers[5].value, cartList) as List<String?>?
                    seen = seen or 0x20
                }
                6 -> {
                    prodUsedCoupon = input.decodeBooleanElement(descriptor, 6)
                    seen = seen or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed only after the loop ends, and before the object is built from
        // the collected locals.
        input.endStructure(descriptor)
        // The arguments follow descriptor order, preceded by the seen bitmask.
        return CouponVo(seen, prodId, havaCoupon, labels, usedItem, itemList, cartList, prodUsedCoupon)
    }

    /**
     * Each element is written only when the format wants defaults or the value differs from its
     * default. For example, if havaCoupon is false and prodUsedCoupon is true, only element 6 of
     * the two booleans is written.
     */
    override fun serialize(encoder: Encoder, value: CouponVo) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        val childSerializers = CouponVo.childSerializers as Array<Lazy<KSerializer<*>>>
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.prodId != "") {
            output.encodeStringElement(descriptor, 0, value.prodId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.havaCoupon) {
            output.encodeBooleanElement(descriptor, 1, value.havaCoupon)
        }
        // Collections are compared by equality with an empty list or map, so any non-empty one is
        // always written.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.labels != emptyList<Any?>()) {
            output.encodeSerializableElement(descriptor, 2, childSerializers[2].value as KSerializer<Any?>, value.labels)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.usedItem != emptyMap<Any?, Any?>()) {
            output.encodeSerializableElement(descriptor, 3, childSerializers[3].value as KSerializer<Any?>, value.usedItem)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.itemList != emptyList<Any?>()) {
            output.encodeSerializableElement(descriptor, 4, childSerializers[4].value as KSerializer<Any?>, value.itemList)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.cartList != emptyList<Any?>()) {
            output.encodeSerializableElement(descriptor, 5, childSerializers[5].value as KSerializer<Any?>, value.cartList)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.prodUsedCoupon) {
            output.encodeBooleanElement(descriptor, 6, value.prodUsedCoupon)
        }
        // Closes the structure after all seven elements have been considered, in descriptor order.
        output.endStructure(descriptor)
    }

    /**
     * CouponVo has no type parameters, so no serializers are needed for them.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
