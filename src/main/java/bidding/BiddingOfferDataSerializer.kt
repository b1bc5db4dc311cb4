/*
 * Reads and writes BiddingOfferData as a structure of two string elements, Code and Msg.
 * deserialize records each decoded element as a bit in seen and hands the mask to the data class
 * constructor, which throws when either element is missing. serialize writes both in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package bidding

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object BiddingOfferDataSerializer : GeneratedSerializer<BiddingOfferData> {
    /**
     * Index 0 for Code and 1 for Msg come from this order. The when branches, the bits 0x1 and 0x2
     * and the encode calls all depend on them.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.bidding.BiddingOfferData") {
        element("Code", String.serializer().descriptor)
        element("Msg", String.serializer().descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): BiddingOfferData {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seen = 0
        // These are placeholders. If Code or Msg never arrives, seen lacks its bit and the
        // constructor throws, so the class defaults are never used here.
        var code: String = ""
        var msg: String = ""
        var done = false
        while (!done) {
            when (val descriptorIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    done = true
                    break
                }
                0 -> {
                    code = compositeDecoder.decodeStringElement(descriptor, descriptorIndex)
                    seen = seen or 0x1
                }
                1 -> {
                    msg = compositeDecoder.decodeStringElement(descriptor, descriptorIndex)
                    seen = seen or 0x2
                }
                else -> throw UnknownFieldException(descriptorIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // seen goes between code and msg to match the checking constructor's parameters.
        return BiddingOfferData(code, seen, msg)
    }

    override fun serialize(encoder: Encoder, value: BiddingOfferData) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.code)
        compositeEncoder.encodeStringElement(descriptor, 1, value.msg)
        compositeEncoder.endStructure(descriptor)
    }
}
