/*
 * Reads and writes a Pic as three nullable string elements named B, S and W at indices 0 to 2.
 * Each element may hold null, but the descriptor marks none as optional. So deserialize requires
 * every key to appear in the input and reports a missing one through the bit mask. serialize
 * passes each value, null included, to the encoder in index order.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object PicSerializer : GeneratedSerializer<Pic> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.Pic", this, 3).apply {
        addElement("B", false)
        addElement("S", false)
        addElement("W", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Each serializer is wrapped with nullable so the element descriptors report nullable
        // strings. deserialize and serialize pass the plain StringSerializer to the nullable
        // element calls, which handle null themselves.
        return arrayOf(StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): Pic {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // Bits 0x1, 0x2 and 0x4 mark B, S and W as read; a key present with a null value still
        // sets its bit.
        var bitMask0 = 0
        var bigPicture: String? = null
        var smallPicture: String? = null
        var widePicture: String? = null
        var loop = true
        while (loop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    loop = false
                }
                0 -> {
                    // The current value is passed as the previous value, which is null on a first
                    // read; a null in the input yields null here.
                    bigPicture = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, bigPicture)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    smallPicture = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, smallPicture)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    widePicture = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, widePicture)
                    bitMask0 = bitMask0 or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Every field must be present, even if null.
        if (0x7 != (bitMask0 and 0x7)) {
            // Input with only B and W gives mask 0x5, so S is reported missing even though Pic
            // accepts a null smallPicture.
            throwMissingFieldException(bitMask0, 0x7, descriptor)
        }
        return Pic(
            bigPicture = bigPicture,
            smallPicture = smallPicture,
            widePicture = widePicture,
        )
    }

    override fun serialize(encoder: Encoder, value: Pic) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.bigPicture)
        composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.smallPicture)
        composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.widePicture)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
