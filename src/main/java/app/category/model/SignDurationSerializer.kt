/*
 * Converts SignDuration to and from a one-element structure whose only element, StartTime, is a
 * non-null string. deserialize loops until the decoder reports the end of the structure and keeps
 * the last StartTime it read. If no StartTime arrived, it throws a missing-field error. The
 * file-level suppression allows the call to the library's internal throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.category.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SignDurationSerializer : KSerializer<SignDuration> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.category.SignDuration") {
        element("StartTime", String.serializer().descriptor, isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: SignDuration) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeStringElement(descriptor, 0, value.startTime)

        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SignDuration {
        // This starting value never reaches the result, because a missing StartTime fails the
        // check below before construction.
        var startTime: String  = ""
        var seen = 0

        val compositeInput = decoder.beginStructure(descriptor)
        var finished = false

        while (!finished) {
            when (val index = compositeInput.decodeElementIndex(descriptor)) {
                0 -> {
                    startTime = compositeInput.decodeStringElement(descriptor,0)
                    // Plain assignment is enough because bit 1 is the only bit in use; a second
                    // element would need or-ing and a wider mask.
                    seen = 1
                }

                CompositeDecoder.DECODE_DONE -> finished = true
                else -> throw UnknownFieldException(index)
            }
        }
        // Example: an input without StartTime leaves seen at 0, and 0 and 1 is 0, not 1, so the
        // check that follows throws.
        compositeInput.endStructure(descriptor)

        // the element is required
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)

        return SignDuration(startTime)
    }
}
