/*
 * Handles taps on road sign promotions: each tap logs a select_promotion event for the tapped
 * item, then resolves its URL into a NavigationVo and passes it to onClick. The instance is itself
 * the (item, index) callback, so the eventType fixed at construction decides how the untyped item
 * is cast and which location_id suffix is used.
 */
package tw.com.quavazo.app24h.ui.home.roadsign

import android.os.Bundle
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.home.auto.BoxingDayItemVo

/**
 * The item passed to invoke must match eventType: BannerVo for any non-zero type and
 * BoxingDayItemVo for 0; a null or other type makes the cast throw.
 */
class RoadSignClickTracker(
    private val onClick: (NavigationVo) -> Unit,
    private val userVo: App24hUser?,
    private val roadSignId: String,
    private val eventType: Int // 0: brand focus, 1: hero banner, otherwise: six banner
) : Function2<Any?, Int, Unit> {

    /**
     * Shorthand for the brand focus case: eventType defaults to 0, and roadSignId comes before
     * userVo here, the reverse of the primary constructor's order.
     */
    constructor(onClick: (NavigationVo) -> Unit, roadSignId: String, userVo: App24hUser?) :
        this(onClick, userVo, roadSignId, 0)

    override fun invoke(p1: Any?, p2: Int) {
        // Branch order matters: eventType 1 is tested first, so the second branch takes every
        // other non-zero value, such as 2 or -1, leaving only 0 for the else branch.
        when {
            eventType == 1 -> {
                val banner = p1 as BannerVo
                val index = p2
                val bannerUrl = banner.bannerUrl
                val params = Bundle().apply {
                    putString("user_id", userVo?.xid)
                    putString("location_page", "sign")
                    putParcelableArrayList(
                        "items",
                        arrayListOf(Bundle().apply {
                            putString("creative_name", bannerUrl)
                            // index is 0-based, so a tap on the first banner reports slot1.
                            putString("creative_slot", "slot${index + 1}")
                            putString("location_id", "sign_${roadSignId}_hero_banner")
                        })
                    )
                }
                AnalyticsTracker.logEvent("select_promotion", params)
                // The event is logged before the URL is resolved, so the tap is still recorded if
                // resolving it or onClick throws.
                val outUrl = NavigationState.requestBlocking(bannerUrl)
                onClick(outUrl)
            }
            eventType != 0 -> {
                val banner = p1 as BannerVo
                val index = p2
                val bannerUrl = banner.bannerUrl
                val params = Bundle().apply {
                    putString("user_id", userVo?.xid)
                    putString("location_page", "sign")
                    putParcelableArrayList(
                        "items",
                        arrayListOf(Bundle().apply {
                            putString("creative_name", bannerUrl)
                            putString("creative_slot", "slot${index + 1}")
                            putString("location_id", "sign_${roadSignId}_six_banner")
                        })
                    )
                }
                AnalyticsTracker.logEvent("select_promotion", params)
                val outUrl = NavigationState.requestBlocking(bannerUrl)
                onClick(outUrl)
            }
            else -> {
                val banner = p1 as BoxingDayItemVo
                val index = p2
                // Brand focus items supply brandUrl instead of bannerUrl; it serves both as
                // creative_name and as the navigation target.
                val brandUrl = banner.brandUrl
                val params = Bundle().apply {
                    putString("user_id", userVo?.xid)
                    putString("location_page", "sign")
                    putParcelableArrayList(
                        "items",
                        arrayListOf(Bundle().apply {
                            putString("creative_name", brandUrl)
                            putString("creative_slot", "slot${index + 1}")
                            putString("location_id", "sign_${roadSignId}_brand_focus")
                        })
                    )
                }
                AnalyticsTracker.logEvent("select_promotion", params)
                val outUrl = NavigationState.requestBlocking(brandUrl)
                onClick(outUrl)
            }
        }
    }
}
