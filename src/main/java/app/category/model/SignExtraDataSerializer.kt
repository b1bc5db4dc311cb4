/*
 * Converts SignExtraData to and from a three-element structure keyed ElementType, Sort and Icon,
 * each of which may carry null. serialize hands all three to the encoder in index order.
 * deserialize reads them in whatever order they arrive and sets one bit per element seen. It
 * throws a missing-field error unless all three bits are set, so an absent key is rejected even
 * though a null value is accepted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.category.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SignExtraDataSerializer : KSerializer<SignExtraData> {
    /**
     * Elements are nullable but not optional: the nullable descriptors permit a null value, while
     * isOptional = false keeps each key mandatory.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.category.SignExtraData") {
            element("ElementType", String.serializer().nullable.descriptor, isOptional = false)
            element("Sort", Int.serializer().nullable.descriptor, isOptional = false)
            element("Icon", Int.serializer().nullable.descriptor, isOptional = false)

        }

    override fun serialize(encoder: Encoder, value: SignExtraData) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // The nullable variant is needed because String.serializer() and Int.serializer() on their
        // own accept only non-null values.
        compositeOutput.encodeNullableSerializableElement(
            descriptor, 0, String.serializer(), value.elementType
        )
        compositeOutput.encodeNullableSerializableElement(
            descriptor, 1, Int.serializer(), value.sort
        )
        compositeOutput.encodeNullableSerializableElement(
            descriptor, 2, Int.serializer(), value.icon
        )

        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SignExtraData {
        var elementType: String? = null
        var sort: Int? = null
        var icon: Int? = null
        // Bits 1, 2 and 4 mark ElementType, Sort and Icon, so 7 means all three were read.
        var seen = 0

        val compositeInput = decoder.beginStructure(descriptor)
        var finished = false

        while (!finished) {
            when (val index = compositeInput.decodeElementIndex(descriptor)) {
                0 -> {
                    // The current value is passed as the previous value; if a key repeats, this
                    // loop keeps the later value and sets the same bit again.
                    elementType = compositeInput.decodeNullableSerializableElement(
                        descriptor, 0, String.serializer(), elementType
                    )
                    seen = seen or 1
                }
                1 -> {
                    sort = compositeInput.decodeNullableSerializableElement(
                        descriptor, 1, Int.serializer(), sort
                    )
                    seen = seen or 2
                }
                2 -> {
                    icon = compositeInput.decodeNullableSerializableElement(
                        descriptor, 2, Int.serializer(), icon
                    )
                    seen = seen or 4
                }
                CompositeDecoder.DECODE_DONE -> finished = true
                else -> throw UnknownFieldException(index)
            }
        }
        // Example: input with ElementType and Icon but no Sort gives seen = 1 or 4 = 5, and 5 and
        // 7 is 5, so the check below throws; Sort given as null instead sets bit 2, reaching 7 and
        // passing.
        compositeInput.endStructure(descriptor)

        // every element is required, even when its value is null
        if ((seen and 7) != 7) throwMissingFieldException(seen, 7, descriptor)

        return SignExtraData(elementType, sort, icon)
    }
}
