/*
 * Custom kotlinx.serialization serializer that ResStringVo names in its annotation. The descriptor
 * fixes element indices 0, 1 and 2 for isSuccess, msg and errorType, and both directions address
 * elements by those indices. Decoding accepts elements in any order and records each one in a
 * bitmask. It throws if isSuccess or msg is missing, and uses CODE when errorType is absent.
 * Encoding omits errorType when it equals CODE, unless the format asks for defaults.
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
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ResStringVoSerializer : GeneratedSerializer<ResStringVo> {
    // Must be declared before descriptor, which reads it during initialization
    private val errorTypeSerializer: KSerializer<ResErrorEnum> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        serializer<ResErrorEnum>()
    }

    /**
     * Changing the element order here shifts the indices that deserialize and serialize hard-code.
     * errorType is optional, so input may leave it out.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tw.com.quavazo.app24h.ui.customer.coupon.ResStringVo") {
            element("isSuccess", Boolean.serializer().descriptor)
            element("msg", String.serializer().descriptor)
            element("errorType", errorTypeSerializer.descriptor, isOptional = true)
        }

    /**
     * Must list serializers in the same order as the descriptor elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Boolean.serializer(), String.serializer(), errorTypeSerializer)
    }

    override fun deserialize(decoder: Decoder): ResStringVo {
        return decoder.decodeStructure(descriptor) {
            // Bit 1 marks isSuccess, bit 2 marks msg and bit 4 marks errorType.
            var seen = 0
            var isSuccess = false
            var msg: String? = null
            var errorType: ResErrorEnum? = null

            // Runs until the decoder reports DECODE_DONE. Any index outside 0..2 throws
            // UnknownFieldException.
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        isSuccess = decodeBooleanElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        msg = decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // Passes the earlier errorType as the previous value, in case the element
                        // appears more than once.
                        errorType = decodeSerializableElement(descriptor, 2, errorTypeSerializer, errorType)
                        seen = seen or 4
                    }
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
            // isSuccess and msg are required
            if ((seen and 3) != 3) {
                // Example: input with only isSuccess leaves seen at 1, and 1 and 3 is 1, not 3.
                // The filter keeps index 1, so the exception names msg.
                throw MissingFieldException(
                    (0..1).filter { (seen and (1 shl it)) == 0 }.map { descriptor.getElementName(it) },
                    descriptor.serialName
                )
            }
            // msg!! holds because bit 2 was checked above. When bit 4 is clear, errorType falls
            // back to CODE, matching the data class default.
            ResStringVo(isSuccess, msg!!, if ((seen and 4) == 0) ResErrorEnum.CODE else errorType!!)
        }
    }

    override fun serialize(encoder: Encoder, value: ResStringVo) {
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.isSuccess)
            encodeStringElement(descriptor, 1, value.msg)
            // Skipping CODE keeps the output short, and decoding that output still yields CODE
            // through the fallback above.
            if (shouldEncodeElementDefault(descriptor, 2) || value.errorType != ResErrorEnum.CODE) {
                encodeSerializableElement(descriptor, 2, errorTypeSerializer, value.errorType)
            }
        }
    }
}
