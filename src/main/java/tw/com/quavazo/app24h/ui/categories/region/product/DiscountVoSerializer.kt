/*
 * Converts DiscountVo to and from kotlinx.serialization formats through eight optional elements.
 * deserialize accepts elements in whatever order the decoder reports them, sets one seenMask bit
 * per element read, and passes the mask with the values to a DiscountVo constructor. serialize
 * writes an element only when the encoder asks for defaults or when the value differs from the
 * default it is compared against. Element indices 0–7 must agree across the descriptor,
 * childSerializers and both methods.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal object DiscountVoSerializer : GeneratedSerializer<DiscountVo> {
    /**
     * Element order fixes the indices 0–7 used below, and the true flag marks every element
     * optional, so input that lacks any key still decodes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.categories.region.product.DiscountVo", DiscountVoSerializer, 8).apply {
        addElement("isLoading", true)
        addElement("title", true)
        addElement("shortTime", true)
        addElement("fullTime", true)
        addElement("subTitle", true)
        addElement("full", true)
        addElement("detail", true)
        addElement("notices", true)
    }
    /**
     * Index 0 is Boolean, 1–5 are String, and 6 and 7 are the list serializers held in
     * DiscountVo.childSerializers, read through .value.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer, StringSerializer, StringSerializer, StringSerializer, StringSerializer, StringSerializer, DiscountVo.childSerializers[6].value, DiscountVo.childSerializers[7].value)
    override fun deserialize(decoder: Decoder): DiscountVo {
        val d = decoder.beginStructure(descriptor)
        val serializers = DiscountVo.childSerializers
        // Any element absent from the input keeps its starting value here: false for isLoading and
        // null for the rest.
        var isLoading = false
        var title: String? = null
        var shortTime: String? = null
        var fullTime: String? = null
        var subTitle: String? = null
        var full: String? = null
        var detail: List<String>? = null
        var notices: List<String>? = null
        // Bit n is set when element n is decoded.
        var seenMask = 0
        var reading = true
        while (reading) {
            // decodeElementIndex returns -1 (DECODE_DONE) when the object ends, and any index
            // outside 0–7 throws UnknownFieldException.
            val index = d.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    isLoading = d.decodeBooleanElement(descriptor, 0)
                    // For example, input holding only title and notices ends with seenMask 0x02 |
                    // 0x80 = 0x82.
                    seenMask = seenMask or 0x00000001
                }
                1 -> {
                    title = d.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 0x00000002
                }
                2 -> {
                    shortTime = d.decodeStringElement(descriptor, 2)
                    seenMask = seenMask or 0x00000004
                }
                3 -> {
                    fullTime = d.decodeStringElement(descriptor, 3)
                    seenMask = seenMask or 0x00000008
                }
                4 -> {
                    subTitle = d.decodeStringElement(descriptor, 4)
                    seenMask = seenMask or 0x00000010
                }
                5 -> {
                    full = d.decodeStringElement(descriptor, 5)
                    seenMask = seenMask or 0x00000020
                }
                6 -> {
                    // The earlier detail is passed in as the previous value, so a repeated key is
                    // decoded with it in hand; the cast back to List<String>? is unchecked.
                    detail = d.decodeSerializableElement(descriptor, 6, serializers[6].value, detail) as List<String>?
                    seenMask = seenMask or 0x00000040
                }
                7 -> {
                    notices = d.decodeSerializableElement(descriptor, 7, serializers[7].value, notices) as List<String>?
                    seenMask = seenMask or 0x00000080
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs only after the loop sees -1, and it must close what beginStructure
        // opened.
        d.endStructure(descriptor)
        // seenMask comes first, followed by the eight values in descriptor order.
        return DiscountVo(seenMask, isLoading, title, shortTime, fullTime, subTitle, full, detail, notices)
    }
    override fun serialize(encoder: Encoder, value: DiscountVo) {
        val e = encoder.beginStructure(descriptor)
        val serializers = DiscountVo.childSerializers
        // isLoading 的預設值為 true，只有在 false 時才需要寫出
        if (e.shouldEncodeElementDefault(descriptor, 0) || value.isLoading!=true) {
            e.encodeBooleanElement(descriptor, 0, value.isLoading)
        }
        // Strings are compared with an empty string, so a blank title is left out unless the
        // encoder requests defaults.
        if (e.shouldEncodeElementDefault(descriptor, 1) || value.title != "") {
            e.encodeStringElement(descriptor, 1, value.title)
        }
        if (e.shouldEncodeElementDefault(descriptor, 2) || value.shortTime != "") {
            e.encodeStringElement(descriptor, 2, value.shortTime)
        }
        if (e.shouldEncodeElementDefault(descriptor, 3) || value.fullTime != "") {
            e.encodeStringElement(descriptor, 3, value.fullTime)
        }
        if (e.shouldEncodeElementDefault(descriptor, 4) || value.subTitle != "") {
            e.encodeStringElement(descriptor, 4, value.subTitle)
        }
        if (e.shouldEncodeElementDefault(descriptor, 5) || value.full != "") {
            e.encodeStringElement(descriptor, 5, value.full)
        }
        // List != compares contents, so any empty list is skipped, whatever its class.
        if (e.shouldEncodeElementDefault(descriptor, 6) || value.detail!=emptyList<String>()) {
            e.encodeSerializableElement(descriptor, 6, serializers[6].value, value.detail)
        }
        if (e.shouldEncodeElementDefault(descriptor, 7) || value.notices!=emptyList<String>()) {
            e.encodeSerializableElement(descriptor, 7, serializers[7].value, value.notices)
        }
        e.endStructure(descriptor)
    }
    /**
     * DiscountVo takes no type arguments, so there are no type-parameter serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
