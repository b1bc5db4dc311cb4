/*
 * Sends RMN banner tracking lists through HomeClientHolder.client.submitAll, and logs each
 * submitted list with logParamsEvent when a member is logged in. A view event sends impressions
 * and then viewableImpressions; any other call sends clicks.
 */
package tw.com.quavazo.app24h.ui.home

import tw.com.quavazo.app24h.logParamsEvent
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.ui.home.fixed.RmnBannerVo
import tw.com.quavazo.shared24h.util.AppLogger

suspend fun RmnImpressionLogger(isViewEvent: Boolean, rmnBanner: RmnBannerVo) {
    try {
        if (isViewEvent) {
            val impressions = rmnBanner.impressions
            HomeClientHolder.client.submitAll(impressions)
            // The event log is written only after submitAll returns, so a throw from submitAll
            // skips it.
            if (AppState.isMemberLoggedIn()) {
                logParamsEvent(
                    eventMode = "RMN",
                    eventMsg0 = "impressions",
                    eventMsg1 = impressions.toString()
                )
            }

            val viewableImpressions = rmnBanner.viewableImpressions
            HomeClientHolder.client.submitAll(viewableImpressions)
            if (AppState.isMemberLoggedIn()) {
                logParamsEvent(
                    eventMode = "RMN",
                    eventMsg0 = "viewableImpressions",
                    eventMsg1 = viewableImpressions.toString()
                )
            }
        } else {
            // The click path logs under the name clickImpressions rather than clicks.
            val clicks = rmnBanner.clicks
            HomeClientHolder.client.submitAll(clicks)
            if (AppState.isMemberLoggedIn()) {
                logParamsEvent(
                    eventMode = "RMN",
                    eventMsg0 = "clickImpressions",
                    eventMsg1 = clicks.toString()
                )
            }
        }
    } catch (e: Exception) {
        // Any exception from sending or logging is caught here and logged under HomeAnalytics's
        // class name, so the caller never sees it. A failure while sending impressions also skips
        // viewableImpressions.
        AppLogger.logError(HomeAnalytics::class.java.simpleName, null, e)
    }
}
