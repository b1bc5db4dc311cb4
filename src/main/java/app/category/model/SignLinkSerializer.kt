/*
 * Converts SignLink to and from a five-element structure in which every element is a nullable
 * string. serialize passes each property through encodeNullableSerializableElement in index order
 * 0 to 4. deserialize reads elements in any order and records each one as a bit from 1 to 0x10.
 * Once the structure is closed, it throws a missing-field error unless all five bits are set: a
 * key present with a null value passes, an absent key does not.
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
object SignLinkSerializer : KSerializer<SignLink> {
    /**
     * The order here fixes the indices 0 to 4 used by both methods and the bits 1, 2, 4, 8 and
     * 0x10 in deserialize, so changing it means updating all three together.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.category.SignLink") {
        element("Text", String.serializer().nullable.descriptor, isOptional = false)
        element("Text1", String.serializer().nullable.descriptor, isOptional = false)
        element("Text2", String.serializer().nullable.descriptor, isOptional = false)
        element("Background", String.serializer().nullable.descriptor, isOptional = false)
        element("Url", String.serializer().nullable.descriptor, isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: SignLink) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // Each property goes through the nullable variant because String.serializer() on its own
        // accepts only non-null values.
        compositeOutput.encodeNullableSerializableElement(
            descriptor, 0, String.serializer(), value.text
        )
        compositeOutput.encodeNullableSerializableElement(
            descriptor, 1, String.serializer(), value.text1
        )
        compositeOutput.encodeNullableSerializableElement(
            descriptor, 2, String.serializer(), value.text2
        )
        compositeOutput.encodeNullableSerializableElement(
            descriptor, 3, String.serializer(), value.background
        )
        compositeOutput.encodeNullableSerializableElement(
            descriptor, 4, String.serializer(), value.url
        )

        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SignLink {
        var text: String? = null
        var text1: String? = null
        var text2: String? = null
        var background: String? = null
        var url: String? = null
        // Bit n of seen stands for element n, so the full mask is 1+2+4+8+16 = 31, written 0x1f in
        // the check below.
        var seen = 0

        val compositeInput = decoder.beginStructure(descriptor)
        var finished = false

        while (!finished) {
            // In this loop, a repeated key overwrites the earlier value and sets its bit again, so
            // it is not counted twice.
            when (val index = compositeInput.decodeElementIndex(descriptor)) {
                0 -> {
                    text = compositeInput.decodeNullableSerializableElement(
                        descriptor, 0, String.serializer(), text
                    )
                    seen = seen or 1
                }
                1 -> {
                    text1 = compositeInput.decodeNullableSerializableElement(
                        descriptor, 1, String.serializer(), text1
                    )
                    seen = seen or 2
                }
                2 -> {
                    text2 = compositeInput.decodeNullableSerializableElement(
                        descriptor, 2, String.serializer(), text2
                    )
                    seen = seen or 4
                }
                3 -> {
                    background = compositeInput.decodeNullableSerializableElement(
                        descriptor, 3, String.serializer(), background
                    )
                    seen = seen or 8
                }
                4 -> {
                    url = compositeInput.decodeNullableSerializableElement(
                        descriptor, 4, String.serializer(), url
                    )
                    // 0x10 is 16, the bit for Url, the fifth element.
                    seen = seen or 0x10
                }
                CompositeDecoder.DECODE_DONE -> finished = true
                else -> throw UnknownFieldException(index)
            }
        }
        // Example: an input missing only Url gives seen = 1+2+4+8 = 15, and 15 and 31 is 15, not
        // 31, so the check below throws and reports the element whose bit is clear.
        compositeInput.endStructure(descriptor)

        // every element is required, even when its value is null
        if ((seen and 0x1f) != 31) throwMissingFieldException(seen, 31, descriptor)

        return SignLink(text, text1, text2, background, url)
    }
}
