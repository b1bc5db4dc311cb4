/*
 * Holds one decoded configuration record of 29 values. Each value is a String, a List<String>, a
 * Map<String, String> or, for browserLinkMappingData, a map of maps.
 * RemoteConfigDomainSourceSerializer decodes each element into a local, sets bit 1 shl index in an
 * Int mask, and passes the mask and all values to the constructor below. That constructor rejects
 * a record missing any required element and turns optional elements that never appeared into null.
 * The companion's serializers array supplies the list and map serializers by element index, and
 * equals, hashCode and toString each cover all 29 values.
 */
package remoteconfig

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = RemoteConfigDomainSourceSerializer::class)
public class RemoteConfigDomainSourceJsonData {

    /**
     * Element 0, mask bit 1; required, so it is never null once constructed.
     */
    public val productIdRegex: String

    /**
     * Element 1, mask bit 2; required.
     */
    public val storeIdRegex: String

    /**
     * Element 2, mask bit 4; optional. It is null both when the key is absent and when it was
     * decoded as an explicit null; elements 3 and 4 below follow the same rule with bits 8 and 16.
     */
    public val categoryIdRegex: String?

    public val bestsellersIdRegex: String?

    public val couponIdRegex: String?

    public val regionIdRegex: String

    /**
     * Element 6, mask bit 64; required, like element 5 above with bit 32.
     */
    public val storeQueryIdRegex: String

    /**
     * Element 7, mask bit 128; required.
     */
    public val storeActivityIdRegex: String

    /**
     * Element 8, mask bit 256; required list, decoded with companion slot 8.
     */
    public val browserRegexData: List<String>

    /**
     * Element 9, mask bit 512; required map, decoded with companion slot 9.
     */
    public val nativeRegexData: Map<String, String>

    /**
     * Element 10, mask bit 1024 (0x400); optional map, while element 11 below is required again.
     */
    public val extraNativeRegexData: Map<String, String>?

    public val cartUrlRegexData: List<String>

    /**
     * Element 12, mask bit 4096; required list.
     */
    public val activityWebviewUrlRegexData: List<String>

    /**
     * Element 13, mask bit 8192; required list.
     */
    public val popupWebviewUrlRegexData: List<String>

    /**
     * Element 14, mask bit 16384; required list.
     */
    public val popupWebviewNoBackHeaderRegexData: List<String>

    /**
     * Element 15, mask bit 32768; required list.
     */
    public val webviewDefaultHeaderRegexData: List<String>

    /**
     * Element 16, mask bit 65536; required.
     */
    public val videoIdRegex: String

    /**
     * Element 17, mask bit 131072; required.
     */
    public val ecvipEncodeUrlRegex: String

    /**
     * Element 18, mask bit 262144; required list.
     */
    public val webviewCartHeaderRegexData: List<String>

    /**
     * Element 19, mask bit 524288 (0x80000); optional list, while element 20 below is required.
     */
    public val webviewShareExpandedHeaderRegexData: List<String>?

    public val loginPageRegexData: List<String>

    /**
     * Element 21, mask bit 2097152; required list.
     */
    public val webviewTitlePrefixData: List<String>

    /**
     * Element 22, mask bit 4194304; the last required element.
     */
    public val webviewTitleReplaceRegex: String

    /**
     * Element 23, mask bit 0x800000; optional, as are the remaining elements 24 to 28 with bits
     * 0x1000000 to 0x10000000.
     */
    public val activityWebviewUrlSpecialNoBackRegexData: List<String>?

    public val browserLinkMappingData: Map<String, Map<String, String>>?

    public val signIdRegex: String?

    public val signIdMappingData: Map<String, String>?

    public val promotionOrderEventIdReges: String?

    public val listPageIdRegex: String?

    // Deserialization constructor: each bit of `seen` marks an element that was decoded.
    public constructor(
        seen: Int,
        productIdRegex: String?,
        storeIdRegex: String?,
        categoryIdRegex: String?,
        bestsellersIdRegex: String?,
        couponIdRegex: String?,
        regionIdRegex: String?,
        storeQueryIdRegex: String?,
        storeActivityIdRegex: String?,
        browserRegexData: List<String>?,
        nativeRegexData: Map<String, String>?,
        extraNativeRegexData: Map<String, String>?,
        cartUrlRegexData: List<String>?,
        activityWebviewUrlRegexData: List<String>?,
        popupWebviewUrlRegexData: List<String>?,
        popupWebviewNoBackHeaderRegexData: List<String>?,
        webviewDefaultHeaderRegexData: List<String>?,
        videoIdRegex: String?,
        ecvipEncodeUrlRegex: String?,
        webviewCartHeaderRegexData: List<String>?,
        webviewShareExpandedHeaderRegexData: List<String>?,
        loginPageRegexData: List<String>?,
        webviewTitlePrefixData: List<String>?,
        webviewTitleReplaceRegex: String?,
        activityWebviewUrlSpecialNoBackRegexData: List<String>?,
        browserLinkMappingData: Map<String, Map<String, String>>?,
        signIdRegex: String?,
        signIdMappingData: Map<String, String>?,
        promotionOrderEventIdReges: String?,
        listPageIdRegex: String?
    ) {
        // 7863267 (0x77fbe3) is the sum of 1 shl i over the 18 required indices 0, 1, 5 to 9, 11
        // to 18 and 20 to 22: 1+2+32+64+128+256+512+2048+…+4194304. Masking keeps only those bits,
        // so extra optional bits never fail the test, but any missing required bit does. For
        // example, a record without store_id_regex (bit 2) gives 7863265 and throws.
        if (7863267 != (seen and 0x77fbe3)) {
            // The mask, the expected bits and the descriptor go together, so the thrown
            // MissingFieldException can name the absent elements by their serial names.
            throwMissingFieldException(seen, 7863267, RemoteConfigDomainSourceSerializer.descriptor)
        }
        // After the check above, these !! cannot fail for records built by deserialize, because
        // each required bit is set only right after a non-null decode. A direct caller that sets a
        // required bit but passes null gets a NullPointerException here instead.
        this.productIdRegex = productIdRegex!!
        this.storeIdRegex = storeIdRegex!!
        // For optional elements, a clear bit forces null whatever argument was passed. A set bit
        // keeps the decoded value, which may itself be null when the payload held an explicit
        // null.
        this.categoryIdRegex = if ((seen and 4) == 0) null else categoryIdRegex
        this.bestsellersIdRegex = if ((seen and 8) == 0) null else bestsellersIdRegex
        this.couponIdRegex = if ((seen and 0x10) == 0) null else couponIdRegex
        this.regionIdRegex = regionIdRegex!!
        this.storeQueryIdRegex = storeQueryIdRegex!!
        this.storeActivityIdRegex = storeActivityIdRegex!!
        this.browserRegexData = browserRegexData!!
        this.nativeRegexData = nativeRegexData!!
        this.extraNativeRegexData = if ((seen and 0x400) == 0) null else extraNativeRegexData
        this.cartUrlRegexData = cartUrlRegexData!!
        this.activityWebviewUrlRegexData = activityWebviewUrlRegexData!!
        this.popupWebviewUrlRegexData = popupWebviewUrlRegexData!!
        this.popupWebviewNoBackHeaderRegexData = popupWebviewNoBackHeaderRegexData!!
        this.webviewDefaultHeaderRegexData = webviewDefaultHeaderRegexData!!
        this.videoIdRegex = videoIdRegex!!
        this.ecvipEncodeUrlRegex = ecvipEncodeUrlRegex!!
        this.webviewCartHeaderRegexData = webviewCartHeaderRegexData!!
        this.webviewShareExpandedHeaderRegexData = if ((0x80000 and seen) == 0) null else webviewShareExpandedHeaderRegexData
        this.loginPageRegexData = loginPageRegexData!!
        this.webviewTitlePrefixData = webviewTitlePrefixData!!
        this.webviewTitleReplaceRegex = webviewTitleReplaceRegex!!
        this.activityWebviewUrlSpecialNoBackRegexData = if ((0x800000 and seen) == 0) null else activityWebviewUrlSpecialNoBackRegexData
        this.browserLinkMappingData = if ((0x1000000 and seen) == 0) null else browserLinkMappingData
        this.signIdRegex = if ((0x2000000 and seen) == 0) null else signIdRegex
        this.signIdMappingData = if ((0x4000000 and seen) == 0) null else signIdMappingData
        this.promotionOrderEventIdReges = if ((0x8000000 and seen) == 0) null else promotionOrderEventIdReges
        // 0x10000000 is 1 shl 28, the bit of the highest element index.
        this.listPageIdRegex = if ((seen and 0x10000000) == 0) null else listPageIdRegex
    }

    /**
     * Structural equality over all 29 values in element order. Lists and maps compare by content,
     * so two records decoded from identical payloads are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RemoteConfigDomainSourceJsonData) {
            return false
        }
        if (productIdRegex != other.productIdRegex) return false
        if (storeIdRegex != other.storeIdRegex) return false
        if (categoryIdRegex != other.categoryIdRegex) return false
        if (bestsellersIdRegex != other.bestsellersIdRegex) return false
        if (couponIdRegex != other.couponIdRegex) return false
        if (regionIdRegex != other.regionIdRegex) return false
        if (storeQueryIdRegex != other.storeQueryIdRegex) return false
        if (storeActivityIdRegex != other.storeActivityIdRegex) return false
        if (browserRegexData != other.browserRegexData) return false
        if (nativeRegexData != other.nativeRegexData) return false
        if (extraNativeRegexData != other.extraNativeRegexData) return false
        if (cartUrlRegexData != other.cartUrlRegexData) return false
        if (activityWebviewUrlRegexData != other.activityWebviewUrlRegexData) return false
        if (popupWebviewUrlRegexData != other.popupWebviewUrlRegexData) return false
        if (popupWebviewNoBackHeaderRegexData != other.popupWebviewNoBackHeaderRegexData) return false
        if (webviewDefaultHeaderRegexData != other.webviewDefaultHeaderRegexData) return false
        if (videoIdRegex != other.videoIdRegex) return false
        if (ecvipEncodeUrlRegex != other.ecvipEncodeUrlRegex) return false
        if (webviewCartHeaderRegexData != other.webviewCartHeaderRegexData) return false
        if (webviewShareExpandedHeaderRegexData != other.webviewShareExpandedHeaderRegexData) return false
        if (loginPageRegexData != other.loginPageRegexData) return false
        if (webviewTitlePrefixData != other.webviewTitlePrefixData) return false
        if (webviewTitleReplaceRegex != other.webviewTitleReplaceRegex) return false
        if (activityWebviewUrlSpecialNoBackRegexData != other.activityWebviewUrlSpecialNoBackRegexData) return false
        if (browserLinkMappingData != other.browserLinkMappingData) return false
        if (signIdRegex != other.signIdRegex) return false
        if (signIdMappingData != other.signIdMappingData) return false
        if (promotionOrderEventIdReges != other.promotionOrderEventIdReges) return false
        if (listPageIdRegex != other.listPageIdRegex) return false
        return true
    }

    /**
     * Folds the same 29 values as equals, in the same order, with multiplier 31, and a null
     * optional contributes 0. An empty Map also hashes to 0, so an absent extraNativeRegexData and
     * an empty one give equal hashes though equals tells them apart. An empty List hashes to 1 and
     * does not collide this way.
     */
    override fun hashCode(): Int {
        var result = productIdRegex.hashCode()
        result = result * 31 + storeIdRegex.hashCode()
        result = result * 31 + (categoryIdRegex?.hashCode() ?: 0)
        result = result * 31 + (bestsellersIdRegex?.hashCode() ?: 0)
        result = result * 31 + (couponIdRegex?.hashCode() ?: 0)
        result = result * 31 + regionIdRegex.hashCode()
        result = result * 31 + storeQueryIdRegex.hashCode()
        result = result * 31 + storeActivityIdRegex.hashCode()
        result = result * 31 + browserRegexData.hashCode()
        result = result * 31 + nativeRegexData.hashCode()
        result = result * 31 + (extraNativeRegexData?.hashCode() ?: 0)
        result = result * 31 + cartUrlRegexData.hashCode()
        result = result * 31 + activityWebviewUrlRegexData.hashCode()
        result = result * 31 + popupWebviewUrlRegexData.hashCode()
        result = result * 31 + popupWebviewNoBackHeaderRegexData.hashCode()
        result = result * 31 + webviewDefaultHeaderRegexData.hashCode()
        result = result * 31 + videoIdRegex.hashCode()
        result = result * 31 + ecvipEncodeUrlRegex.hashCode()
        result = result * 31 + webviewCartHeaderRegexData.hashCode()
        result = result * 31 + (webviewShareExpandedHeaderRegexData?.hashCode() ?: 0)
        result = result * 31 + loginPageRegexData.hashCode()
        result = result * 31 + webviewTitlePrefixData.hashCode()
        result = result * 31 + webviewTitleReplaceRegex.hashCode()
        result = result * 31 + (activityWebviewUrlSpecialNoBackRegexData?.hashCode() ?: 0)
        result = result * 31 + (browserLinkMappingData?.hashCode() ?: 0)
        result = result * 31 + (signIdRegex?.hashCode() ?: 0)
        result = result * 31 + (signIdMappingData?.hashCode() ?: 0)
        result = result * 31 + (promotionOrderEventIdReges?.hashCode() ?: 0)
        result = result * 31 + (listPageIdRegex?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels each value with its snake_case serial name rather than the property name, so the text
     * lines up with the payload keys; null optionals print as null.
     */
    override fun toString(): String =
        "RemoteConfigDomainSourceJsonData(product_id_regex=" + productIdRegex +
            ", store_id_regex=" + storeIdRegex +
            ", category_id_regex=" + categoryIdRegex +
            ", bestsellers_id_regex=" + bestsellersIdRegex +
            ", coupon_id_regex=" + couponIdRegex +
            ", region_id_regex=" + regionIdRegex +
            ", store_query_id_regex=" + storeQueryIdRegex +
            ", store_activity_id_regex=" + storeActivityIdRegex +
            ", browser_regex_data=" + browserRegexData +
            ", native_regex_data=" + nativeRegexData +
            ", extra_native_regex_data=" + extraNativeRegexData +
            ", cart_url_regex_data=" + cartUrlRegexData +
            ", activity_webview_url_regex_data=" + activityWebviewUrlRegexData +
            ", popup_webview_url_regex_data=" + popupWebviewUrlRegexData +
            ", popup_webview_no_back_header_regex_data=" + popupWebviewNoBackHeaderRegexData +
            ", webview_default_header_regex_data=" + webviewDefaultHeaderRegexData +
            ", video_id_regex=" + videoIdRegex +
            ", ecvip_encode_url_regex=" + ecvipEncodeUrlRegex +
            ", webview_cart_header_regex_data=" + webviewCartHeaderRegexData +
            ", webview_share_expanded_header_regex_data=" + webviewShareExpandedHeaderRegexData +
            ", login_page_regex_data=" + loginPageRegexData +
            ", webview_title_prefix_data=" + webviewTitlePrefixData +
            ", webview_title_replace_regex=" + webviewTitleReplaceRegex +
            ", activity_webview_url_special_no_back_regex_data=" + activityWebviewUrlSpecialNoBackRegexData +
            ", browser_link_mapping_data=" + browserLinkMappingData +
            ", sign_id_regex=" + signIdRegex +
            ", sign_id_mapping_data=" + signIdMappingData +
            ", promotion_order_event_id_reges=" + promotionOrderEventIdReges +
            ", list_page_id_regex=" + listPageIdRegex +
            ")"

    public companion object {
        /**
         * Indexed by element index, 29 slots. String elements hold null because the serializer
         * uses String.serializer() for them directly; list and map elements hold their
         * serializers. deserialize, serialize and childSerializers fetch slots by index and cast
         * or !! them, so slot positions must stay aligned with the descriptor order.
         */
        internal val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            ListSerializer(String.serializer()),
            MapSerializer(String.serializer(), String.serializer()),
            MapSerializer(String.serializer(), String.serializer()),
            ListSerializer(String.serializer()),
            ListSerializer(String.serializer()),
            ListSerializer(String.serializer()),
            ListSerializer(String.serializer()),
            ListSerializer(String.serializer()),
            null,
            null,
            ListSerializer(String.serializer()),
            ListSerializer(String.serializer()),
            ListSerializer(String.serializer()),
            ListSerializer(String.serializer()),
            null,
            ListSerializer(String.serializer()),
            MapSerializer(String.serializer(), MapSerializer(String.serializer(), String.serializer())),
            null,
            MapSerializer(String.serializer(), String.serializer()),
            null,
            null
        )
    }
}
