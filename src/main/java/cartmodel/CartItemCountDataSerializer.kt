/*
 * Converts CartItemCountData to and from an eleven-element structure for kotlinx.serialization
 * formats, and is the serializer the data class names. The descriptor fixes the names and indexes
 * 0 to 10. childSerializers, deserialize and serialize address elements by those indexes and take
 * the PICK map and ITEM list serializers from CartItemCountData.serializers at slots 7 and 8.
 * Decoding collects elements in any order into locals, marks each in a bitmask, and builds the
 * object only after confirming all eleven keys appeared. Encoding writes all eleven in index
 * order.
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
object CartItemCountDataSerializer : GeneratedSerializer<CartItemCountData> {
    /**
     * Every element is added as non-optional, so input must contain all eleven keys, including
     * LINK, PICK, ITEM, DLVR_BASE and DLVR_FEE, whose values may be null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tw.com.quavazo.shared24h.network.model.cart.CartItemCountData",
        this, 11
    ).apply {
        addElement("PRODTOTAL", false)
        addElement("PRODCOUNT", false)
        addElement("TYPE", false)
        addElement("ISSALEOUT", false)
        addElement("PRODADD", false)
        addElement("OverQtyMsg", false)
        addElement("LINK", false)
        addElement("PICK", false)
        addElement("ITEM", false)
        addElement("DLVR_BASE", false)
        addElement("DLVR_FEE", false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = CartItemCountData.serializers
        val intSerializer = Int.serializer()
        val stringSerializer = String.serializer()
        return arrayOf(intSerializer,
                intSerializer,
                stringSerializer,
                intSerializer,
                stringSerializer,
                stringSerializer,
                stringSerializer.nullable,
                (serializers[7] as KSerializer<Map<String, CartResponsePick>>).nullable,
                (serializers[8] as KSerializer<List<CartItemEntry>>).nullable,
                intSerializer.nullable,
                intSerializer.nullable)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): CartItemCountData {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // These are resolved once before the loop, so each PICK or ITEM occurrence reuses them.
        val serializers = CartItemCountData.serializers
        val pickSerializer = serializers[7] as KSerializer<Map<String, CartResponsePick>>
        val itemSerializer = serializers[8] as KSerializer<List<CartItemEntry>>
        var items: List<CartItemEntry>? = null
        var dlvrBase: Int? = null
        var dlvrFee: Int? = null
        var type: String? = null
        var prodAdd: String? = null
        var overQtyMsg: String? = null
        var link: String? = null
        var pick: Map<String, CartResponsePick>? = null
        var readElement = true
        var seen = 0
        // The zero starting values for the Int fields never reach a returned object, because the
        // mask check requires each of them to have been decoded.
        var prodTotal = 0
        var prodCount = 0
        var isSaleOut = 0

        while (readElement) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            // -1 ends the loop. Each other index stores its value and sets bit 1 shl index, and
            // any index above 10 throws UnknownFieldException.
            when (index) {
                -1 -> readElement = false
                0 -> {
                    prodTotal = compositeDecoder.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    prodCount = compositeDecoder.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    type = compositeDecoder.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    isSaleOut = compositeDecoder.decodeIntElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    prodAdd = compositeDecoder.decodeStringElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    overQtyMsg = compositeDecoder.decodeStringElement(descriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    link = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), link)
                    seen = seen or 0x40
                }
                7 -> {
                    // The value decoded so far is passed as the previous value, which the decoder
                    // may use if the key appears more than once.
                    pick = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, pickSerializer, pick)
                    seen = seen or 0x80
                }
                8 -> {
                    items = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, itemSerializer, items)
                    seen = seen or 0x100
                }
                9 -> {
                    dlvrBase = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, Int.serializer(), dlvrBase)
                    seen = seen or 0x200
                }
                10 -> {
                    dlvrFee = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, Int.serializer(), dlvrFee)
                    seen = seen or 0x400
                }
                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(descriptor)

        // every element is required
        if (2047 != (seen and 0x7ff)) {
            throwMissingFieldException(seen, 2047, descriptor)
        }

        // The mask check guarantees TYPE, PRODADD and OverQtyMsg were decoded as non-null strings,
        // so the !! assertions hold.
        return CartItemCountData(prodTotal, prodCount, type!!, isSaleOut, prodAdd!!, overQtyMsg!!, link, pick, items,
                dlvrBase, dlvrFee)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: CartItemCountData) {
        // Writes all eleven elements in index order. Nulls are passed to the encoder, which
        // decides how to write them.
        val compositeEncoder = encoder.beginStructure(descriptor)
        val serializers = CartItemCountData.serializers

        compositeEncoder.encodeIntElement(descriptor, 0, value.PRODTOTAL)
        compositeEncoder.encodeIntElement(descriptor, 1, value.PRODCOUNT)
        compositeEncoder.encodeStringElement(descriptor, 2, value.TYPE)
        compositeEncoder.encodeIntElement(descriptor, 3, value.ISSALEOUT)
        compositeEncoder.encodeStringElement(descriptor, 4, value.PRODADD)
        compositeEncoder.encodeStringElement(descriptor, 5, value.OverQtyMsg)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.LINK)
        // Uses the same companion serializers as decoding, so PICK and ITEM round-trip with
        // matching element types.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 7,
                serializers[7] as KSerializer<Map<String, CartResponsePick>>, value.PICK)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 8,
                serializers[8] as KSerializer<List<CartItemEntry>>, value.ITEM)
        val intSerializer = Int.serializer()
        compositeEncoder.encodeNullableSerializableElement(descriptor, 9, intSerializer, value.DLVR_BASE)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 10, intSerializer, value.DLVR_FEE)

        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
