/*
 * Converts RemoteConfigDomainSourceJsonData to and from any kotlinx.serialization format through
 * one descriptor of 29 named elements, 18 required and 11 optional. deserialize takes elements in
 * whatever order the decoder reports them, records each index as a bit in an Int mask, and hands
 * the mask and values to the data class's constructor, which does the missing-element check.
 * serialize writes elements in index order: required ones always, optional ones only when non-null
 * or when the format wants defaults encoded. Element indices, mask bits, childSerializers and the
 * companion serializers array share one numbering, so adding or reordering an element means
 * changing all of them together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package remoteconfig

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * A stateless singleton: the descriptor is built once when the object initialises and is shared by
 * every encode and decode call.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
public object RemoteConfigDomainSourceSerializer : GeneratedSerializer<RemoteConfigDomainSourceJsonData> {

    /**
     * The boolean passed to addElement marks an element optional (true) or required (false). The
     * 11 true entries are exactly the indices left out of the constructor's required mask and
     * decoded with nullable calls. The count 29 must equal the number of addElement calls.
     */
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.common.RemoteConfigDomainSourceJsonData", this, 29).apply {
            // The serial names are the keys read and written, and each call's position, counting
            // from 0, is the element index used by the decode cases, the mask bits and the
            // companion array.
            addElement("product_id_regex", false)
            addElement("store_id_regex", false)
            // Index 2 is the first optional element, mask bit 4.
            addElement("category_id_regex", true)
            addElement("bestsellers_id_regex", true)
            addElement("coupon_id_regex", true)
            addElement("region_id_regex", false)
            addElement("store_query_id_regex", false)
            addElement("store_activity_id_regex", false)
            addElement("browser_regex_data", false)
            addElement("native_regex_data", false)
            addElement("extra_native_regex_data", true)
            addElement("cart_url_regex_data", false)
            addElement("activity_webview_url_regex_data", false)
            addElement("popup_webview_url_regex_data", false)
            addElement("popup_webview_no_back_header_regex_data", false)
            addElement("webview_default_header_regex_data", false)
            addElement("video_id_regex", false)
            addElement("ecvip_encode_url_regex", false)
            addElement("webview_cart_header_regex_data", false)
            addElement("webview_share_expanded_header_regex_data", true)
            addElement("login_page_regex_data", false)
            addElement("webview_title_prefix_data", false)
            addElement("webview_title_replace_regex", false)
            addElement("activity_webview_url_special_no_back_regex_data", true)
            addElement("browser_link_mapping_data", true)
            addElement("sign_id_regex", true)
            addElement("sign_id_mapping_data", true)
            addElement("promotion_order_event_id_reges", true)
            addElement("list_page_id_regex", true)
        }

    /**
     * Returns one serializer per element in index order, for formats that inspect a structure's
     * children. Optional elements are wrapped in .nullable to match the nullable decode calls.
     * String elements use String.serializer() because their companion slots are null. The !! on
     * the other slots holds only while those slots stay non-null.
     */
    public override fun  childSerializers(): Array<KSerializer<*>> = RemoteConfigDomainSourceJsonData.serializers.let { typeParams -> arrayOf<KSerializer<*>>(String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer(),
        String.serializer(),
        String.serializer(),
        typeParams[8]!!,
        typeParams[9]!!,
        (typeParams[10] as KSerializer<Map<String, String>>).nullable,
        typeParams[11]!!,
        typeParams[12]!!,
        typeParams[13]!!,
        typeParams[14]!!,
        typeParams[15]!!,
        String.serializer(),
        String.serializer(),
        typeParams[18]!!,
        (typeParams[19] as KSerializer<List<String>>).nullable,
        typeParams[20]!!,
        typeParams[21]!!,
        String.serializer(),
        (typeParams[23] as KSerializer<List<String>>).nullable,
        (typeParams[24] as KSerializer<Map<String, Map<String, String>>>).nullable,
        String.serializer().nullable,
        (typeParams[26] as KSerializer<Map<String, String>>).nullable,
        String.serializer().nullable,
        String.serializer().nullable) }

    /**
     * Loops until decodeElementIndex returns -1, so keys may arrive in any order. Each case
     * decodes into its local and ORs in 1 shl index; for example, index 10 ORs 1024 (0x400), the
     * bit the constructor tests for extraNativeRegexData. Every local starts null, so an element
     * that never appears stays null with its bit clear.
     */
    public override fun  deserialize(decoder: Decoder): RemoteConfigDomainSourceJsonData  {
        val desc = descriptor
        val output = decoder.beginStructure(desc)
        val typeParams = RemoteConfigDomainSourceJsonData.serializers
        // Bit i stands for element i, and bits 0 to 28 are used; a single Int mask holds at most
        // 32 elements.
        var seen: Int = 0
        var reading = true
        var productIdRegex: String? = null
        var storeIdRegex: String? = null
        var categoryIdRegex: String? = null
        var bestsellersIdRegex: String? = null
        var couponIdRegex: String? = null
        var regionIdRegex: String? = null
        var storeQueryIdRegex: String? = null
        var storeActivityIdRegex: String? = null
        var browserRegexData: List<String>? = null
        var nativeRegexData: Map<String, String>? = null
        var extraNativeRegexData: Map<String, String>? = null
        var cartUrlRegexData: List<String>? = null
        var activityWebviewUrlRegexData: List<String>? = null
        var popupWebviewUrlRegexData: List<String>? = null
        var popupWebviewNoBackHeaderRegexData: List<String>? = null
        var webviewDefaultHeaderRegexData: List<String>? = null
        var videoIdRegex: String? = null
        var ecvipEncodeUrlRegex: String? = null
        var webviewCartHeaderRegexData: List<String>? = null
        var webviewShareExpandedHeaderRegexData: List<String>? = null
        var loginPageRegexData: List<String>? = null
        var webviewTitlePrefixData: List<String>? = null
        var webviewTitleReplaceRegex: String? = null
        var activityWebviewUrlSpecialNoBackRegexData: List<String>? = null
        var browserLinkMappingData: Map<String, Map<String, String>>? = null
        var signIdRegex: String? = null
        var signIdMappingData: Map<String, String>? = null
        var promotionOrderEventIdReges: String? = null
        var listPageIdRegex: String? = null
        while (reading) {
            // Any index other than -1 or 0 to 28 ends decoding with UnknownFieldException. A
            // repeated key decodes again and reassigns its local, while its bit, already set,
            // leaves the mask unchanged.
            when (val index = output.decodeElementIndex(desc)) {
                -1 -> {
                    reading = false
                }

                0 -> {
                    // Required String elements use decodeStringElement, which returns a non-null
                    // String, so a set bit guarantees a value for the constructor's !!.
                    productIdRegex = output.decodeStringElement(desc, 0)
                    seen = seen or 1
                }

                1 -> {
                    storeIdRegex = output.decodeStringElement(desc, 1)
                    seen = seen or 2
                }

                2 -> {
                    // Optional elements go through decodeNullableSerializableElement, which
                    // accepts an explicit null. The bit is still set, so the constructor keeps
                    // that null rather than forcing it.
                    categoryIdRegex = output.decodeNullableSerializableElement(desc, 2, String.serializer(), categoryIdRegex)
                    seen = seen or 4
                }

                3 -> {
                    bestsellersIdRegex = output.decodeNullableSerializableElement(desc, 3, String.serializer(), bestsellersIdRegex)
                    seen = seen or 8
                }

                4 -> {
                    couponIdRegex = output.decodeNullableSerializableElement(desc, 4, String.serializer(), couponIdRegex)
                    seen = seen or 16
                }

                5 -> {
                    regionIdRegex = output.decodeStringElement(desc, 5)
                    seen = seen or 32
                }

                6 -> {
                    storeQueryIdRegex = output.decodeStringElement(desc, 6)
                    seen = seen or 64
                }

                7 -> {
                    storeActivityIdRegex = output.decodeStringElement(desc, 7)
                    seen = seen or 128
                }

                8 -> {
                    // List and map elements take their serializer from the companion slot with the
                    // same index. The cast is unchecked, so the slot's real type must match what
                    // this case expects.
                    browserRegexData = output.decodeSerializableElement(desc, 8, typeParams[8] as KSerializer<List<String>>, browserRegexData)
                    seen = seen or 256
                }

                9 -> {
                    nativeRegexData = output.decodeSerializableElement(desc, 9, typeParams[9] as KSerializer<Map<String, String>>, nativeRegexData)
                    seen = seen or 512
                }

                10 -> {
                    // Slot 10 holds a non-null map serializer; the nullable decode call itself
                    // handles a null value.
                    extraNativeRegexData = output.decodeNullableSerializableElement(desc, 10, typeParams[10] as KSerializer<Map<String, String>>, extraNativeRegexData)
                    seen = seen or 1024
                }

                11 -> {
                    cartUrlRegexData = output.decodeSerializableElement(desc, 11, typeParams[11] as KSerializer<List<String>>, cartUrlRegexData)
                    seen = seen or 2048
                }

                12 -> {
                    activityWebviewUrlRegexData = output.decodeSerializableElement(desc, 12, typeParams[12] as KSerializer<List<String>>, activityWebviewUrlRegexData)
                    seen = seen or 4096
                }

                13 -> {
                    popupWebviewUrlRegexData = output.decodeSerializableElement(desc, 13, typeParams[13] as KSerializer<List<String>>, popupWebviewUrlRegexData)
                    seen = seen or 8192
                }

                14 -> {
                    popupWebviewNoBackHeaderRegexData = output.decodeSerializableElement(desc, 14, typeParams[14] as KSerializer<List<String>>, popupWebviewNoBackHeaderRegexData)
                    seen = seen or 16384
                }

                15 -> {
                    webviewDefaultHeaderRegexData = output.decodeSerializableElement(desc, 15, typeParams[15] as KSerializer<List<String>>, webviewDefaultHeaderRegexData)
                    seen = seen or 32768
                }

                16 -> {
                    videoIdRegex = output.decodeStringElement(desc, 16)
                    seen = seen or 65536
                }

                17 -> {
                    ecvipEncodeUrlRegex = output.decodeStringElement(desc, 17)
                    seen = seen or 131072
                }

                18 -> {
                    webviewCartHeaderRegexData = output.decodeSerializableElement(desc, 18, typeParams[18] as KSerializer<List<String>>, webviewCartHeaderRegexData)
                    seen = seen or 262144
                }

                19 -> {
                    webviewShareExpandedHeaderRegexData = output.decodeNullableSerializableElement(desc, 19, typeParams[19] as KSerializer<List<String>>, webviewShareExpandedHeaderRegexData)
                    seen = seen or 524288
                }

                20 -> {
                    loginPageRegexData = output.decodeSerializableElement(desc, 20, typeParams[20] as KSerializer<List<String>>, loginPageRegexData)
                    seen = seen or 1048576
                }

                21 -> {
                    webviewTitlePrefixData = output.decodeSerializableElement(desc, 21, typeParams[21] as KSerializer<List<String>>, webviewTitlePrefixData)
                    seen = seen or 2097152
                }

                22 -> {
                    webviewTitleReplaceRegex = output.decodeStringElement(desc, 22)
                    seen = seen or 4194304
                }

                23 -> {
                    activityWebviewUrlSpecialNoBackRegexData = output.decodeNullableSerializableElement(desc, 23, typeParams[23] as KSerializer<List<String>>, activityWebviewUrlSpecialNoBackRegexData)
                    seen = seen or 8388608
                }

                24 -> {
                    browserLinkMappingData = output.decodeNullableSerializableElement(desc, 24, typeParams[24] as KSerializer<Map<String, Map<String, String>>>, browserLinkMappingData)
                    // Element 24 is a map of maps, decoded with the two-level MapSerializer in
                    // slot 24; bit 16777216 is 0x1000000.
                    seen = seen or 16777216
                }

                25 -> {
                    signIdRegex = output.decodeNullableSerializableElement(desc, 25, String.serializer(), signIdRegex)
                    seen = seen or 33554432
                }

                26 -> {
                    signIdMappingData = output.decodeNullableSerializableElement(desc, 26, typeParams[26] as KSerializer<Map<String, String>>, signIdMappingData)
                    seen = seen or 67108864
                }

                27 -> {
                    promotionOrderEventIdReges = output.decodeNullableSerializableElement(desc, 27, String.serializer(), promotionOrderEventIdReges)
                    seen = seen or 134217728
                }

                28 -> {
                    listPageIdRegex = output.decodeNullableSerializableElement(desc, 28, String.serializer(), listPageIdRegex)
                    seen = seen or 268435456
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure opened by beginStructure. It runs before the constructor, so a
        // missing-element failure is raised only after the whole object has been read.
        output.endStructure(desc)
        // Arguments follow element index order, matching the constructor's parameters after seen.
        // Swapping two arguments of the same type would still compile and silently misassign
        // fields.
        return RemoteConfigDomainSourceJsonData(seen, productIdRegex, storeIdRegex, categoryIdRegex, bestsellersIdRegex, couponIdRegex, regionIdRegex, storeQueryIdRegex, storeActivityIdRegex, browserRegexData, nativeRegexData, extraNativeRegexData, cartUrlRegexData, activityWebviewUrlRegexData, popupWebviewUrlRegexData, popupWebviewNoBackHeaderRegexData, webviewDefaultHeaderRegexData, videoIdRegex, ecvipEncodeUrlRegex, webviewCartHeaderRegexData, webviewShareExpandedHeaderRegexData, loginPageRegexData, webviewTitlePrefixData, webviewTitleReplaceRegex, activityWebviewUrlSpecialNoBackRegexData, browserLinkMappingData, signIdRegex, signIdMappingData, promotionOrderEventIdReges, listPageIdRegex)
    }

    /**
     * Writes elements in index order between beginStructure and endStructure. The data class
     * guarantees required values are non-null, so they are written unconditionally.
     */
    public override fun  serialize(encoder: Encoder, value: RemoteConfigDomainSourceJsonData) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        val typeParams = RemoteConfigDomainSourceJsonData.serializers
        output.encodeStringElement(desc, 0, value.productIdRegex)
        output.encodeStringElement(desc, 1, value.storeIdRegex)
        // An optional element is written when it is non-null, or when shouldEncodeElementDefault
        // says the format wants defaults (for Json, the encodeDefaults setting). Otherwise a null
        // produces no key at all; decoding that output leaves the bit clear and restores null, so
        // round trips keep the value.
        if (output.shouldEncodeElementDefault(desc, 2) || value.categoryIdRegex != null) {
            output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.categoryIdRegex)
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.bestsellersIdRegex != null) {
            output.encodeNullableSerializableElement(desc, 3, String.serializer(), value.bestsellersIdRegex)
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.couponIdRegex != null) {
            output.encodeNullableSerializableElement(desc, 4, String.serializer(), value.couponIdRegex)
        }
        output.encodeStringElement(desc, 5, value.regionIdRegex)
        output.encodeStringElement(desc, 6, value.storeQueryIdRegex)
        output.encodeStringElement(desc, 7, value.storeActivityIdRegex)
        // The same companion slots and casts as in deserialize, so both directions use one
        // serializer per element.
        output.encodeSerializableElement(desc, 8, typeParams[8] as KSerializer<List<String>>, value.browserRegexData)
        output.encodeSerializableElement(desc, 9, typeParams[9] as KSerializer<Map<String, String>>, value.nativeRegexData)
        if (output.shouldEncodeElementDefault(desc, 10) || value.extraNativeRegexData != null) {
            output.encodeNullableSerializableElement(desc, 10, typeParams[10] as KSerializer<Map<String, String>>, value.extraNativeRegexData)
        }
        output.encodeSerializableElement(desc, 11, typeParams[11] as KSerializer<List<String>>, value.cartUrlRegexData)
        output.encodeSerializableElement(desc, 12, typeParams[12] as KSerializer<List<String>>, value.activityWebviewUrlRegexData)
        output.encodeSerializableElement(desc, 13, typeParams[13] as KSerializer<List<String>>, value.popupWebviewUrlRegexData)
        output.encodeSerializableElement(desc, 14, typeParams[14] as KSerializer<List<String>>, value.popupWebviewNoBackHeaderRegexData)
        output.encodeSerializableElement(desc, 15, typeParams[15] as KSerializer<List<String>>, value.webviewDefaultHeaderRegexData)
        output.encodeStringElement(desc, 16, value.videoIdRegex)
        output.encodeStringElement(desc, 17, value.ecvipEncodeUrlRegex)
        output.encodeSerializableElement(desc, 18, typeParams[18] as KSerializer<List<String>>, value.webviewCartHeaderRegexData)
        if (output.shouldEncodeElementDefault(desc, 19) || value.webviewShareExpandedHeaderRegexData != null) {
            output.encodeNullableSerializableElement(desc, 19, typeParams[19] as KSerializer<List<String>>, value.webviewShareExpandedHeaderRegexData)
        }
        output.encodeSerializableElement(desc, 20, typeParams[20] as KSerializer<List<String>>, value.loginPageRegexData)
        output.encodeSerializableElement(desc, 21, typeParams[21] as KSerializer<List<String>>, value.webviewTitlePrefixData)
        output.encodeStringElement(desc, 22, value.webviewTitleReplaceRegex)
        if (output.shouldEncodeElementDefault(desc, 23) || value.activityWebviewUrlSpecialNoBackRegexData != null) {
            output.encodeNullableSerializableElement(desc, 23, typeParams[23] as KSerializer<List<String>>, value.activityWebviewUrlSpecialNoBackRegexData)
        }
        // The map of maps is written only when present or defaults are requested, like every other
        // optional element.
        if (output.shouldEncodeElementDefault(desc, 24) || value.browserLinkMappingData != null) {
            output.encodeNullableSerializableElement(desc, 24, typeParams[24] as KSerializer<Map<String, Map<String, String>>>, value.browserLinkMappingData)
        }
        if (output.shouldEncodeElementDefault(desc, 25) || value.signIdRegex != null) {
            output.encodeNullableSerializableElement(desc, 25, String.serializer(), value.signIdRegex)
        }
        if (output.shouldEncodeElementDefault(desc, 26) || value.signIdMappingData != null) {
            output.encodeNullableSerializableElement(desc, 26, typeParams[26] as KSerializer<Map<String, String>>, value.signIdMappingData)
        }
        if (output.shouldEncodeElementDefault(desc, 27) || value.promotionOrderEventIdReges != null) {
            output.encodeNullableSerializableElement(desc, 27, String.serializer(), value.promotionOrderEventIdReges)
        }
        if (output.shouldEncodeElementDefault(desc, 28) || value.listPageIdRegex != null) {
            output.encodeNullableSerializableElement(desc, 28, String.serializer(), value.listPageIdRegex)
        }
        // Must follow the last element so the format can finish the structure it began.
        output.endStructure(desc)
    }

    /**
     * The class has no type parameters, so the array is empty.
     */
    public override fun  typeParametersSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>();
}
