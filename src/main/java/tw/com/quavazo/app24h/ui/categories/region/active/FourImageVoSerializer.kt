@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FourImageVoSerializer : GeneratedSerializer<FourImageVo> {
    /**
     * Element indexes are fixed: 0 is title and 1 is imgs. Both are optional in the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tw.com.quavazo.app24h.ui.categories.region.active.FourImageVo",
        this,
        2
    ).apply {
        addElement("title", true)
        addElement("imgs", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = FourImageVo.`$childSerializers`
        // Only imgs uses the class's serializer array; title is a plain string.
        return arrayOf(String.serializer(), childSerializers[1].value)
    }

    override fun deserialize(decoder: Decoder): FourImageVo {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        val childSerializers = FourImageVo.`$childSerializers`
        var title: String? = null
        var decoding = true
        // Bit 1 marks title as read and bit 2 marks imgs. The constructor gets this mask and fills
        // defaults for elements that were not read.
        var seen = 0
        var imgs: List<*>? = null
        while (decoding) {
            when (val index = composite.decodeElementIndex(desc)) {
                -1 -> decoding = false
                0 -> {
                    title = composite.decodeStringElement(desc, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The imgs already read is passed as the previous value in case the key
                    // appears more than once.
                    imgs = composite.decodeSerializableElement(desc, 1, childSerializers[1].value, imgs) as List<*>?
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        return FourImageVo(title, seen, imgs)
    }

    override fun serialize(encoder: Encoder, value: FourImageVo) {
        val imgs = value.imgs
        val title = value.title
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        val childSerializers = FourImageVo.`$childSerializers`
        // 非預設值才寫出
        if (composite.shouldEncodeElementDefault(desc, 0) || title != "") {
            composite.encodeStringElement(desc, 0, title)
        }
        // Imgs follows the same rule, with an empty list as the skipped value.
        if (composite.shouldEncodeElementDefault(desc, 1) || imgs != emptyList<Any?>()) {
            composite.encodeSerializableElement(desc, 1, childSerializers[1].value, imgs)
        }
        composite.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
