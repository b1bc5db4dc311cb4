package tw.com.quavazo.app24h.ui.customer.productreview.detail

import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVo
import tw.com.quavazo.shared24h.client.OrderClient
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.network.model.order.review.CommentRequest
import tw.com.quavazo.shared24h.network.model.product.CommentTagsInfo

// The calls the review detail pieces make on the clients, over the clients' APIs.

/** The name ProductReviewRequestSerializer gives the submit result. */
typealias RequestVo = ProductReviewRequestVo

/** Posts the member's new review ([OrderApi.submitReviewComment]); the generic reply. */
suspend fun OrderClient.postReview(request: CommentRequest): Any? = orderApi.submitReviewComment(request)

/** Changes the review [reviewId] ([OrderApi.postReviewComment]); the generic reply. */
suspend fun OrderClient.submitReview(reviewId: String, request: CommentRequest): Any? = orderApi.postReviewComment(reviewId, request)

/** Uploads the review pictures [files] (upload name -> encoded content) with the list's [token]; the new pictures' ids. */
suspend fun OrderClient.fetchOrderGroups(token: String, files: Map<String, Any>): List<String> =
    orderApi.uploadReviewAttachment(token, files)

/** The review tags the product [prodId] offers (name and hint), null when they can't be loaded. */
suspend fun ProductRepository.fetchProductDetail(prodId: String): List<CommentTagsInfo>? =
    getProductApi().fetchProductCommentHint(prodId)?.tags

/** 1 when the review was changed once already (it can't be changed again), 0 when not, null for no review. */
val ProductReviewItemVo.reviewModified: Int?
    get() = isReviewModified

/** Loads the review reward campaign into the view model's submit result slot. */
suspend fun fetchReviewDetail(viewModel: ProductReviewDetailViewModel) {
    ReviewDetailFetcher(viewModel).fetch()
}
