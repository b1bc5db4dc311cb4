/*
 * Converts MarketingLinkVo to and from kotlinx.serialization formats through three optional
 * elements: text, link and needColor. deserialize starts each local at its default, so any element
 * the decoder never reports keeps that value. serialize skips an element that still holds its
 * default unless the format requests defaults. The element indices fixed in the descriptor are the
 * numbers used in every decode and encode call.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** 行銷活動連結 */
@OptIn(InternalSerializationApi::class)
object MarketingLinkVoSerializer : GeneratedSerializer<MarketingLinkVo> {
    /**
     * All three elements are optional, so an empty object decodes with text and link empty and
     * needColor false.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.MarketingLinkVo", this, 3).apply {
            addElement("text", true)
            addElement("link", true)
            addElement("needColor", true)
        }

    /**
     * needColor is the only non-string element, so Boolean.serializer sits at index 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), Boolean.serializer())
    }

    override fun deserialize(decoder: Decoder): MarketingLinkVo {
        val composite = decoder.beginStructure(descriptor)
        var text = ""
        var link = ""
        var needColor = false
        var index = 0
        var decoding = true
        while (decoding) {
            // Elements may arrive in any order, and a repeated one overwrites the earlier value.
            val elementIndex = composite.decodeElementIndex(descriptor)
            when (elementIndex) {
                -1 -> decoding = false
                0 -> {
                    index = index or 1
                    text = composite.decodeStringElement(descriptor, 0)
                }
                1 -> {
                    index = index or 2
                    link = composite.decodeStringElement(descriptor, 1)
                }
                2 -> {
                    index = index or 4
                    needColor = composite.decodeBooleanElement(descriptor, 2)
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        composite.endStructure(descriptor)
        // No missing-field check is needed, because every local already holds a usable value.
        return MarketingLinkVo(text = text, link = link, needColor = needColor)
    }

    override fun serialize(encoder: Encoder, value: MarketingLinkVo) {
        val composite = encoder.beginStructure(descriptor)
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.text != "") {
            composite.encodeStringElement(descriptor, 0, value.text)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.link != "") {
            composite.encodeStringElement(descriptor, 1, value.link)
        }
        // false counts as the default here, so MarketingLinkVo with text "a", an empty link and
        // needColor false is written with only text unless defaults are encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.needColor) {
            composite.encodeBooleanElement(descriptor, 2, value.needColor)
        }
        composite.endStructure(descriptor)
    }

    /**
     * There are no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
