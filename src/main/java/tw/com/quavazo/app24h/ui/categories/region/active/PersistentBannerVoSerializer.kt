/*
 * Reads and writes PersistentBannerVo as a structure of two optional strings, img and url, and the
 * file-level suppressions let it implement the internal GeneratedSerializer interface. Decoding
 * loops over element indices until the decoder reports the end, leaving missing fields as empty
 * strings. Encoding omits any field still equal to "" unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object PersistentBannerVoSerializer : GeneratedSerializer<PersistentBannerVo> {
    /**
     * Element order fixes the indices that both deserialize and serialize rely on: img is 0 and
     * url is 1.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "tw.com.quavazo.app24h.ui.categories.region.active.PersistentBannerVo"
    ) {
        element("img", String.serializer().descriptor, isOptional = true)
        element("url", String.serializer().descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): PersistentBannerVo {
        val descriptor = descriptor
        val decoder = decoder.beginStructure(descriptor)

        var imageUrl = ""

        var url = ""

        // The loop continues while endOfData is true. Index -1, the decoder's done marker, sets it
        // false, and any index other than 0 or 1 throws UnknownFieldException.
        var endOfData = true

        while (endOfData) {
            when (val elementIndex = decoder.decodeElementIndex(descriptor)) {
                -1 -> {
                    endOfData = false
                }

                0 -> {
                    imageUrl = decoder.decodeStringElement(descriptor, 0)
                }

                1 -> {
                    url = decoder.decodeStringElement(descriptor, 1)
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }

        decoder.endStructure(descriptor)

        // The arguments are positional: the image value comes first, then url.
        return PersistentBannerVo(
            imageUrl,
            url
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: PersistentBannerVo
    ) {
        val url = value.url

        val img = value.img

        val descriptor = descriptor

        val encoder = encoder.beginStructure(descriptor)

        // With Json's default settings shouldEncodeElementDefault is false, so an img of "" is
        // left out.
        if (encoder.shouldEncodeElementDefault(descriptor, 0) || img != "") {
            encoder.encodeStringElement(descriptor, 0, img)
        }

        if (encoder.shouldEncodeElementDefault(descriptor, 1) || url != "") {
            encoder.encodeStringElement(descriptor, 1, url)
        }

        encoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
