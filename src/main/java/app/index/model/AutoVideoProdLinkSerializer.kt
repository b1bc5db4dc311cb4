/*
 * Converts AutoVideoProdLink to and from any kotlinx.serialization format as a structure of four
 * nullable strings. The descriptor fixes element names and indices, 0 for Text through 3 for Url.
 * childSerializers, the decode loop and serialize all address elements by those indices, so the
 * four must change together. Decoding collects values and a presence mask, and the model's mask
 * constructor does the missing-field check.
 */
@file:OptIn(InternalSerializationApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.index.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

object AutoVideoProdLinkSerializer : GeneratedSerializer<AutoVideoProdLink> {

    /**
     * None of the four elements is optional, so every name must appear in input, but each may
     * carry an explicit null.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "tw.com.quavazo.shared24h.network.model.index.AutoVideoProdLink"
    ) {
        element("Text", String.serializer().nullable.descriptor, isOptional = false)
        element("Text1", String.serializer().nullable.descriptor, isOptional = false)
        element("Text2", String.serializer().nullable.descriptor, isOptional = false)
        element("Url", String.serializer().nullable.descriptor, isOptional = false)
    }

    /**
     * Must list serializers in descriptor index order, because formats may use them to inspect
     * element types.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    /**
     * AutoVideoProdLink has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * Reads elements in whatever order the decoder yields them, until decodeElementIndex returns
     * -1 (CompositeDecoder.DECODE_DONE). If a name repeats, it is decoded again and the value
     * decoded last is kept, while its bit is simply set again. Any index outside 0..3 throws
     * UnknownFieldException. For example, input with only Text and Url leaves the mask at 1 or 8 =
     * 9, so the constructor throws.
     */
    override fun deserialize(decoder: Decoder): AutoVideoProdLink {
        var bitmask = 0
        var text: String? = null
        var text1: String? = null
        var text2: String? = null
        var url: String? = null

        val compositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        while (true) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when {
                index == -1 -> break
                index == 0 -> {
                    text = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), text)
                    bitmask = bitmask or 1
                }
                index == 1 -> {
                    text1 = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), text1)
                    bitmask = bitmask or 2
                }
                index == 2 -> {
                    text2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), text2)
                    bitmask = bitmask or 4
                }
                index == 3 -> {
                    url = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), url)
                    bitmask = bitmask or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Runs after the loop so the decoder can close the structure before the object is built.
        compositeDecoder.endStructure(descriptor)
        return AutoVideoProdLink(bitmask, text, text1, text2, url)
    }

    /**
     * Writes all four elements on every call, nulls included, in descriptor order. No field is
     * skipped as a default.
     */
    override fun serialize(encoder: Encoder, value: AutoVideoProdLink) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.text)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.text1)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.text2)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.url)
        compositeEncoder.endStructure(descriptor)
    }

}
