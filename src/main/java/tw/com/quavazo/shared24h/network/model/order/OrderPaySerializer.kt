/*
 * Converts OrderPay to and from a structure of 18 Int elements. The first 13 are required and the
 * last five, indexes 13 to 17, are optional. Decoding gathers the values and a presence mask, with
 * bit 1 shl index per element. It passes the mask first and then the values in index order to an
 * OrderPay constructor, and does no presence check of its own. Encoding always writes the 13
 * required elements. It writes each optional one only when it is nonzero or the encoder asks for
 * defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object OrderPaySerializer : GeneratedSerializer<OrderPay> {
    /**
     * Deserialize sets bit 1 shl index and serialize writes by the same indexes, so moving or
     * inserting a key shifts the masks and the call order in both methods; the true flag on the
     * last five marks them optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.OrderPay", this, 18).apply {
        addElement("Bonus", false)
        addElement("BrokerFee", false)
        addElement("CreditBonusAmt", false)
        addElement("CreditBonusPoint", false)
        addElement("CreditFee", false)
        addElement("Deposit", false)
        addElement("GlobalFee", false)
        addElement("GreenAmt", false)
        addElement("GreenPoint", false)
        addElement("IntlFee", false)
        addElement("PPoint", false)
        addElement("Voucher", false)
        addElement("isCreditCash", false)
        addElement("HamiAmt", true)
        addElement("HamiPoint", true)
        addElement("PiPayPoint", true)
        addElement("OpenAmt", true)
        addElement("OpenPoint", true)
    }
    /**
     * One Int serializer per element, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer())
    }

    /**
     * An element missing from the input leaves its local at 0 and its bit clear, and a repeated
     * key overwrites the earlier value. Any index other than -1 and 0..17 throws
     * UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): OrderPay {
        val compositeDecoder = decoder.beginStructure(this.descriptor)
        // Here n is the loop flag and n2 is the presence mask; PaywaySerializer names its
        // variables the other way round.
        var n = true
        var n2 = 0
        var n4 = 0
        var n5 = 0
        var n6 = 0
        var n7 = 0
        var n8 = 0
        var n9 = 0
        var n10 = 0
        var n11 = 0
        var n12 = 0
        var n13 = 0
        var n14 = 0
        var n15 = 0
        var n16 = 0
        var n17 = 0
        var n18 = 0
        var n19 = 0
        var n20 = 0
        var n21 = 0
        while (n) {
            val v = compositeDecoder.decodeElementIndex(this.descriptor)
            when (v) {
                -1 -> {
                    n = false
                    continue
                }

                // Locals are assigned from n17 downward for indexes 0..12, then n21 down to n18
                // for indexes 13..16, and n4 for index 17; the constructor call below lists them
                // back in index order.
                0 -> {
                    n17 = compositeDecoder.decodeIntElement(this.descriptor, 0)
                    n2 = n2 or 1
                    continue
                }

                1 -> {
                    n16 = compositeDecoder.decodeIntElement(this.descriptor, 1)
                    n2 = n2 or 2
                    continue
                }

                2 -> {
                    n15 = compositeDecoder.decodeIntElement(this.descriptor, 2)
                    n2 = n2 or 4
                    continue
                }

                3 -> {
                    n14 = compositeDecoder.decodeIntElement(this.descriptor, 3)
                    n2 = n2 or 8
                    continue
                }

                4 -> {
                    n13 = compositeDecoder.decodeIntElement(this.descriptor, 4)
                    n2 = n2 or 16
                    continue
                }

                5 -> {
                    n12 = compositeDecoder.decodeIntElement(this.descriptor, 5)
                    n2 = n2 or 32
                    continue
                }

                6 -> {
                    n11 = compositeDecoder.decodeIntElement(this.descriptor, 6)
                    n2 = n2 or 64
                    continue
                }

                7 -> {
                    n10 = compositeDecoder.decodeIntElement(this.descriptor, 7)
                    n2 = n2 or 128
                    continue
                }

                8 -> {
                    n9 = compositeDecoder.decodeIntElement(this.descriptor, 8)
                    n2 = n2 or 256
                    continue
                }

                9 -> {
                    n8 = compositeDecoder.decodeIntElement(this.descriptor, 9)
                    n2 = n2 or 512
                    continue
                }

                10 -> {
                    n7 = compositeDecoder.decodeIntElement(this.descriptor, 10)
                    n2 = n2 or 1024
                    continue
                }

                11 -> {
                    n6 = compositeDecoder.decodeIntElement(this.descriptor, 11)
                    n2 = n2 or 2048
                    continue
                }

                12 -> {
                    n5 = compositeDecoder.decodeIntElement(this.descriptor, 12)
                    n2 = n2 or 4096
                    continue
                }

                // This is the first optional element; bits 8192 through 131072 belong to the
                // optional indexes 13..17.
                13 -> {
                    n21 = compositeDecoder.decodeIntElement(this.descriptor, 13)
                    n2 = n2 or 8192
                    continue
                }

                14 -> {
                    n20 = compositeDecoder.decodeIntElement(this.descriptor, 14)
                    n2 = 16384 or n2
                    continue
                }

                15 -> {
                    n19 = compositeDecoder.decodeIntElement(this.descriptor, 15)
                    n2 = n2 or 32768
                    continue
                }

                16 -> {
                    n18 = compositeDecoder.decodeIntElement(this.descriptor, 16)
                    n2 = 65536 or n2
                    continue
                }

                17 -> {
                    n4 = compositeDecoder.decodeIntElement(this.descriptor, 17)
                    n2 = 131072 or n2
                    continue
                }

                else -> throw UnknownFieldException(v)
            }
        }
        compositeDecoder.endStructure(this.descriptor)
        // For example, input holding only Bonus and Voucher gives n2 = 1 or 2048 = 2049, and every
        // other value is 0.
        return OrderPay(n2, n17, n16, n15, n14, n13, n12, n11, n10, n9, n8, n7, n6, n5, n21, n20, n19, n18, n4)
    }

    /**
     * Each value is written at the same index it is read from in deserialize.
     */
    override fun serialize(encoder: Encoder, value: OrderPay) {
        val compositeEncoder = encoder.beginStructure(this.descriptor)
        compositeEncoder.encodeIntElement(this.descriptor, 0, value.bonus)
        compositeEncoder.encodeIntElement(this.descriptor, 1, value.brokerFee)
        compositeEncoder.encodeIntElement(this.descriptor, 2, value.creditBonusAmt)
        compositeEncoder.encodeIntElement(this.descriptor, 3, value.creditBonusPoint)
        compositeEncoder.encodeIntElement(this.descriptor, 4, value.creditFee)
        compositeEncoder.encodeIntElement(this.descriptor, 5, value.deposit)
        compositeEncoder.encodeIntElement(this.descriptor, 6, value.globalFee)
        compositeEncoder.encodeIntElement(this.descriptor, 7, value.greenAmt)
        compositeEncoder.encodeIntElement(this.descriptor, 8, value.greenPoint)
        compositeEncoder.encodeIntElement(this.descriptor, 9, value.intlFee)
        compositeEncoder.encodeIntElement(this.descriptor, 10, value.pPoint)
        compositeEncoder.encodeIntElement(this.descriptor, 11, value.voucher)
        compositeEncoder.encodeIntElement(this.descriptor, 12, value.isCreditCash)
        // Zero counts as the default for the optional fields. When defaults are not requested,
        // hamiAmt = 0 omits "HamiAmt", and reading the result back leaves n21 at 0, so the value
        // survives the round trip.
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 13) || value.hamiAmt != 0) {
            compositeEncoder.encodeIntElement(this.descriptor, 13, value.hamiAmt)
        }
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 14) || value.hamiPoint != 0) {
            compositeEncoder.encodeIntElement(this.descriptor, 14, value.hamiPoint)
        }
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 15) || value.piPayPoint != 0) {
            compositeEncoder.encodeIntElement(this.descriptor, 15, value.piPayPoint)
        }
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 16) || value.openAmt != 0) {
            compositeEncoder.encodeIntElement(this.descriptor, 16, value.openAmt)
        }
        // The same nonzero-or-defaults rule applies to the last optional element, index 17.
        if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 17) || value.openPoint != 0) {
            compositeEncoder.encodeIntElement(this.descriptor, 17, value.openPoint)
        }
        compositeEncoder.endStructure(this.descriptor)
    }

    /**
     * OrderPay is not generic, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
    }
}
