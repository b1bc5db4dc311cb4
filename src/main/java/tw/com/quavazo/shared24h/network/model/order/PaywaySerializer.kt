/*
 * Converts Payway to and from a structure of six required elements, four Int and two String.
 * Decoding fills locals and a bit mask, with 1 shl index per element, and passes them to Payway's
 * secondary constructor, which throws unless all six bits are set. Encoding writes all six
 * elements in descriptor order.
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

object PaywaySerializer : GeneratedSerializer<Payway> {
    /**
     * Indexes 0..5 here fix both the mask bits and the encode order below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.Payway", this, 6).apply {
        addElement("Amount", false)
        addElement("PayStatus", false)
        addElement("PayType", false)
        addElement("PaymentUrl", false)
        addElement("Period", false)
        addElement("isShowCRDUrl", false)
    }
    /**
     * The serializers line up with the descriptor indexes: Int, Int, String, String, Int, Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Int.serializer(), Int.serializer(), String.serializer(), String.serializer(), Int.serializer(), Int.serializer())
    }

    /**
     * A missing element leaves an Int local at 0 or a String local null, with its bit clear, and
     * the constructor rejects either case. A repeated key overwrites the earlier value.
     */
    override fun deserialize(decoder: Decoder): Payway {
        val compositeDecoder = decoder.beginStructure(this.descriptor)
        // n is the loop flag and n5 is the mask; n2, n3, n4 and n6 hold values.
        var n = 1
        var string: String? = null
        var string2: String? = null
        var n2 = 0
        var n3 = 0
        var n4 = 0
        var n5 = 0
        var n6 = 0
        while (n != 0) {
            val v = compositeDecoder.decodeElementIndex(this.descriptor)
            when (v) {
                -1 -> n = 0
                0 -> {
                    n4 = compositeDecoder.decodeIntElement(this.descriptor, 0)
                    n5 = n5 or 1
                }

                1 -> {
                    n3 = compositeDecoder.decodeIntElement(this.descriptor, 1)
                    n5 = n5 or 2
                }

                // Index 2 (PayType) goes to string2 and index 3 (PaymentUrl) goes to string; the
                // constructor call puts them back in payType, paymentUrl order.
                2 -> {
                    string2 = compositeDecoder.decodeStringElement(this.descriptor, 2)
                    n5 = n5 or 4
                }

                3 -> {
                    string = compositeDecoder.decodeStringElement(this.descriptor, 3)
                    n5 = n5 or 8
                }

                4 -> {
                    n2 = compositeDecoder.decodeIntElement(this.descriptor, 4)
                    n5 = n5 or 16
                }

                5 -> {
                    n6 = compositeDecoder.decodeIntElement(this.descriptor, 5)
                    n5 = n5 or 32
                }

                else -> throw UnknownFieldException(v)
            }
        }
        compositeDecoder.endStructure(this.descriptor)
        // The arguments are the mask, amount (n4), payStatus (n3), payType, paymentUrl, period
        // (n2) and isShowCRDUrl (n6); with every key present n5 = 63.
        return Payway(n5, n4, n3, string2, string, n2, n6)
    }

    /**
     * No element is optional, so all six are written.
     */
    override fun serialize(encoder: Encoder, value: Payway) {
        val compositeEncoder = encoder.beginStructure(this.descriptor)
        compositeEncoder.encodeIntElement(this.descriptor, 0, value.amount)
        compositeEncoder.encodeIntElement(this.descriptor, 1, value.payStatus)
        compositeEncoder.encodeStringElement(this.descriptor, 2, value.payType)
        compositeEncoder.encodeStringElement(this.descriptor, 3, value.paymentUrl)
        compositeEncoder.encodeIntElement(this.descriptor, 4, value.period)
        compositeEncoder.encodeIntElement(this.descriptor, 5, value.isShowCRDUrl)
        compositeEncoder.endStructure(this.descriptor)
    }

    /**
     * Payway is not generic, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
    }
}
