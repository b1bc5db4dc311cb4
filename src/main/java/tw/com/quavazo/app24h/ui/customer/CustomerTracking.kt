/*
 * Sends analytics for the customer service center. Click and placement-view events go through
 * SstEventTracker.enqueuePageEvent under the ecvip member-customer_service_center page. Impression
 * ids go to a shared SingleFetcher on a background coroutine. trackServiceEvent turns a
 * remote-config item into a feature id and a target before it enqueues the event.
 */
package tw.com.quavazo.app24h.ui.customer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.logParamsEvent
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.RemoteConfigItemVo
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.shared24h.client.SingleFetcher

object CustomerTracking {
    val seenImpressions = HashSet<String>()
    /**
     * trackImpressions and RetrySubmitImpressionsLambda both submit through this one client
     * instance.
     */
    val impressionClient: SingleFetcher = SingleFetcher()

    fun trackServiceEvent(
        placement: String,
        moduleId: String,
        item: RemoteConfigItemVo? = null,
        target: Target? = null
    ) {
        // Without an item, the feature id is empty and the event carries no target, even if a
        // target argument was passed.
        val (featureId, resolvedTarget) = if (item != null) {
            // Maps item.id to a feature id and, for some ids, a default Target. Ids are matched
            // exactly as written. Any id not listed gives an empty feature id and no default, so
            // the target comes from the URL fallbacks below.
            val (itemFeatureId, defaultTarget) = when (item.id) {
                "ppointAnnounce" -> Pair("ppointevent", null)
                "activity" -> Pair("eventall", null)
                "memberBind" -> Pair(
                    "account-binding",
                    Target(pageType = "undefined")
                )

                "notify" -> Pair(
                    "inquiry-history",
                    Target(pageType = "FAQ_NOTIFY")
                )

                "orders" -> Pair(
                    "order",
                    Target(pageType = "ecvip", pageId = "member-order-list")
                )

                "payFee" -> Pair(
                    "pidaily",
                    Target(pageType = "undefined")
                )

                "wishlist" -> Pair(
                    "track-product-list",
                    Target(pageType = "ecvip", pageId = "member-wishlist-track")
                )

                "mySubscrition" -> Pair(
                    "subscription",
                    Target(pageType = "undefined")
                )

                "announce" -> Pair(
                    "announcement-message",
                    Target(pageType = "undefined")
                )

                "allMeCard" -> Pair("allme-card", null)
                "creditCard" -> Pair("cobranded-card", null)
                "contactUs" -> Pair("contact-us", null)
                "faq" -> Pair(
                    "faq",
                    Target(pageType = "undefined")
                )

                "award" -> Pair("winneran", null)
                "rebuy" -> Pair(
                    "reorder",
                    Target(pageType = "ecvip", pageId = "member-wishlist-bought")
                )

                "lottery" -> Pair(
                    "invoice-winning",
                    Target(pageType = "undefined")
                )

                "phoneRecycle" -> Pair("phone-trade-in", null)
                "activityResgistration" -> Pair("regisevent", null)
                "browse_history" -> Pair(
                    "browsing-history",
                    Target(pageType = "ecvip", pageId = "member-wishlist-browse")
                )

                "reviews" -> Pair(
                    "review",
                    Target(pageType = "ecvip", pageId = "waiting_reviewed")
                )

                "pExchange" -> Pair("pcoin-exchange", null)

                else -> Pair("", null)
            }

            // Targets are tried in this order: the caller's target, the table default, a non-blank
            // botUrl, then a non-blank url, otherwise null. For example, id "orders" gets the
            // ecvip member-order-list target unless a target is passed. Id "award" with a blank
            // botUrl and a url set gets Target(url = url).
            val itemTarget = target ?: defaultTarget ?: item.botUrl?.takeIf { it.isNotBlank() }
                ?.let { Target(url = it) }
                ?: item.url?.takeIf {
                    it.isNotBlank()
                }?.let { Target(url = it) }

            Pair(itemFeatureId, itemTarget)
        } else {
            Pair("", null)
        }

        // moduleId is the first Feature field and the resolved feature id is the second.
        SstEventTracker.enqueuePageEvent(
            pageId = "member-customer_service_center",
            pageType = "ecvip",
            eventName = "clickButton",
            params = EventTracking(
                placement = Placement(placement),
                target = resolvedTarget,
                feature = Feature(moduleId, featureId)
            )
        )
    }

    /**
     * Logs a nav-menu button tap on the same page, with a fixed placement and feature module. It
     * sends one Slot built from featureSlot, the literal 1, "button" and buttonText.
     */
    fun trackNavMenuClick(
        featureId: String,
        buttonText: String,
        featureSlot: Int,
        target: Target
    ) {
        SstEventTracker.enqueuePageEvent(
            pageId = "member-customer_service_center",
            pageType = "ecvip",
            eventName = "clickButton",
            params = EventTracking(
                placement = Placement("member-app-nav-menu"),
                feature = Feature("feature-app-nav-menu", featureId),
                target = target,
                slots = listOf(Slot(featureSlot, 1, "button", buttonText))
            )
        )
    }

    fun trackImpressions(impressions: List<String>) {
        // An empty list returns at once, so nothing is submitted or logged.
        val validImpressions = impressions.takeIf { it.isNotEmpty() } ?: return
        // Each call gets a new IO scope, so submission is fire-and-forget. This method returns
        // without waiting, and the logging below runs whether or not submission succeeds.
        CoroutineScope(Dispatchers.IO).launch {
            impressionClient.submitAll(validImpressions)
        }
        // The RMN impressions log is written only for logged-in members and carries the list's
        // string form.
        if (AppState.isMemberLoggedIn()) {
            logParamsEvent("RMN", "impressions", "$impressions")
        }
    }

    /**
     * Reports that a placement was shown, as a viewPlacement event with no target or feature.
     */
    fun trackPlacementView(placement: String) {
        SstEventTracker.enqueuePageEvent(
            pageId = "member-customer_service_center",
            pageType = "ecvip",
            eventName = "viewPlacement",
            params = EventTracking(
                placement = Placement(placement)
            )
        )
    }
}
