/*
 * Holds ad-placement settings as one serializable value: a space id and an ad group type string
 * per placement, integer position lists for the keyword and recommend placements, a feed id and
 * two flags.
 */
package app.rmn.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so plugin decoding treats each key as optional and keeps the
 * default when a key is absent; the keyword position list has eight entries and each recommend
 * list has six.
 */
@Serializable
data class RMNConfig(
    val keywordSpaceId: String = "YOUR_KEYWORD_SPACE_ID",
    val bannerHomeSpaceId: String = "YOUR_BANNER_HOME_SPACE_ID",
    val recommendHomeSpaceId: String = "YOUR_RECOMMEND_HOME_SPACE_ID",
    val sponsoredBrandStoreSpaceId: String = "YOUR_SPONSORED_BRAND_STORE_SPACE_ID",
    val recommendStoreSpaceId: String = "YOUR_RECOMMEND_STORE_SPACE_ID",
    val recommendCustomerCenterSpaceId: String = "YOUR_RECOMMEND_CUSTOMER_CENTER_SPACE_ID",
    val recommendProductPageSpaceId: String = "YOUR_RECOMMEND_PRODUCT_PAGE_SPACE_ID",
    val keywordAdGroupType: String = "0",
    val bannerHomeAdGroupType: String = "0",
    val recommendHomeAdGroupType: String = "0",
    val recommendStoreAdGroupType: String = "0",
    val sponsoredBrandStoreAdGroupType: String = "0",
    val recommendCustomerCenterAdGroupType: String = "0",
    val recommendProductPageAdGroupType: String = "0",
    val keywordRmnPosition : List<Int> = listOf(1, 4, 6, 7, 11, 14, 16, 17),
    val recommendHomeRmnPosition : List<Int> = listOf(1, 2, 3, 4, 5, 6),
    val recommendStoreRmnPosition : List<Int> = listOf(1, 2, 3, 4, 5, 6),
    val recommendCustomerCenterRmnPosition: List<Int> = listOf(1, 4, 6, 7, 11, 14),
    val recommendProductPageRmnPosition : List<Int> = listOf(1, 4, 6, 7, 11, 14),
    val feedId: String = "YOUR_FEED_ID",
    val enableRmnEvent: Boolean = true,
    val demo: Boolean = false
)
