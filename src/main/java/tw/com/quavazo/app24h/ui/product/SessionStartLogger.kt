/*
 * Sends one session_start event for each meta rule that has a session_start conversion with a
 * nonblank Android link id. Nothing is sent when htmlData or its meta is null.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.service.event.EventTracker2
import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataVo

class SessionStartLogger(
    private val htmlData: ProductOtherDataVo?,
    private val viewModel: ProductViewModel
) {
    operator fun invoke() {
        htmlData ?: return
        // 追蹤 session_start 事件
        htmlData.meta?.let { meta ->
            for (rule in meta.marcoMatchInfo) {
                // Only the first match in each rule is used, so one rule sends at most one event,
                // and two matching rules send two.
                val sessionStartConversion = rule.conversion.firstOrNull {
                    it.type == "session_start" && !it.linkIdAndroid.isBlank()
                }

                if (sessionStartConversion != null) {
                    // gclid comes from viewModel.keyword, and value is fixed at 1.
                    EventTracker2.trackEvent(
                        context = viewModel.context,
                        eventName = "session_start",
                        parameters = mapOf(
                            "gclid" to viewModel.keyword,
                            "value" to 1,
                            "link_id" to sessionStartConversion.linkIdAndroid
                        )
                    )
                }
            }
        }
    }
}
