/*
 * Serializes ResVo as two required elements: a boolean isSuccess at index 0 and an integer msg at
 * index 1. It uses the same index-driven pattern as ResStringVoSerializer. Decoding reads elements
 * in any order and marks each one in a bitmask, bit 1 for isSuccess and bit 2 for msg. If either
 * is missing, it throws MissingFieldException naming the absent fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.customer.coupon

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ResVoSerializer:GeneratedSerializer<ResVo>{
    /**
     * Order matches the descriptor: Boolean for index 0, Int for index 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Boolean.serializer(), Int.serializer())
    }

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tw.com.quavazo.app24h.ui.customer.coupon.ResVo") {
            element("isSuccess", Boolean.serializer().descriptor)
            element("msg", Int.serializer().descriptor)
        }


    override fun serialize(encoder: Encoder, value: ResVo) {
        encoder.encodeStructure(descriptor){
            encodeBooleanElement(descriptor, 0, value.isSuccess)
            encodeIntElement(descriptor, 1, value.msg)
        }
    }

    override fun deserialize(decoder: Decoder): ResVo {

        return decoder.decodeStructure(descriptor){
            var seen = 0
            var isSuccess: Boolean = false
            // These start values never reach the result, because the check below throws unless
            // both elements were decoded.
            var msg: Int = 0

            loop@ while (true){
                when(val index = decodeElementIndex(descriptor)){
                    0 -> {
                        isSuccess = decodeBooleanElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        msg = decodeIntElement(descriptor, 1)
                        seen = seen or 2
                    }
                    // Any index other than 0 or 1 throws UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
            // Both fields are required
            if ((seen and 3) != 3) {
                // Example: input holding only msg leaves seen at 2, so the filter keeps index 0
                // and the exception names isSuccess.
                throw MissingFieldException(
                    (0..1).filter { (seen and (1 shl it)) == 0 }.map { descriptor.getElementName(it) },
                    descriptor.serialName
                )
            }
            // Arguments go in as msg, then isSuccess, the reverse of their element indices.
            ResVo(msg, isSuccess)
        }
    }
}
