/*
 * Converts FourImageVo to and from any kotlinx.serialization format as a structure with two
 * optional elements, title at index 0 and imgs at index 1. The descriptor fixes those indices, and
 * childSerializers, deserialize and serialize all rely on the same order. Decoding records which
 * elements appeared and fills the rest with an empty string or an empty list. Encoding writes an
 * element only when it differs from those values or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FourImageVoSerializer : GeneratedSerializer<FourImageVo> {
    /**
     * Declares two elements, both optional, so input that lacks either key decodes instead of
     * failing on a missing field.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tw.com.quavazo.app24h.ui.categories.region.active.FourImageVo",
        this,
        2
    ).apply {
        addElement("title", true)
        addElement("imgs", true)
    }

    /**
     * Array positions must match the descriptor indices: position 0 serves title and position 1
     * serves imgs.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val imgsSerializer = ListSerializer(HeroBannerItemVo.serializer())
        // Only imgs is a list of HeroBannerItemVo; title is a plain string.
        return arrayOf(String.serializer(), imgsSerializer)
    }

    override fun deserialize(decoder: Decoder): FourImageVo {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        val imgsSerializer = ListSerializer(HeroBannerItemVo.serializer())
        var title: String? = null
        var decoding = true
        // Bit 1 marks title as read and bit 2 marks imgs. An element that was not read takes the
        // data class's default.
        var seen = 0
        var imgs: List<HeroBannerItemVo>? = null
        while (decoding) {
            // Reads keys in whatever order the input has them until decodeElementIndex returns -1;
            // any index other than 0 or 1 throws UnknownFieldException.
            when (val index = composite.decodeElementIndex(desc)) {
                -1 -> decoding = false
                0 -> {
                    title = composite.decodeStringElement(desc, 0)
                    seen = seen or 1
                }
                1 -> {
                    imgs = composite.decodeSerializableElement(desc, 1, imgsSerializer, imgs)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // For input holding only a title of "A", seen ends as 1, giving FourImageVo("A",
        // emptyList()).
        return FourImageVo(if (seen and 1 != 0) title!! else "", if (seen and 2 != 0) imgs!! else emptyList())
    }

    override fun serialize(encoder: Encoder, value: FourImageVo) {
        val imgs = value.imgs
        val title = value.title
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        val imgsSerializer = ListSerializer(HeroBannerItemVo.serializer())
        // 非預設值才寫出
        if (composite.shouldEncodeElementDefault(desc, 0) || title != "") {
            composite.encodeStringElement(desc, 0, title)
        }
        // Compares by list equality, so any empty list counts as the default and is skipped unless
        // the format encodes defaults.
        if (composite.shouldEncodeElementDefault(desc, 1) || imgs != emptyList<Any?>()) {
            composite.encodeSerializableElement(desc, 1, imgsSerializer, imgs)
        }
        composite.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
