/*
 * Takes the ranking type of the pager's current page and writes it into the view model's keyword
 * when it differs from the selected type. It then logs a Firebase screen event and queues an SST
 * pageView event. Both events carry that keyword.
 */
package tw.com.quavazo.app24h.ui.collection

import android.os.Bundle
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.FirebaseEventTracking
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.common.TabItemVo

/**
 * 銷售排行 pager 切換頁面時：
 * 1. 目前頁面的排行類型與 selected 不同時，更新 keyword
 * 2. 送出 Firebase screen 與 SST pageView 事件
 */
class SalesRankingTrackLambda(
    private val pagerState: androidx.compose.foundation.pager.PagerState,
    private val salesRankingViewModel: CollectionViewModel,
    private val rankingTypes: androidx.compose.runtime.State<List<TabItemVo>>,
    private val selectedRankingType: androidx.compose.runtime.State<String>
) {
    operator fun invoke() {
        // currentPage must be a valid index into rankingTypes. An empty list throws here.
        val newKeyword = rankingTypes.value[pagerState.currentPage].itemId
        if (newKeyword != selectedRankingType.value) {
            salesRankingViewModel.keyword.value = newKeyword
        }
        val screenName = FirebaseEventTracking.EventEnum.SCREEN.value
        val bundle = Bundle()
        // Keyword "day" yields the screen name "hotsale_day". The SST pageType below uses an
        // upper-case prefix, "HOTSALE_day".
        bundle.putString(FirebaseEventTracking.ScreenParamEnum.NAME.paramName, "hotsale_$newKeyword")
        // The remaining screen parameters are sent as empty strings rather than left out.
        bundle.putString(FirebaseEventTracking.ScreenParamEnum.SIGN.paramName, "")
        bundle.putString(FirebaseEventTracking.ScreenParamEnum.REGION.paramName, "")
        bundle.putString(FirebaseEventTracking.ScreenParamEnum.STORE.paramName, "")
        bundle.putString(FirebaseEventTracking.ScreenParamEnum.PRODUCT.paramName, "")
        // Both events fire even when the keyword did not change.
        AnalyticsTracker.logEvent(screenName, bundle)
        SstEventTracker.enqueueEvent("pageView", mapOf("pageType" to "HOTSALE_$newKeyword", "pageId" to "", "pageName" to ""))
    }
}
