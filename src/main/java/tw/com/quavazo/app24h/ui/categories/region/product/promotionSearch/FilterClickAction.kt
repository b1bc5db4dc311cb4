/*
 * Handles a filter click by caseIndex: case 0 logs through PromotionSearchViewModel.logFilterClick
 * and raises a flag, while the other cases log a click_searchresult_filter analytics event whose
 * location_page is coupon_product for 1 and order-event for anything else. The two state holders
 * change meaning by case: in case 0 attrNameState holds a ProductUiState and attrTypeState
 * receives a Boolean, elsewhere they hold the attribute name String and its AttributeKey.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.categories.region.product.ProductUiState
import tw.com.quavazo.app24h.ui.search.AttributeKey

internal class FilterClickAction(
    viewModel: ViewModel,
    private val userSessionState: MutableState<App24hUser>,
    private val attrNameState: MutableState<Any?>,
    private val attrTypeState: MutableState<Any?>,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // storeId comes from casting attrNameState to ProductUiState; any other value type
                // throws ClassCastException.
                PromotionSearchViewModel.logFilterClick(userSessionState.value.xid, "filter", "", (attrNameState.value as ProductUiState).storeId)
                // Writing true into attrTypeState is the only state change this handler makes.
                attrTypeState.value = true
            }
            1 -> {
                val xID = userSessionState.value.xid
                val attrTxt: String = attrNameState.value as String
                val attrMode: AttributeKey = attrTypeState.value as AttributeKey
                AnalyticsTracker.logEvent2(
                    eventName = "click_searchresult_filter",
                    params =
                        pairStringBundle(
                                "user_id",
                                xID,
                                "location_page",
                                "coupon_product",
                            )
                            .apply {
                                // Brand clicks report both block and node as brand; any other key
                                // reports attr and attr_ plus the name, e.g. name Color gives
                                // location_node attr_Color.
                                putString("location_block", if (attrMode == AttributeKey.Brand) "brand" else "attr")
                                putString("location_node", if (attrMode != AttributeKey.Brand) "attr_$attrTxt" else "brand")
                                putString("name", attrTxt)
                                // item_name is fixed to close for every click logged in cases 1
                                // and above.
                                putString("item_name", "close")
                            },
                )
            }
            else -> {
                val xID = userSessionState.value.xid
                val attrTxt: String = attrNameState.value as String
                val attrMode: AttributeKey = attrTypeState.value as AttributeKey
                AnalyticsTracker.logEvent2(
                    eventName = "click_searchresult_filter",
                    params =
                        pairStringBundle(
                                "user_id",
                                xID,
                                "location_page",
                                "order-event",
                            )
                            .apply {
                                putString("location_block", if (attrMode == AttributeKey.Brand) "brand" else "attr")
                                putString("location_node", if (attrMode != AttributeKey.Brand) "attr_$attrTxt" else "brand")
                                putString("name", attrTxt)
                                putString("item_name", "close")
                            },
                )
            }
        }
    }
}
