/*
 * Converts SpecPic to and from a two-element structure whose serial names are B and S, each a
 * string that may be null. Encoding takes element B from the bigPicture property and S from
 * smallPicture. Decoding passes the two values to the SpecPic constructor in index order. A
 * bitmask tracks which elements arrived, and decoding accepts only input that supplied both.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.*

@OptIn(InternalSerializationApi::class)
object SpecPicSerializer : GeneratedSerializer<SpecPic> {
    // The short serial names B and S are the keys accepted on input and written on output, so
    // renaming them changes the encoded form.
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.SpecPic", this, 2).apply {
            addElement("B", false)
            addElement("S", false)
        }

    // Both entries wrap the String serializer as nullable so that null values round-trip, and
    // their order matches indices 0 and 1.
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable
    )

    public override fun deserialize(decoder: Decoder): SpecPic {
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        loop@ while (true) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    local0 = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), local0)
                    bitMask0 = bitMask0 or 0b1
                }
                1 -> {
                    local1 = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), local1)
                    bitMask0 = bitMask0 or 0b10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Both fields must be present, even though they may be null
        if (bitMask0 != 0b11) {
            // Example: input with only B gives mask 0b01, so S is reported missing, whereas an
            // explicit null for S would have set 0b10.
            throwMissingFieldException(bitMask0, 0b11, descriptor)
        }
        return SpecPic(
        local0,
        local1
        )
    }

    public override fun serialize(encoder: Encoder, value: SpecPic) {
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Null values are passed to the encoder as elements rather than skipped here, so the
        // output can meet deserialize's two-bit check.
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.bigPicture)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.smallPicture)
        output.endStructure(descriptor)
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
