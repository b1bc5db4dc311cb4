/*
 * Logs a "click_searchresult_filter" analytics event each time a filter option is checked or
 * unchecked, and is itself a (String, Boolean) -> Unit function value so it can be handed over as
 * a click callback. Every call reads the current values of userInfo, attributeKey and
 * nodeNameState, so changes made to those states after construction show up in later events.
 * eventType picks the location_page value: 0 sends "coupon_product" and any other number sends
 * "order-event". Apart from that value, both branches build the same set of parameters.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.search.AttributeKey
import unnamed.TextUtils2

/**
 *
 * @param eventType 0->coupon_product,  else order-event
 */
class FilterClickTracker(
    owner: androidx.lifecycle.ViewModel,
    userInfo: MutableState<App24hUser>,
    val attributeKey: MutableState<AttributeKey?>,
    val nodeNameState: MutableState<String>,
    val eventType: Int,
) : (String, Boolean) -> Unit {

    /**
     * Read-only view of the user state; this class reads it but never writes it.
     */
    val userInfo: State<App24hUser> = userInfo

    override fun invoke(clickCateName: String, isChecked: Boolean) {
        when (eventType) {
            0 -> {// coupon_product
                val userId = userInfo.value.xid
                // Only AttributeKey.Brand reports "brand"; every other key, including null,
                // reports "attr".
                val locationBlock = if (attributeKey.value == AttributeKey.Brand) "brand" else "attr"
                val nodeName = nodeNameState.value
                // Starts the parameter bundle with user_id and location_page, then adds the
                // remaining keys.
                val businessMap = TextUtils2.pairStringBundle("user_id", userId, "location_page", "coupon_product")
                businessMap.putString("location_block", locationBlock)
                // The node name gets a prefix, so "Shoes" becomes "pcategory_Shoes", and an empty
                // name gives "pcategory_".
                businessMap.putString("location_node", "pcategory_$nodeName")
                businessMap.putString("name", clickCateName)
                // Sends isChecked as the text "checked" or "unchecked".
                businessMap.putString("item_name", if (isChecked) "checked" else "unchecked")
                AnalyticsTracker.logEvent2(
                    "click_searchresult_filter",
                    businessMap,
                )
            }

            else -> {// order-event
                val userId = userInfo.value.xid
                val locationBlock = if (attributeKey.value == AttributeKey.Brand) "brand" else "attr"
                val nodeName = nodeNameState.value
                val businessMap = TextUtils2.pairStringBundle("user_id", userId, "location_page", "order-event")
                businessMap.putString("location_block", locationBlock)
                businessMap.putString("location_node", "pcategory_$nodeName")
                businessMap.putString("name", clickCateName)
                businessMap.putString("item_name", if (isChecked) "checked" else "unchecked")
                AnalyticsTracker.logEvent2(
                    "click_searchresult_filter",
                    businessMap,
                )
            }
        }
    }
}
