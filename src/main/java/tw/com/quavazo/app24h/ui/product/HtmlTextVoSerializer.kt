/*
 * Converts HtmlTextVo to and from a structure of two optional elements: "text" as a string, and
 * "item" as a list whose serializer comes from slot 1 of HtmlTextVo.lazyChildSerializers.
 * deserialize reads element indexes in whatever order the decoder reports them until -1, then
 * fills any absent element with its default. serialize writes an element only when it differs from
 * its default or the format asks for defaults. Index 0 is text and index 1 is item; this order
 * must stay the same in descriptor, childSerializers and both methods.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object HtmlTextVoSerializer : GeneratedSerializer<HtmlTextVo> {
    /**
     * The true flag marks each element optional, so input lacking either one still decodes.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.HtmlTextVo", this, 2).apply {
            addElement("text", true)
            addElement("item", true)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()
    /**
     * Same order as the descriptor; item's serializer is read from the shared lazy array rather
     * than built here.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        HtmlTextVo.lazyChildSerializers[1].value as KSerializer<*>
    )

    override fun deserialize(decoder: Decoder): HtmlTextVo {
        val serialDesc: SerialDescriptor = descriptor
        val device: CompositeDecoder = decoder.beginStructure(serialDesc)
        val superDesc = HtmlTextVo.lazyChildSerializers
        var text = ""
        // Null here only means item was not read; it becomes an empty list when the object is
        // built.
        var item: List<Any>? = null

        var shouldContinue = true
        while (shouldContinue) {
            val index = device.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> shouldContinue = false

                0 -> text = device.decodeStringElement(serialDesc, 0)

                1 -> item = device.decodeSerializableElement(
                    serialDesc, 1, superDesc?.get(1)?.value as KSerializer<List<Any>>, item
                )

                else -> throw UnknownFieldException(index)
            }
        }
        device.endStructure(serialDesc)
        // Elements missing from the input take their declared defaults
        return HtmlTextVo(text, item ?: emptyList())
    }

    override fun serialize(encoder: Encoder, value: HtmlTextVo) {
        val item = value.item
        val text = value.text

        val serialDesc: SerialDescriptor = descriptor
        val device: CompositeEncoder = encoder.beginStructure(serialDesc)

        val allSerializers = HtmlTextVo.lazyChildSerializers

        if (device.shouldEncodeElementDefault(serialDesc, 0) || text != "") {
            device.encodeStringElement(serialDesc, 0, text)
        }

        // An empty item list equals emptyList, so it is left out, and decoding that output yields
        // an empty list again.
        if (device.shouldEncodeElementDefault(serialDesc, 1) || item != emptyList<Any>()) {
            device.encodeSerializableElement(
                serialDesc, 1, allSerializers[1].value as KSerializer<List<Any>>, item
            )
        }

        device.endStructure(serialDesc)
    }
}
