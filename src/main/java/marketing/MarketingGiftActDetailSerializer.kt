/*
 * Converts MarketingGiftActDetail values to and from a six-element structure for
 * kotlinx.serialization in which every element is a nullable string. The descriptor places Payway,
 * Period, Bank, CardType, GiftType and OrderSrc at indices 0 to 5, and childSerializers,
 * deserialize and serialize follow that order. Each element must appear in the input, though its
 * value may be null. A missing element or an unknown index fails decoding. Encoding passes all six
 * values, nulls included, through the nullable element calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package marketing

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object MarketingGiftActDetailSerializer : GeneratedSerializer<MarketingGiftActDetail> {
    /**
     * All six elements are flagged as not optional, so each must be present even though its value
     * may be null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.MarketingGiftActDetail",
            this, 6).apply {
            addElement("Payway", false)
            addElement("Period", false)
            addElement("Bank", false)
            addElement("CardType", false)
            addElement("GiftType", false)
            addElement("OrderSrc", false)
        }
    /**
     * The nullable wrappers declare that each index may hold null, which matches the nullable
     * encode and decode calls below.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            )
    override fun deserialize(decoder: Decoder): MarketingGiftActDetail {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // Index n sets bit 1 shl n, so seeing all six gives 0x3f; input lacking OrderSrc stops at
        // 0x1f and is rejected below.
        var bit0 = 0
        var Payway: String? = null
        var Period: String? = null
        var Bank: String? = null
        var CardType: String? = null
        var GiftType: String? = null
        var OrderSrc: String? = null
        var complete = true
        // Reads elements in the order the decoder returns them until DECODE_DONE, and any index
        // outside 0 to 5 throws UnknownFieldException.
        while (complete) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> complete = false
                0 -> {
                    // The current value is passed as the previous value for a repeated element,
                    // and an explicit null still counts as seen and sets its bit.
                    Payway = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, Payway)
                    bit0 = bit0.or(0x1)
                }
                1 -> {
                    Period = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, Period)
                    bit0 = bit0.or(0x2)
                }
                2 -> {
                    Bank = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, Bank)
                    bit0 = bit0.or(0x4)
                }
                3 -> {
                    CardType = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, CardType)
                    bit0 = bit0.or(0x8)
                }
                4 -> {
                    GiftType = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, GiftType)
                    bit0 = bit0.or(0x10)
                }
                5 -> {
                    OrderSrc = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, OrderSrc)
                    bit0 = bit0.or(0x20)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Every element is required, so each one must have been seen
        if (0x3f != (bit0 and 0x3f)) {
            // throwMissingFieldException compares the seen mask with 0x3f against the descriptor
            // to name the absent elements, and it never returns normally.
            throwMissingFieldException(bit0, 0x3f, descriptor)
        }
        // No casts are needed here, because the nullable locals are passed straight through and a
        // null read from input stays null.
        return MarketingGiftActDetail(
            payWay = Payway,
            period = Period,
            bank = Bank,
            cardType = CardType,
            giftType = GiftType,
            orderSrc = OrderSrc,
        )
    }
    override fun serialize(encoder: Encoder, value: MarketingGiftActDetail) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Null values go through encodeNullableSerializableElement instead of being skipped here,
        // so every index is handed to the encoder.
        composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.payWay)
        composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.period)
        composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.bank)
        composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.cardType)
        composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.giftType)
        composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.orderSrc)
        composite.endStructure(descriptor)
    }
}
