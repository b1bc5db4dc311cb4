/*
 * Converts BonusItemVo to and from kotlinx.serialization formats through five string elements:
 * title, max, color, percent and note, each marked optional. The descriptor fixes each element's
 * index. deserialize reads the elements in whatever order the decoder reports them and fills any
 * missing ones with empty strings. serialize writes an element only when it is non-empty or the
 * format asks for defaults, and childSerializers must keep the same index order as the descriptor.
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

/** 紅利 */
@OptIn(InternalSerializationApi::class)
object BonusItemVoSerializer : GeneratedSerializer<BonusItemVo> {
    /**
     * The name string is the serial name that formats see, and the count 5 must equal the number
     * of addElement calls that follow.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.BonusItemVo", this, 5).apply {
            addElement("title", true)
            addElement("max", true)
            addElement("color", true)
            addElement("percent", true)
            addElement("note", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())
    }

    /**
     * Each local starts as null, so the fallback after the loop can tell an element that never
     * arrived from one that was decoded.
     */
    override fun deserialize(decoder: Decoder): BonusItemVo {
        val composite = decoder.beginStructure(descriptor)
        // Bit mask of the fields read: title 1, max 2, color 4, percent 8, note 16. A payload with
        // only title and note gives 17. A field that was not read gets the empty-string default
        // below.
        var index = 0
        var decoding = true
        var title: String? = null
        var max: String? = null
        var color: String? = null
        var percent: String? = null
        var note: String? = null
        while (decoding) {
            // This returns the index of the next element present, or -1 once the structure is
            // exhausted; if an index is reported twice, the later value overwrites the earlier
            // one.
            var elementIndex = composite.decodeElementIndex(descriptor)
            when (elementIndex) {
                -1 -> decoding = false
                0 -> {
                    index = index or 1
                    title = composite.decodeStringElement(descriptor, 0)
                }
                1 -> {
                    index = index or 2
                    max = composite.decodeStringElement(descriptor, 1)
                }
                2 -> {
                    index = index or 4
                    color = composite.decodeStringElement(descriptor, 2)
                }
                3 -> {
                    index = index or 8
                    percent = composite.decodeStringElement(descriptor, 3)
                }
                4 -> {
                    index = index or 16
                    note = composite.decodeStringElement(descriptor, 4)
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // The decoder must close the structure before the object is built from the collected
        // values.
        composite.endStructure(descriptor)
        return BonusItemVo(
            title = title ?: "",
            max = max ?: "",
            color = color ?: "",
            percent = percent ?: "",
            note = note ?: ""
        )
    }

    override fun serialize(encoder: Encoder, value: BonusItemVo) {
        val composite = encoder.beginStructure(descriptor)
        // shouldEncodeElementDefault is true when the format is set to encode defaults; otherwise
        // an empty title is left out, and on decode it comes back as an empty string again.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.title != "") {
            composite.encodeStringElement(descriptor, 0, value.title)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.max != "") {
            composite.encodeStringElement(descriptor, 1, value.max)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.color != "") {
            composite.encodeStringElement(descriptor, 2, value.color)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.percent != "") {
            composite.encodeStringElement(descriptor, 3, value.percent)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.note != "") {
            composite.encodeStringElement(descriptor, 4, value.note)
        }
        composite.endStructure(descriptor)
    }

    /**
     * BonusItemVo has no type parameters, so there are no serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
