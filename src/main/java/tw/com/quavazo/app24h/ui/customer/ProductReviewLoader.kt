/*
 * Fills the review popup state with the first waiting-review item whose order is not already
 * stored locally as reviewed. The waiting list and the popup title are fetched concurrently in the
 * supplied scope. Each response row is then mapped to a ProductReviewDataVo with WAIT_REVIEW
 * items. The popup state stays unchanged when there are no rows or every order is already stored.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.room.util.performBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewDataVo
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVo
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewTabStatusEnum
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewPopupState
import tw.com.quavazo.app24h.ui.product.PicsVo

internal class ProductReviewLoader(
    private val scope: CoroutineScope,
    private val viewModel: CustomerHomeViewModel,
    private val state: ReviewPopupState,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun load() {
        // Both fetches start before either is awaited, so the two network calls overlap, and a
        // failure surfaces at its await.
        val reviewDeferred = scope.async { WaitingReviewListFetcher(viewModel)() }
        val titleDeferred = scope.async { ReviewTitleFetcher(viewModel)() }
        val response = reviewDeferred.await()
        val title = titleDeferred.await()

        // This is set before the empty check, so a zero total is still written when no rows come
        // back.
        viewModel.cartCountState.value = response.totalRows

        val rows = response.rows.orEmpty()
        if (rows.isEmpty()) return

        // Read-only query of the locally stored reviewed order ids, outside a transaction
        val reviewedOrdIds = (performBlocking(viewModel.repository.database, true, false, androidx.room.w_2(7))
            as List<String>?).orEmpty()

        // Null quality or logistics likes become 0 and each picture URL is wrapped in a PicsVo,
        // while a null picture list stays null.
        val reviewDataList = rows.map { row ->
            ProductReviewDataVo(
                totalRows = response.totalRows,
                ordId = row.ordId,
                token = response.token,
                item = row.items.map { item ->
                    ProductReviewItemVo(
                        tabStatus = ProductReviewTabStatusEnum.WAIT_REVIEW,
                        ordNo = item.ordNo,
                        ordId = row.ordId,
                        prodId = item.prodId,
                        prodName = item.prodName,
                        specId = item.specId,
                        specName = item.specName,
                        prodPic = item.prodPic,
                        reviewId = item.reviewId,
                        isReviewModified = item.isReviewModified,
                        reviewsDate = item.reviewsDate,
                        expiryDate = item.expiryDate,
                        qualityLike = item.qualityLike ?: 0,
                        logisticsLike = item.logisticsLike ?: 0,
                        userComment = item.userComment,
                        vendorComment = item.vendorComment,
                        picture = item.picture?.map { PicsVo(imgUrl = it) },
                    )
                },
            )
        }

        // First order that is not yet stored as reviewed
        val pending = reviewDataList.firstOrNull { it.ordId !in reviewedOrdIds } ?: return
        // Only the first item of the chosen order is shown, together with the fetched title.
        val item = pending.item[0]
        state.reviewItem.value = item
        state.title.value = title
    }
}
