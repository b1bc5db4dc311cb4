/*
 * Converts AddMarketingCouponSessionNode to and from any kotlinx.serialization format by hand, in
 * the layout the plugin would generate. The descriptor fixes the seven element names and their
 * indexes, and childSerializers, deserialize and serialize all rely on that same order, so an
 * element's index must agree across all four. deserialize records each element it reads as a bit
 * and passes the mask to the class's decoding constructor, which rejects incomplete input.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package marketing2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import kotlinx.serialization.UnknownFieldException

object AddMarketingCouponSessionNodeSerializer : GeneratedSerializer<AddMarketingCouponSessionNode> {
    /**
     * Formats that write or check type names see this serial name, not the Kotlin class name. The
     * count 7 must equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.client.vo.marketing.AddMarketingCouponSessionNodeVo", this, 7).apply {
            // The false argument marks each element as required, and the order of these calls
            // assigns indexes 0 to 6.
            addElement("Id", false)
            addElement("ProdId", false)
            addElement("SendAmtMode", false)
            addElement("SendAmt", false)
            addElement("Sort", false)
            addElement("Mac", false)
            addElement("Expire", false)
        }

    /**
     * Entry order must match the descriptor: SendAmt and Sort, at positions 3 and 4, take Float.serializer(),
     * and the other five take String.serializer().
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            Float.serializer(),
            Float.serializer(),
            stringSerializer,
            stringSerializer
        )
    }

    override fun deserialize(decoder: Decoder): AddMarketingCouponSessionNode {
        val serialDesc: SerialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDesc)
        // Bit n is set when element n is read, so reading all seven gives 1+2+4+8+16+32+64 = 127,
        // the value the decoding constructor demands.
        var bitMask = 0
        var readAll = true
        var id: String? = null
        var prodId: String? = null
        var sendAmtMode: String? = null
        var mac: String? = null
        var expire: String? = null
        // The floats start at 0.0f only so they hold a value. If SendAmt never arrives, bit 8
        // stays clear, the mask is 119 instead of 127, and the constructor still throws.
        var sendAmt = 0.0f
        var sort = 0.0f
        // Elements are taken in whatever order the decoder reports them. A repeated index
        // overwrites the earlier value and leaves its bit set.
        while (readAll) {
            val index = compositeDecoder.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> readAll = false
                0 -> {
                    id = compositeDecoder.decodeStringElement(serialDesc, 0)
                    bitMask = bitMask or 1
                }
                1 -> {
                    prodId = compositeDecoder.decodeStringElement(serialDesc, 1)
                    bitMask = bitMask or 2
                }
                2 -> {
                    sendAmtMode = compositeDecoder.decodeStringElement(serialDesc, 2)
                    bitMask = bitMask or 4
                }
                3 -> {
                    sendAmt = compositeDecoder.decodeFloatElement(serialDesc, 3)
                    bitMask = bitMask or 8
                }
                4 -> {
                    sort = compositeDecoder.decodeFloatElement(serialDesc, 4)
                    bitMask = bitMask or 16
                }
                5 -> {
                    mac = compositeDecoder.decodeStringElement(serialDesc, 5)
                    bitMask = bitMask or 32
                }
                6 -> {
                    expire = compositeDecoder.decodeStringElement(serialDesc, 6)
                    bitMask = bitMask or 64
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the constructor checks the mask, so a missing field is
        // reported only after the whole object has been consumed.
        compositeDecoder.endStructure(serialDesc)
        return AddMarketingCouponSessionNode(bitMask, id, prodId, sendAmtMode, sendAmt, sort, mac, expire)
    }

    override fun serialize(encoder: Encoder, value: AddMarketingCouponSessionNode) {
        val serialDesc: SerialDescriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDesc)
        // Every field is written on every call, in index order, because none of them is optional
        // or has a default.
        compositeEncoder.encodeStringElement(serialDesc, 0, value.Id)
        compositeEncoder.encodeStringElement(serialDesc, 1, value.ProdId)
        compositeEncoder.encodeStringElement(serialDesc, 2, value.SendAmtMode)
        compositeEncoder.encodeFloatElement(serialDesc, 3, value.SendAmt)
        compositeEncoder.encodeFloatElement(serialDesc, 4, value.Sort)
        compositeEncoder.encodeStringElement(serialDesc, 5, value.Mac)
        compositeEncoder.encodeStringElement(serialDesc, 6, value.Expire)
        compositeEncoder.endStructure(serialDesc)
    }

    /**
     * The class has no type parameters, so there are no serializers to supply here.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
