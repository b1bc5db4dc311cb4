/*
 * Fetches product detail for the review item's prodId from the repository and returns the tag
 * list, which may be null.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import tw.com.quavazo.shared24h.network.model.product.CommentTagsInfo

suspend fun loadProductReview(viewModel: ProductReviewDetailViewModel): List<CommentTagsInfo>? {
    return viewModel.productRepository.fetchProductDetail(viewModel.reviewItem.prodId)
}
