/*
 * Holds one subscribed order item as decoded by kotlinx.serialization, with its identifiers,
 * amounts, a date range, a closing status and the URLs for its follow-up options.
 */
package tw.com.quavazo.app24h.ui.customer.subscribe

import kotlinx.serialization.Serializable

/**
 * The generated serializer treats closingStatus as optional and falls back to DEFAULT, while every
 * other property must be present in the input.
 */
@Serializable
data class SubscribeItemVo(
    val ordId: String,
    val itemName: String,
    val itemPic: String,
    val serialNo: String,
    val amt: Int,
    val cnt: Int,
    val startDate: String,
    val endDate: String,
    @JvmField
    val closingStatus: SubscribeClosingStatusEnum = SubscribeClosingStatusEnum.DEFAULT,
    @JvmField
    val optionRecycleUrl: String,
    @JvmField
    val optionBuyoutUrl: String,
    @JvmField
    val optionExtendUrl: String,
    val isSub: Boolean,
    val subStoreUrl: String
)
