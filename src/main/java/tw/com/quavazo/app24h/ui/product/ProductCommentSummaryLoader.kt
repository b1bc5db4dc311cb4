/*
 * Loads the first page of up to 10 comments of every type, ordered best first, for the view
 * model's page. It then builds a summary holding the average rating, the total count and no more
 * than three comment rows, each with its tags mapped.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.ui.customer.productreview.TagInfoVo
import tw.com.quavazo.shared24h.client.ProductCommentOrder
import tw.com.quavazo.shared24h.client.ProductCommentType

suspend fun loadProductCommentSummary(viewModel: ProductViewModel): ProductCommentVo {
    val response = viewModel.productRepository.getProductComments(
        pageId = viewModel.pageId,
        type = ProductCommentType.TYPE_ALL,
        order = ProductCommentOrder.ORDER_BEST,
        isOnlyVenusCustomer = false,
        page = 1,
        pageSize = 10
    )

    // A null response still gives a summary, with rating 0.0, count 0 and no comments.
    return ProductCommentVo(
        totalFraction = response?.avgLikes ?: 0.0,
        totalComment = response?.total ?: 0,
        comments = response?.rows?.take(3)?.map { row ->
            ProductCommentItemVo(
                fraction = row.qualityLikes,
                maskName = row.maskName,
                userComment = row.comments.user,
                vendorComment = row.comments.vendor,
                date = row.reviewsDate,
                tagsInfo = row.tagsInfo.map { TagInfoVo(it.name, it.content) }
            )
        } ?: emptyList()
    )
}
