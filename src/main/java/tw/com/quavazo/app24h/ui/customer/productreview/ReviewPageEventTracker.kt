/*
 * Sends a page-view event for the product review route, tagged with which pager page is showing
 * when track is called.
 */
package tw.com.quavazo.app24h.ui.customer.productreview

import android.os.Bundle
import androidx.compose.foundation.pager.PagerState
import tw.com.quavazo.app24h.navigation.ProductReviewRoute
import tw.com.quavazo.app24h.service.event.SSTEventTrackingVo
import tw.com.quavazo.app24h.service.event.SstEventTracker

/**
 * 頁面追蹤
 */
class ReviewPageEventTracker(
        private val pagerState: PagerState,
        private val sstEventTrackingVo: SSTEventTrackingVo
) {
    suspend fun track() {
        // Page 0 is reported as waiting_reviewed and any other page as complete_reviewed.
        val pageType = if (pagerState.currentPage == 0) "waiting_reviewed" else "complete_reviewed"
        SstEventTracker.sendPageView(
                ProductReviewRoute.productReviewRoute.route,
                Bundle().apply { putString("pageType", pageType) },
                sstEventTrackingVo
        )
    }
}
