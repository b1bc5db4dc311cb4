/*
 * Converts OneBannerVo to and from a two-element structure, img and url, for
 * kotlinx.serialization, written in the shape the serialization plugin generates. The descriptor
 * is built once, when the object is initialized, and marks both elements as optional. Decoding
 * therefore accepts the fields in any order, or not at all, and replaces a missing one with an
 * empty string. Encoding mirrors that default: it leaves out an empty field unless the format asks
 * for defaults to be written.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object OneBannerVoSerializer : GeneratedSerializer<OneBannerVo> {
    override val descriptor: SerialDescriptor

    /**
     * The descriptor is built here because it needs this object as its generatedSerializer, and
     * deserialize and serialize both read it.
     */
    init {
        val serialDesc = PluginGeneratedSerialDescriptor(
            serialName = "tw.com.quavazo.app24h.ui.categories.region.active.OneBannerVo",
            generatedSerializer = this,
            elementsCount = 2,
        )
        // The true flag makes each element optional, so an input without img or url decodes
        // without a missing-field error.
        serialDesc.addElement("img", true)
        serialDesc.addElement("url", true)
        descriptor = serialDesc
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): OneBannerVo {
        val serialDesc = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor = serialDesc)

        var img: String? = null
        var url: String? = null
        var keepDecoding = true

        // The loop runs until the decoder reports DECODE_DONE. If a key appears twice, the later
        // value overwrites the earlier one. Any index other than 0 or 1 throws
        // UnknownFieldException.
        while (keepDecoding) {
            val index = compositeDecoder.decodeElementIndex(
                descriptor = serialDesc,
            )

            when (index) {
                CompositeDecoder.DECODE_DONE -> keepDecoding = false
                0 -> {
                    img = compositeDecoder.decodeStringElement(
                        descriptor = serialDesc,
                        index = 0,
                    )
                }

                1 -> {
                    url = compositeDecoder.decodeStringElement(
                        descriptor = serialDesc,
                        index = 1,
                    )
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure is called only after the loop has consumed every element, and before the
        // object is built.
        compositeDecoder.endStructure(descriptor = serialDesc)
        return OneBannerVo(
            img = img ?: "",
            url = url ?: ""
        )
    }

    override fun serialize(encoder: Encoder, value: OneBannerVo) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(descriptor = serialDesc)

        // For example, with img empty and a format that does not encode defaults, index 0 is
        // skipped entirely. Decoding that output gives img as an empty string again, so the round
        // trip keeps the value.
        if (output.shouldEncodeElementDefault(
                descriptor = serialDesc,
                index = 0,
            ) || value.img != ""
        ) {
            output.encodeStringElement(
                descriptor = serialDesc,
                index = 0,
                value = value.img,
            )
        }

        if (output.shouldEncodeElementDefault(
                descriptor = serialDesc,
                index = 1,
            ) || value.url != ""
        ) {
            output.encodeStringElement(
                descriptor = serialDesc,
                index = 1,
                value = value.url,
            )
        }

        output.endStructure(descriptor = serialDesc)
    }
}
