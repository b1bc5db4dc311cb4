/*
 * Converts CartResponsePick to and from any kotlinx.serialization format through a five-element
 * descriptor, COUPON_DISC through ITEM. deserialize reads elements in input order into locals,
 * marking each seen index in field, then checks the required bits before calling the constructor;
 * serialize writes the elements back in index order and leaves DLVR_BASE out while it is null. The
 * descriptor, childSerializers and both methods share one index mapping, with ITEM resolved
 * through CartResponsePick.SERIALIZERS[4].
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package cartmodel

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object CartResponsePickSerializer : GeneratedSerializer<CartResponsePick> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.cart.CartResponsePick", this, 5).apply {
            addElement(name = "COUPON_DISC", isOptional = false)
            addElement(name = "SUB_TOTAL", isOptional = false)
            // DLVR_BASE is optional because its property defaults to null.
            addElement(name = "DLVR_BASE", isOptional = true)
            addElement(name = "DLVR_FEE", isOptional = false)
            addElement(name = "ITEM", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = CartResponsePick.SERIALIZERS
        return arrayOf(
            Int.serializer(),
            Int.serializer(),
            String.serializer().nullable,
            Int.serializer().nullable,
            (serializers[4] as KSerializer<List<CartItemEntry?>>).nullable
        )
    }

    override fun deserialize(decoder: Decoder): CartResponsePick {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val serializers = CartResponsePick.SERIALIZERS

        // Bit n of field records that element n was read; the Int locals start at 0 but reach the
        // constructor only after the mask check proves they were read.
        var field = 0
        var couponDiscount = 0
        var subTotal = 0
        var dlvrBase: String? = null
        var dlvrFee: Int? = null
        var items: List<CartItemEntry?>? = null

        var x = true
        while (x) {
            val index = input.decodeElementIndex(desc)
            when (index) {
                -1 -> x = false
                0 -> {
                    couponDiscount = input.decodeIntElement(desc, 0)
                    field = field or 1
                }
                1 -> {
                    subTotal = input.decodeIntElement(desc, 1)
                    field = field or 2
                }
                2 -> {
                    dlvrBase = input.decodeNullableSerializableElement(desc, 2, String.serializer(), dlvrBase)
                    field = field or 4
                }
                3 -> {
                    dlvrFee = input.decodeNullableSerializableElement(desc, 3, Int.serializer(), dlvrFee)
                    field = field or 8
                }
                4 -> {
                    // ITEM uses the ListSerializer at index 4 of CartResponsePick.SERIALIZERS, the
                    // same one childSerializers and serialize use.
                    items = input.decodeNullableSerializableElement(desc, 4, serializers[4] as KSerializer<List<CartItemEntry?>?>, items)
                    field = field or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(desc)

        // Every element except DLVR_BASE must be present
        if ((field and 0x1b) != 0x1b) {
            // 0x1b is bits 1, 2, 8 and 16, every element but DLVR_BASE (4); input with only
            // COUPON_DISC, SUB_TOTAL and ITEM gives field 0x13, and 0x13 and 0x1b is 0x13, so the
            // missing DLVR_FEE is reported.
            throwMissingFieldException(field, 0x1b, desc)
        }
        // An absent DLVR_BASE leaves dlvrBase null, which equals the property's default, so no
        // separate presence test is needed.
        return CartResponsePick(couponDiscount, subTotal, dlvrBase, dlvrFee, items)
    }

    override fun serialize(encoder: Encoder, value: CartResponsePick) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        val serializers = CartResponsePick.SERIALIZERS

        output.encodeIntElement(desc, 0, value.couponDiscount)
        output.encodeIntElement(desc, 1, value.subTotal)

        // DLVR_BASE is written only when non-null or when the encoder asks for defaults, so a null
        // value is omitted and decodes back to null.
        if (output.shouldEncodeElementDefault(desc, 2) || value.dlvrBase != null) {
            output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.dlvrBase)
        }

        output.encodeNullableSerializableElement(desc, 3, Int.serializer(), value.dlvrFee)
        output.encodeNullableSerializableElement(desc, 4, serializers[4] as KSerializer<List<CartItemEntry?>?>, value.items)

        output.endStructure(desc)
    }

    /**
     * CartResponsePick has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
