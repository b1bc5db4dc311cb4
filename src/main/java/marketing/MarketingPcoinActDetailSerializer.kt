/*
 * Converts MarketingPcoinActDetail to and from a thirteen-element structure. The two strings, the
 * two int flags and the nullable MaxNum use built-in serializers. The eight list elements at
 * indices 2–5 and 8–11 use the MarketingPcoinActDetail.serializers entry with the same index.
 * deserialize reads elements in any input order and records index n as bit n of seen. After the
 * end marker it builds the object only when all thirteen bits are set, while serialize writes all
 * thirteen in index order. The descriptor order, the childSerializers order and the numeric
 * indices in both methods must agree.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.builtins.nullable

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object MarketingPcoinActDetailSerializer : GeneratedSerializer<MarketingPcoinActDetail> {
    /**
     * Every element is non-optional, so the MaxNum key must appear even though its value may be
     * null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.MarketingPcoinActDetail", this, 13).apply {
            addElement("OrderAmtType", false)
            addElement("SendLimit", false)
            addElement("Payway", false)
            addElement("Period", false)
            addElement("OrderSrc", false)
            addElement("FastagId", false)
            addElement("MaxNum", false)
            addElement("isCoBrand", false)
            addElement("Bank", false)
            addElement("CardType", false)
            addElement("BinCode", false)
            addElement("PiBindCard", false)
            addElement("isUseMixPay", false)
        }

    /**
     * The !! calls throw NullPointerException if any of slots 2–5 or 8–11 in
     * MarketingPcoinActDetail.serializers is empty.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = MarketingPcoinActDetail.serializers
        val paywaySerializer = serializers[2]!!
        val periodSerializer = serializers[3]!!
        val orderSrcSerializer = serializers[4]!!
        val fastagIdSerializer = serializers[5]!!
        // MaxNum is the only nullable element, so its serializer is built from Int.serializer()
        // rather than taken from the slot array.
        val maxNumSerializer = Int.serializer().nullable
        val bankSerializer = serializers[8]!!
        val cardTypeSerializer = serializers[9]!!
        val binCodeSerializer = serializers[10]!!
        val piBindCardSerializer = serializers[11]!!
        val intSerializer = Int.serializer()
        // Order must follow descriptor indices 0–12; intSerializer serves both isCoBrand at 7 and
        // isUseMixPay at 12.
        return arrayOf(String.serializer(), String.serializer(), paywaySerializer, periodSerializer, orderSrcSerializer, fastagIdSerializer, maxNumSerializer, intSerializer, bankSerializer, cardTypeSerializer, binCodeSerializer, piBindCardSerializer, intSerializer)
    }

    override fun deserialize(decoder: Decoder): MarketingPcoinActDetail {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        // Read once and reused for every list index in the loop.
        val serializers = MarketingPcoinActDetail.serializers
        var reading = true
        var seen = 0
        var orderAmtType: String? = null
        var sendLimit: String? = null
        var payway: Any? = null
        var period: Any? = null
        var orderSrc: Any? = null
        var fastagId: Any? = null
        // Stays null when the input gives an explicit null; bit 64 of seen still records that the
        // key was present.
        var maxNum: Int? = null
        // The int locals start at 0 only as placeholders; the mask check after the loop rejects
        // input that leaves them unread.
        var isCoBrand = 0
        var bank: Any? = null
        var cardType: Any? = null
        var binCode: Any? = null
        var piBindCard: Any? = null
        var isUseMixPay = 0
        while (reading) {
            // Returns -1 at the end of the structure, which clears reading and ends the loop after
            // the current pass.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    orderAmtType = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    sendLimit = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }

                2 -> {
                    // The previous value is passed back to the slot serializer, so a repeated key
                    // is merged or replaced by that serializer.
                    payway = composite.decodeSerializableElement(descriptor, 2, serializers[2]!!, payway)
                    seen = seen or 4
                }

                3 -> {
                    period = composite.decodeSerializableElement(descriptor, 3, serializers[3]!!, period)
                    seen = seen or 8
                }

                4 -> {
                    orderSrc = composite.decodeSerializableElement(descriptor, 4, serializers[4]!!, orderSrc)
                    seen = seen or 16
                }

                5 -> {
                    fastagId = composite.decodeSerializableElement(descriptor, 5, serializers[5]!!, fastagId)
                    seen = seen or 32
                }

                6 -> {
                    // The nullable decode accepts a null value here instead of failing as an Int.
                    maxNum = composite.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), maxNum)
                    seen = seen or 64
                }

                7 -> {
                    isCoBrand = composite.decodeIntElement(descriptor, 7)
                    seen = seen or 128
                }

                8 -> {
                    bank = composite.decodeSerializableElement(descriptor, 8, serializers[8]!!, bank)
                    seen = seen or 256
                }

                9 -> {
                    cardType = composite.decodeSerializableElement(descriptor, 9, serializers[9]!!, cardType)
                    seen = seen or 512
                }

                10 -> {
                    binCode = composite.decodeSerializableElement(descriptor, 10, serializers[10]!!, binCode)
                    seen = seen or 1024
                }

                11 -> {
                    piBindCard = composite.decodeSerializableElement(descriptor, 11, serializers[11]!!, piBindCard)
                    seen = seen or 2048
                }

                12 ->  {
                    isUseMixPay = composite.decodeIntElement(descriptor, 12)
                    seen = seen or 4096
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs before the mask check, so the closing of the structure is consumed
        // even when the check then throws.
        composite.endStructure(descriptor)
        // All thirteen elements are required
        if ((seen and 0x1fff) != 0x1fff) {
            // Example: if only isUseMixPay is missing, seen is 0x0fff, and 0x0fff and 0x1fff gives
            // 0x0fff, not 0x1fff, so this throws with the missing name.
            throwMissingFieldException(seen, 0x1fff, descriptor)
        }
        // The list casts are unchecked (suppressed above). They hold only while those slots
        // contain serializers of the matching list types.
        return MarketingPcoinActDetail(
            OrderAmtType = orderAmtType as String, SendLimit = sendLimit as String,
            Payway = payway as List<String>,
            Period = period as List<Int>, OrderSrc = orderSrc as List<String>,
            FastagId = fastagId as List<String>, MaxNum = maxNum,
            isCoBrand = isCoBrand,
            Bank = bank as List<String>, CardType = cardType as List<String>,
            BinCode = binCode as List<String>, PiBindCard = piBindCard as List<String>,
            isUseMixPay = isUseMixPay
        )
    }

    /**
     * Writes all thirteen elements on every call, using the same slot serializers that deserialize
     * reads with.
     */
    override fun serialize(encoder: Encoder, value: MarketingPcoinActDetail) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        val serializers = MarketingPcoinActDetail.serializers
        composite.encodeStringElement(descriptor, 0, value.OrderAmtType)
        composite.encodeStringElement(descriptor, 1, value.SendLimit)
        // Each untyped slot serializer is cast to KSerializer<Any?> so that it accepts the list
        // value.
        composite.encodeSerializableElement(descriptor, 2, serializers[2] as KSerializer<Any?>, value.Payway)
        composite.encodeSerializableElement(descriptor, 3, serializers[3] as KSerializer<Any?>, value.Period)
        composite.encodeSerializableElement(descriptor, 4, serializers[4] as KSerializer<Any?>, value.OrderSrc)
        composite.encodeSerializableElement(descriptor, 5, serializers[5] as KSerializer<Any?>, value.FastagId)
        // The nullable encode path passes a null MaxNum to the encoder instead of rejecting it.
        composite.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.MaxNum)
        composite.encodeIntElement(descriptor, 7, value.isCoBrand)
        composite.encodeSerializableElement(descriptor, 8, serializers[8] as KSerializer<Any?>, value.Bank)
        composite.encodeSerializableElement(descriptor, 9, serializers[9] as KSerializer<Any?>, value.CardType)
        composite.encodeSerializableElement(descriptor, 10, serializers[10] as KSerializer<Any?>, value.BinCode)
        composite.encodeSerializableElement(descriptor, 11, serializers[11] as KSerializer<Any?>, value.PiBindCard)
        composite.encodeIntElement(descriptor, 12, value.isUseMixPay)
        composite.endStructure(descriptor)
    }

    /**
     * MarketingPcoinActDetail has no type parameters, so the interface default is kept.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
