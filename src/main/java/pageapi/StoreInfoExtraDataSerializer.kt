/*
 * Reads and writes StoreInfoExtraData as an object with three string keys, Amount, Fee and Intro,
 * mapped by index 0 to 2 onto amount, fee and intro. Decoding accepts the keys in any order, and
 * serialization always writes all three.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package pageapi

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object StoreInfoExtraDataSerializer : KSerializer<StoreInfoExtraData> {
    /**
     * No element is marked optional, so the descriptor presents all three keys as required.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.pageapi.StoreInfoExtraData") {
            element<String>("Amount")
            element<String>("Fee")
            element<String>("Intro")
        }

    override fun deserialize(decoder: Decoder): StoreInfoExtraData {
        return decoder.decodeStructure(descriptor) {
            var amount: String? = null
            var fee: String? = null
            var intro: String? = null

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    // A repeated key overwrites the earlier string.
                    0 -> amount = decodeStringElement(descriptor, 0)
                    1 -> fee = decodeStringElement(descriptor, 1)
                    2 -> intro = decodeStringElement(descriptor, 2)
                    else -> throw UnknownFieldException(index)
                }
            }

            // A key missing from the input leaves its local null, and the !! then throws
            // NullPointerException rather than a serialization exception.
            StoreInfoExtraData(
                amount = amount!!,
                fee = fee!!,
                intro = intro!!,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: StoreInfoExtraData) {
        encoder.encodeStructure(descriptor) {
            // Strings are written in index order with no null check, since encodeStringElement
            // takes non-null Strings.
            encodeStringElement(descriptor, 0, value.amount)
            encodeStringElement(descriptor, 1, value.fee)
            encodeStringElement(descriptor, 2, value.intro)
        }
    }
}
