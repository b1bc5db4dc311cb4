package tw.com.quavazo.app24h.ui.customer.subscribe

import kotlinx.serialization.Serializable

/**
 * Only closingStatus has a default, so JSON that omits it decodes to DEFAULT; every other field
 * must be present.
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
    val closingStatus: SubscribeClosingStatusEnum = SubscribeClosingStatusEnum.DEFAULT,
    val optionRecycleUrl: String,
    val optionBuyoutUrl: String,
    val optionExtendUrl: String,
    val isSub: Boolean,
    val subStoreUrl: String
)
