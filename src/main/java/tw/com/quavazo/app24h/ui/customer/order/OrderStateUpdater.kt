/*
 * Serves as a two-argument callback whose behaviour is fixed by the mode number given at
 * construction. Each branch casts its untyped arguments and works on three shared states. Modes 0
 * and 1 store both arguments and then set the third state to true. Mode 2 stores a flag and may
 * send a navigation tracking event. Any other mode stores a string and resets the other two
 * states.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeClosingStatusEnum
import tw.com.quavazo.app24h.ui.home.HomeAnalytics

// Writes its two arguments into the held states; mode selects which handler runs.
class OrderStateUpdater(private val mode: Int, private val firstState: MutableState<Any?>, private val secondState: MutableState<Any?>, private val thirdState: MutableState<Any?>) : (Any, Any) -> Unit {
    override fun invoke(p1: Any, p2: Any) {
        when (mode) {
            0 -> {
                val type = p1 as InstallType
                // NamedWarehouseType maps to Installation, and every other install type maps to
                // QuickSet.
                firstState.value = if (type is NamedWarehouseType) LightBoxType.Installation else LightBoxType.QuickSet
                secondState.value = p2 as Int
                thirdState.value = true
            }
            1 -> {
                firstState.value = p1 as SubscribeClosingStatusEnum
                secondState.value = p2 as List<*>
                thirdState.value = true
            }
            // In this mode the second and third states are only read, as the selected road sign id
            // and the list of tab items. They must already hold a String and a List of TabItemVo,
            // or the casts throw.
            2 -> {
                firstState.value = p1 as Boolean
                // The second argument only decides whether tracking happens; the expand or
                // collapse label comes from the first argument.
                if (p2 as Boolean) {
                    val selectedRoadSign = secondState.value as String
                    val roadSigns = thirdState.value as List<*>
                    HomeAnalytics.pageInfoOf(
                        roadSigns.firstOrNull { (it as TabItemVo).itemId == selectedRoadSign } as TabItemVo?
                    ).let { trackingData ->
                        EventTracking(
                            placement = Placement("header-app-navigation"),
                            feature = Feature(
                                "feature-app-navigation-global",
                                "navigation-collapse-toggle",
                                if (p1) "expand" else "collapse"
                            )
                        ).let {
                            SstEventTracker.enqueuePageEvent(
                                pageId = trackingData.pageId,
                                pageType = trackingData.pageType,
                                actionName = "clickButton",
                                eventTracking = it
                            )
                        }
                    }
                }
            }
            else -> {
                firstState.value = p1 as String
                p2 as String
                secondState.value = ""
                thirdState.value = false
            }
        }
    }
}
