/*
 * Hand-written kotlinx.serialization serializer for PiAddResult, whose five elements are all
 * nullable but all required as keys. deserialize loops over decodeElementIndex, decodes each
 * element by index into its own local variable and sets one bit in seenMask. After the structure
 * ends, it checks that all five bits are set before it builds the result in element order.
 * serialize writes the five properties under the same indices. The descriptor, the child
 * serializers and both methods must keep the same element order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object PiAddResultSerializer : GeneratedSerializer<PiAddResult> {
    /**
     * Indices are fixed by addElement order: Result 0, RedirectUrl 1, isBind 2, Code 3, Msg 4. The
     * false flag marks each element as not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.PiAddResult", this, 5).apply {
            addElement("Result", false)
            addElement("RedirectUrl", false)
            addElement("isBind", false)
            addElement("Code", false)
            addElement("Msg", false)
        }

    /**
     * Child serializers follow the same index order; each is wrapped with nullable so a null value
     * in the input is accepted.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): PiAddResult {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        // one bit per decoded element
        var seenMask = 0
        var result: String? = null
        var redirectUrl: String? = null
        var isBind: Int? = null
        var code: String? = null
        var msg: String? = null
        var decoding = true
        while (decoding) {
            // Returning -1 ends the loop; any index from 0 to 4 may come in any order, and an
            // index above 4 throws UnknownFieldException.
            val elementIndex = beginStructure.decodeElementIndex(descriptor)
            if (elementIndex != -1) {
                if (elementIndex != 0) {
                    if (elementIndex != 1) {
                        if (elementIndex != 2) {
                            if (elementIndex != 3) {
                                if (elementIndex != 4) {
                                    throw UnknownFieldException(elementIndex)
                                }
                                // The current value is passed as the previous value, so a repeated
                                // key hands the decoder what was decoded before.
                                msg = beginStructure.decodeNullableSerializableElement(descriptor, 4, StringSerializer, msg)
                                seenMask = seenMask or 0x10
                            } else {
                                code = beginStructure.decodeNullableSerializableElement(descriptor, 3, StringSerializer, code)
                                seenMask = seenMask or 8
                            }
                        } else {
                            isBind = beginStructure.decodeNullableSerializableElement(descriptor, 2, IntSerializer, isBind)
                            seenMask = seenMask or 4
                        }
                    } else {
                        redirectUrl = beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer, redirectUrl)
                        seenMask = seenMask or 2
                    }
                } else {
                    result = beginStructure.decodeNullableSerializableElement(descriptor, 0, StringSerializer, result)
                    seenMask = seenMask or 1
                }
            } else {
                decoding = false
            }
        }
        // For example, input that has every key except isBind ends with seenMask 1+2+8+0x10 =
        // 0x1B, so the check below reports isBind as missing; a key present with a null value
        // still sets its bit.
        beginStructure.endStructure(descriptor)
        // All five keys are required (seenMask 0x1F); then the values go in element order.
        if (seenMask != 0x1F) throwMissingFieldException(seenMask, 0x1F, descriptor)
        return PiAddResult(result, redirectUrl, isBind, code, msg)
    }

    override fun serialize(encoder: Encoder, value: PiAddResult) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.Result)
        beginStructure.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.RedirectUrl)
        // Every element, null included, is handed to the encoder in index order rather than
        // skipped.
        beginStructure.encodeNullableSerializableElement(descriptor, 2, IntSerializer, value.isBind)
        beginStructure.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.Code)
        beginStructure.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.Msg)
        beginStructure.endStructure(descriptor)
    }

    /**
     * PiAddResult has no type parameters, so this returns the empty array.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
