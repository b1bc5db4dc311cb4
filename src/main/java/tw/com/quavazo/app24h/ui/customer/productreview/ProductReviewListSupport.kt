package tw.com.quavazo.app24h.ui.customer.productreview

import android.os.Bundle
import tw.com.quavazo.app24h.navigation.ProductReviewRoute
import tw.com.quavazo.app24h.service.event.SSTEventTrackingVo
import tw.com.quavazo.app24h.service.event.SstEventTracker

// The names the review list screen (ProductReviewComposables) uses for the review classes.

/** The view model of the review list. */
typealias ProductReviewViewModel = ProductReViewViewModel

/** The review reward campaign shown on the waiting tab. */
typealias ProductReviewRewardVo = RewardInfoVo

/** Whether the campaign runs, so its banner shows. */
val RewardInfoVo.enabled: Boolean
    get() = isActive

/** The name of the order's first product (an order card is titled by it). */
val ProductReviewDataVo.productName: String
    get() = item.firstOrNull()?.prodName ?: ""

/** The id of the order's first product. */
val ProductReviewDataVo.productId: String
    get() = item.firstOrNull()?.prodId ?: ""

/** The addresses of the pictures of the order's reviews, in order. */
val ProductReviewDataVo.images: List<String>
    get() = item.flatMap { it.picture.orEmpty() }.map { it.imgUrl }.filter { it.isNotBlank() }

/** Reports the review page's tab [page] (0 waiting, else complete) as a page view, as ReviewPageEventTracker does. */
suspend fun SSTEventTrackingVo.sendTabEvent(page: Int) {
    val pageType = if (page == 0) "waiting_reviewed" else "complete_reviewed"
    SstEventTracker.sendPageView(ProductReviewRoute.productReviewRoute.route, Bundle().apply { putString("pageType", pageType) }, this)
}

/** The review list's empty state for [tabStatus]: its picture, texts and button ([onButtonClick]). */
@androidx.compose.runtime.Composable
fun ProductReviewEmptyView(hasReview: Boolean, tabStatus: ProductReviewTabStatusEnum, onButtonClick: () -> Unit) {
    ReviewEmptyStateContent(tabStatus, hasReview, onButtonClick).invoke()
}
