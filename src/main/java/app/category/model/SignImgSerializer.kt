/*
 * Converts SignImg to and from a two-element structure: Src, a non-null string, and Text, a
 * nullable string. serialize writes both in index order. deserialize accepts them in either order
 * and marks Src with bit 1 and Text with bit 2. After closing the structure, it throws a
 * missing-field error unless both bits are set, so Text must be present even when null.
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
object SignImgSerializer : KSerializer<SignImg> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.category.SignImg") {
        // Src uses the non-nullable string descriptor and is read with decodeStringElement, so
        // only Text takes the nullable path.
        element("Src", String.serializer().descriptor, isOptional = false)
        element("Text", String.serializer().nullable.descriptor, isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: SignImg) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeStringElement(descriptor, 0, value.src)
        // Text needs the nullable variant because String.serializer() alone takes only non-null
        // values.
        compositeOutput.encodeNullableSerializableElement(
            descriptor, 1, String.serializer(), value.text
        )

        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SignImg {
        // These starting values are either overwritten or discarded, since a missing element
        // throws before construction.
        var src: String = ""
        var text: String? = null
        var seen = 0

        val compositeInput = decoder.beginStructure(descriptor)
        var finished = false

        while (!finished) {
            when (val index = compositeInput.decodeElementIndex(descriptor)) {
                0 -> {
                    src = compositeInput.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    text = compositeInput.decodeNullableSerializableElement(
                        descriptor, 1, String.serializer(), text
                    )
                    seen = seen or 2
                }
                CompositeDecoder.DECODE_DONE -> finished = true
                else -> throw UnknownFieldException(index)
            }
        }
        // Example: an input holding only Src sets seen to 1, and 1 and 3 is 1, not 3, so the check
        // below throws; Text given as null still sets bit 2 and passes.
        compositeInput.endStructure(descriptor)

        // every element is required, even when its value is null
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)

        return SignImg(src, text)
    }
}
