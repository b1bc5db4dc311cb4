/*
 * Converts YoutubeInfoData to and from serial form in the shape of plugin-generated code. Both
 * elements, url and img, are nullable strings but not optional: each key must be present, though
 * its value may be null. Decoding tracks the keys in a bit mask and throws if either is absent;
 * encoding always writes both, nulls included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object YoutubeInfoDataSerializer : GeneratedSerializer<YoutubeInfoData> {
    /**
     * Both elements are non-optional, so a format must find each key even though childSerializers
     * allows a null value.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.YoutubeInfoData", this, 2).apply {
            addElement("url", false)
            addElement("img", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable, String.serializer().nullable)

    override fun deserialize(decoder: Decoder): YoutubeInfoData {
        @Suppress("NAME_SHADOWING")
        val decoder = decoder.beginStructure(descriptor)
        var url: String? = null
        var img: String? = null
        var bitMask0 = 0
        var loop = true
        while (loop) {
            when (val i = decoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    // A present null still sets bit 0x1, which is what satisfies the required-key
                    // check.
                    url = decoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), url)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    img = decoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), img)
                    bitMask0 = bitMask0 or 0x2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        decoder.endStructure(descriptor)
        // Both elements are required, even though they may be null
        if ((bitMask0 and 0x3) != 0x3) {
            // Input with only url gives mask 0x1, and 0x1 and 0x3 is 0x1, so this throws naming
            // img.
            throwMissingFieldException(bitMask0, 0x3, descriptor)
        }
        // No assertions are needed because both properties accept null.
        return YoutubeInfoData(url, img)
    }

    override fun serialize(encoder: Encoder, value: YoutubeInfoData) {
        val output = encoder.beginStructure(descriptor)
        // Both elements are written unconditionally, so a null url or img appears as an explicit
        // null in the output.
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.url)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.img)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
