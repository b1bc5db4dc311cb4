/*
 * Opens a URL through the web view route after enqueuing a clickButton tracking event whose target
 * is that URL. A blank URL causes neither tracking nor navigation.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.WebViewDest
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.Target

private fun navigateToUrl(url: String, onNavigateTo: (NavRoute) -> Unit) {
            // isNotBlank rejects both empty and whitespace-only text, so "  " skips every step.
            if (url.isNotBlank()) {
                val target = Target(url)
                val placement = Placement("prod-app-order-info_model")
                val feature = Feature("feature-app-order-event-info-modal", "register")
                // The placement and source page match promoEventNavigate; only the second feature
                // value differs, register instead of go-to-event-market.
                SstEventTracker.enqueueTypedEvent(
                    sourcePage = "prod",
                    typeEvent = "clickButton",
                    eventTracking = EventTracking(
                        placement = placement,
                        target = target,
                        feature = feature
                    )
                )
                // Navigation follows the enqueue and passes the url unchanged under the url key.
                onNavigateTo(
                    WebViewDest.buildDestination(
                        args = mapOf("url" to url),
                    ),
                )
            }
        }
