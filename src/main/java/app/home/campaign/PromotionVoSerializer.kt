/*
 * Converts PromotionVo to and from kotlinx.serialization formats, with four optional elements
 * indexed 0 to 3: title, imageUrl, url and items. Deserialization records in a bit mask which
 * indices appeared and hands the mask to PromotionVo's mask constructor, which supplies defaults
 * for the rest. Serialization omits elements equal to those defaults unless the format asks for
 * defaults. Both directions take the items serializer from PromotionVo's companion array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.home.campaign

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
object PromotionVoSerializer : GeneratedSerializer<PromotionVo> {
    override val descriptor: SerialDescriptor

    init {
        // The serial name is this fixed string, not derived from the class. The true flags mark
        // every element optional, so input may omit any of them.
        val plugin = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.home.manual.PromotionVo", this, 4)
        plugin.addElement("title", true)
        plugin.addElement("imageUrl", true)
        plugin.addElement("url", true)
        plugin.addElement("items", true)
        descriptor = plugin
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val lazies = PromotionVo.childSerializers
        val string = String.serializer()
        // The order must match the element indices added in init.
        return arrayOf(string, string, string, lazies[3]!!.value as KSerializer<*>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): PromotionVo {
        val composite = decoder.beginStructure(descriptor)
        val lazies = PromotionVo.childSerializers
        var seen = 0
        var title: String? = null
        var imageUrl: String? = null
        var url: String? = null
        var items: List<Any?>? = null
        var reading = true
        while (reading) {
            // Loops until decodeElementIndex reports the end (-1), so elements may arrive in any
            // order. Each index sets its own bit in seen.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    title = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    imageUrl = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    url = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    // The current items value is passed as the previous value, which the decoder
                    // may merge with the new one.
                    items = composite.decodeSerializableElement(
                        descriptor,
                        3,
                        lazies[3]!!.value as KSerializer<List<Any?>>,
                        items
                    )
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return PromotionVo(seen, title, imageUrl, url, items)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: PromotionVo) {
        val items = value.items
        val url = value.url
        val imageUrl = value.imageUrl
        val title = value.title
        val composite = encoder.beginStructure(descriptor)
        val lazies = PromotionVo.childSerializers
        // With default encoding off, a title of "" is left out; decoding then restores "" through
        // the missing bit, so a round trip keeps the value.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || title != "") {
            composite.encodeStringElement(descriptor, 0, title)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || imageUrl != "") {
            composite.encodeStringElement(descriptor, 1, imageUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || url != "") {
            composite.encodeStringElement(descriptor, 2, url)
        }
        // List equality is by elements, so any empty items list counts as the default and is
        // omitted like the strings.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || items != ArrayList<Any?>()) {
            composite.encodeSerializableElement(
                descriptor,
                3,
                lazies[3]!!.value as KSerializer<List<Any?>>,
                items
            )
        }
        composite.endStructure(descriptor)
    }

    /**
     * PromotionVo has no type parameters, so there are no type-parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
