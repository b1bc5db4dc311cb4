/*
 * Encodes and decodes BannerVo as a structure of two optional strings, bannerUrl at index 0 and
 * bannerImage at index 1. The descriptor fixes these indices, and serialize and deserialize both
 * address elements by them, so the addElement order must match both methods. An empty string is
 * the default for both fields: serialize leaves it out unless defaults are requested, and
 * deserialize restores it when an element is missing.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.common

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for [BannerVo].
 */
@OptIn(InternalSerializationApi::class)
object BannerVoSerializer : GeneratedSerializer<BannerVo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.common.BannerVo", this, 2).also {
            // The true flag marks the element optional, so input that lacks it still decodes.
            it.addElement("bannerUrl", true)
            it.addElement("bannerImage", true)
        }

    override fun serialize(encoder: Encoder, value: BannerVo) {
        val vo = value
        val bannerUrl: String = vo.bannerUrl
        val bannerImage: String = vo.bannerImage
        val output = encoder.beginStructure(descriptor)
        // A field is written when the output asks for defaults or when it is not empty; for
        // example, bannerUrl "" is skipped when defaults are off, but "a" is always written.
        var isIndexEncode = output.shouldEncodeElementDefault(this.descriptor, 0)
        if (isIndexEncode || bannerUrl != "") {
            output.encodeStringElement(descriptor, 0, bannerUrl)
        }
        isIndexEncode = output.shouldEncodeElementDefault(this.descriptor, 1)
        if (isIndexEncode || bannerImage != "") {
            output.encodeStringElement(descriptor, 1, bannerImage)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): BannerVo {
        var bannerUrl: String? = null
        var bannerImage: String? = null
        var mask = 0
        var index = 0
        val input = decoder.beginStructure(descriptor)
        // Indices arrive in whatever order the input has them. A repeated key overwrites the
        // earlier value, and any index other than 0 or 1 throws UnknownFieldException.
        loop@ while (index != CompositeDecoder.DECODE_DONE) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }

                0 -> {
                    bannerUrl = input.decodeStringElement(descriptor, 0)
                    mask = mask or 0x1
                }

                1 -> {
                    bannerImage = input.decodeStringElement(descriptor, 1)
                    mask = mask or 0x2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Fields absent from the input fall back to their empty defaults.
        return BannerVo(
            bannerUrl ?: "",
            bannerImage ?: "",
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Entries follow descriptor index order, and both are plain string serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
    )
}
