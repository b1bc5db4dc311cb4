/*
 * Builds a CommentRequest from the edited EvaluateVo and the review item, then sends it as an edit
 * or a new review depending on isEdit.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import android.net.Uri
import tw.com.quavazo.shared24h.network.model.order.review.CommentRequest
import tw.com.quavazo.shared24h.network.model.order.review.ReviewTagsInfo

class ReviewSubmitter(
    private val currentState: EvaluateVo,
    private val viewModel: ProductReviewDetailViewModel,
    private val tagsInfo: List<ReviewTagsInfo>
) {
    suspend fun submit() = run {
        // Each photo is reduced to an id. This is the id query parameter if there is one, else the
        // text after "id=", cut at "&" and after the last slash. A bare id such as "abc", as the
        // loader stores it, passes through unchanged, and blank results are dropped.
        val fileUrls = currentState.photoList.value.mapNotNull { photo ->
            val fileName = Uri.parse(photo).getQueryParameter("id")
                ?: photo.substringAfter("id=", photo).substringBefore("&").substringAfterLast("/")
            fileName.takeIf { it.isNotBlank() }
        }

        val item = viewModel.reviewItem
        val payload = CommentRequest(
            ordId = item.ordId,
            ordNo = item.ordNo,
            quality = currentState.quality.intValue,
            logistics = currentState.logistics.intValue,
            picture = fileUrls,
            comments = currentState.comments.value,
            tagsInfo = tagsInfo,
            token = viewModel.mutableAdditionalText.value,
        )

        if (currentState.isEdit.value) {
            // An edit whose reviewId is null is sent with an empty id.
            val reviewId = item.reviewId ?: ""
            viewModel.orderClient.submitReview(reviewId, payload)
        } else {
            viewModel.orderClient.postReview(payload)
        }
    }
}
