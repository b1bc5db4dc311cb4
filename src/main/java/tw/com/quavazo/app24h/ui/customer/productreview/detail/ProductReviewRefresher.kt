/*
 * Runs the same repository fetch as loadProductReview, keyed by the review item's prodId, and
 * returns the nullable tag list.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import tw.com.quavazo.shared24h.network.model.product.CommentTagsInfo

suspend fun refreshProductReview(viewModel: ProductReviewDetailViewModel): List<CommentTagsInfo>? {
    return viewModel.productRepository.fetchProductDetail(viewModel.reviewItem.prodId)
}
