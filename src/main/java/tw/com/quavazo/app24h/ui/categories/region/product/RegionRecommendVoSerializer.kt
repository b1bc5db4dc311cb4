/*
 * Converts RegionRecommendVo to and from kotlinx.serialization formats through eleven optional
 * elements: four strings, an Int price, a nullable salesStatus, two Booleans and three string
 * lists. deserialize accepts elements in any order, records each one it reads as a bit in
 * seenMask, and hands the mask and values to a RegionRecommendVo constructor. serialize leaves out
 * each element that equals the default it is compared against, unless the encoder asks for
 * defaults. Index order must match across the descriptor, childSerializers and both methods.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import tw.com.quavazo.app24h.ui.common.SalesStatus
import kotlinx.serialization.builtins.nullable

internal object RegionRecommendVoSerializer : GeneratedSerializer<RegionRecommendVo> {
    /**
     * These names are the keys written to the output, so the imageUrl property travels as "img";
     * every element is optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.categories.region.product.RegionRecommendVo", RegionRecommendVoSerializer, 11).apply {
        addElement("title", true)
        addElement("img", true)
        addElement("price", true)
        addElement("id", true)
        addElement("recommendId", true)
        addElement("salesStatus", true)
        addElement("isAdProduct", true)
        addElement("isRmnProduct", true)
        addElement("impressions", true)
        addElement("viewableImpressions", true)
        addElement("clicks", true)
    }
    /**
     * The salesStatus serializer is wrapped in .nullable so that an explicit null can be read and
     * written, and the lists at 8–10 come from RegionRecommendVo.childSerializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer, IntSerializer, StringSerializer, StringSerializer, RegionRecommendVo.childSerializers[5].value.nullable, BooleanSerializer, BooleanSerializer, RegionRecommendVo.childSerializers[8].value, RegionRecommendVo.childSerializers[9].value, RegionRecommendVo.childSerializers[10].value)
    override fun deserialize(decoder: Decoder): RegionRecommendVo {
        val d = decoder.beginStructure(descriptor)
        val serializers = RegionRecommendVo.childSerializers
        // The locals are declared out of element order but are matched by index below; any element
        // that is never read stays null, false or 0.
        var title: String? = null
        var salesStatus: SalesStatus? = null
        var impressions: List<String>? = null
        var viewableImpressions: List<String>? = null
        var clicks: List<String>? = null
        var isRmnProduct = false
        var isAdProduct = false
        var recommendId: String? = null
        var id: String? = null
        var price = 0
        var imageUrl: String? = null
        var seenMask = 0
        var reading = true
        while (reading) {
            // Returns -1 when no elements remain, and any index above 10 throws
            // UnknownFieldException.
            val index = d.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    title = d.decodeStringElement(descriptor, 0)
                    // For example, a payload with title, price and clicks gives seenMask 0x001 |
                    // 0x004 | 0x400 = 0x405.
                    seenMask = seenMask or 0x00000001
                }
                1 -> {
                    // The element named "img" fills imageUrl.
                    imageUrl = d.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 0x00000002
                }
                2 -> {
                    price = d.decodeIntElement(descriptor, 2)
                    seenMask = seenMask or 0x00000004
                }
                3 -> {
                    id = d.decodeStringElement(descriptor, 3)
                    seenMask = seenMask or 0x00000008
                }
                4 -> {
                    recommendId = d.decodeStringElement(descriptor, 4)
                    seenMask = seenMask or 0x00000010
                }
                5 -> {
                    // Nullable decoding accepts either a status or an explicit null, and bit 0x20
                    // is set in both cases.
                    salesStatus = d.decodeNullableSerializableElement(descriptor, 5, serializers[5].value, salesStatus) as SalesStatus?
                    seenMask = seenMask or 0x00000020
                }
                6 -> {
                    isAdProduct = d.decodeBooleanElement(descriptor, 6)
                    seenMask = seenMask or 0x00000040
                }
                7 -> {
                    isRmnProduct = d.decodeBooleanElement(descriptor, 7)
                    seenMask = seenMask or 0x00000080
                }
                8 -> {
                    // Each list decode receives the value read so far, so a repeated key sees it;
                    // the casts are unchecked.
                    impressions = d.decodeSerializableElement(descriptor, 8, serializers[8].value, impressions) as List<String>?
                    seenMask = seenMask or 0x00000100
                }
                9 -> {
                    viewableImpressions = d.decodeSerializableElement(descriptor, 9, serializers[9].value, viewableImpressions) as List<String>?
                    seenMask = seenMask or 0x00000200
                }
                10 -> {
                    clicks = d.decodeSerializableElement(descriptor, 10, serializers[10].value, clicks) as List<String>?
                    seenMask = seenMask or 0x00000400
                }
                else -> throw UnknownFieldException(index)
            }
        }
        d.endStructure(descriptor)
        // After seenMask, the arguments follow descriptor order, with imageUrl in the img slot.
        return RegionRecommendVo(seenMask, title, imageUrl, price, id, recommendId, salesStatus, isAdProduct, isRmnProduct, impressions, viewableImpressions, clicks)
    }
    override fun serialize(encoder: Encoder, value: RegionRecommendVo) {
        val e = encoder.beginStructure(descriptor)
        val serializers = RegionRecommendVo.childSerializers
        // Each element is written when the encoder asks for defaults or when the value differs
        // from the default tested: an empty string, 0, null, false or an empty list.
        if (e.shouldEncodeElementDefault(descriptor, 0) || value.title != "") {
            e.encodeStringElement(descriptor, 0, value.title)
        }
        if (e.shouldEncodeElementDefault(descriptor, 1) || value.imageUrl != "") {
            e.encodeStringElement(descriptor, 1, value.imageUrl)
        }
        // A price of 0 is therefore omitted, and deserialize's local for price also starts at 0.
        if (e.shouldEncodeElementDefault(descriptor, 2) || value.price != 0) {
            e.encodeIntElement(descriptor, 2, value.price)
        }
        if (e.shouldEncodeElementDefault(descriptor, 3) || value.id != "") {
            e.encodeStringElement(descriptor, 3, value.id)
        }
        if (e.shouldEncodeElementDefault(descriptor, 4) || value.recommendId != "") {
            e.encodeStringElement(descriptor, 4, value.recommendId)
        }
        // A non-null status is written through the nullable serializer, while a null one is
        // written only when defaults are requested.
        if (e.shouldEncodeElementDefault(descriptor, 5) || value.salesStatus != null) {
            e.encodeNullableSerializableElement(descriptor, 5, serializers[5].value, value.salesStatus)
        }
        // isAdProduct and isRmnProduct appear in the output only when true, unless defaults are
        // forced.
        if (e.shouldEncodeElementDefault(descriptor, 6) || value.isAdProduct!=false) {
            e.encodeBooleanElement(descriptor, 6, value.isAdProduct)
        }
        if (e.shouldEncodeElementDefault(descriptor, 7) || value.isRmnProduct!=false) {
            e.encodeBooleanElement(descriptor, 7, value.isRmnProduct)
        }
        // Lists are compared by content, so every empty impressions, viewableImpressions or clicks
        // list is skipped.
        if (e.shouldEncodeElementDefault(descriptor, 8) || value.impressions!=emptyList<String>()) {
            e.encodeSerializableElement(descriptor, 8, serializers[8].value, value.impressions)
        }
        if (e.shouldEncodeElementDefault(descriptor, 9) || value.viewableImpressions!=emptyList<String>()) {
            e.encodeSerializableElement(descriptor, 9, serializers[9].value, value.viewableImpressions)
        }
        if (e.shouldEncodeElementDefault(descriptor, 10) || value.clicks!=emptyList<String>()) {
            e.encodeSerializableElement(descriptor, 10, serializers[10].value, value.clicks)
        }
        // Closes the structure opened by beginStructure, and is needed even when no element was
        // written.
        e.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
