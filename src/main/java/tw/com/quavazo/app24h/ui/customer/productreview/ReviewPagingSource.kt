/*
 * Loads pages of order reviews for one review tab and turns each order's items into
 * ProductReviewItemVo rows for paging. On the first page it refreshes a reference date from server
 * time, then fetches ten orders per page from the waiting or completed list. Each item's
 * editability is judged against that date and the item's expiry date. totalPages is exposed as a
 * flow, updated on each non-empty page and used to end paging. Any exception during load is
 * returned as LoadResult.Error.
 */
package tw.com.quavazo.app24h.ui.customer.productreview

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import tw.com.quavazo.app24h.ui.product.PicsVo
import tw.com.quavazo.app24h.util.DateTimeFormats
import tw.com.quavazo.app24h.util.htmlToPlainText
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.OrderClient
import tw.com.quavazo.shared24h.client.ReviewListType
import app.vo2.ItemReviewVo
import app.vo2.OrderReviewVo
import app.vo2.ReviewTagsInfoVo

class ReviewPagingSource(private val reviewType: ProductReviewTabStatusEnum) :
    PagingSource<Int, ProductReviewDataVo>() {
    private val reviewApi = OrderClient()
    private val apiClient = ApiClient()
    /**
     * This starts from the device clock so it has a value before the first load, and page 1
     * replaces it with the server's date.
     */
    private var currentDate: String = LocalDateTime.now().format(DateTimeFormats.slashDateFormat)

    val totalPages = MutableStateFlow<Int>(0)

    /**
     * Returning null makes a refresh start from key null, which load treats as page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ProductReviewDataVo>): Int? = null // Reloads from start

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductReviewDataVo> {
        return try {
            val page = params.key ?: 1

            if (page == 1) {
                // Only page 1 asks the server, so later pages reuse the date taken then, and every
                // page of one scroll is judged against the same day.
                currentDate = LocalDateTime.parse(
                    apiClient.getServerTime(),
                    DateTimeFormats.slashDateTimeFormat
                ).format(DateTimeFormats.slashDateFormat)
            }

            // WAIT_REVIEW selects the waiting list, and every other tab status selects the
            // completed list.
            val resultType = if (reviewType == ProductReviewTabStatusEnum.WAIT_REVIEW) {
                ReviewListType.WAITING
            } else {
                ReviewListType.COMPLETE
            }

            val reviewDataVo = reviewApi.fetchReviewList(type = resultType, page = page, pageSize = 10)
            val rows = reviewDataVo.rows?.filterIsInstance<OrderReviewVo>()
            val nowDate = LocalDate.parse(currentDate, DateTimeFormats.slashDateFormat)

            // An empty or missing row list ends paging in both directions and leaves totalPages at
            // its previous value.
            if (rows.isNullOrEmpty()) {
                return LoadResult.Page(
                    emptyList(),
                    prevKey = null,
                    nextKey = null
                )
            }

            totalPages.value = reviewDataVo.totalPages

            val response = rows.map {
                ProductReviewDataVo(
                    totalRow = reviewDataVo.totalRows,
                    ordId = it.ordId,
                    token = reviewDataVo.token,
                    item = it.items.filterIsInstance<ItemReviewVo>().map { item ->
                        val expiryDate = LocalDate.parse(item.expiryDate, DateTimeFormats.slashDateFormat)
                        // Only the exact status text Waiting maps to WAIT_REVIEW, and any other
                        // value is treated as already reviewed.
                        val status = if (item.status == "Waiting") {
                            ProductReviewTabStatusEnum.WAIT_REVIEW
                        } else {
                            ProductReviewTabStatusEnum.ALREADY_REVIEW
                        }

                        // A review stays modifiable only when isReviewModified is 0 and the server
                        // date is strictly before expiryDate. On the expiry day itself isBefore is
                        // false, so editing is already closed. Missing ratings become 0 and
                        // missing tags become an empty list.
                        ProductReviewItemVo(
                            status = status,
                            ordNo = item.ordNo,
                            ordId = it.ordId,
                            prodId = item.prodId,
                            prodName = item.prodName,
                            specId = item.specId,
                            specName = item.specName,
                            prodPic = item.prodPic,
                            reviewId=item.reviewId,
                            isReviewModified = item.isReviewModified,
                            isReviewCanModified = item.isReviewModified == 0 && nowDate.isBefore(expiryDate),
                            reviewsDate = item.reviewsDate,
                            expiryDate = item.expiryDate,
                            qualityLike = item.qualityLike ?: 0,
                            logisticsLike = item.logisticsLike ?: 0,
                            userComment = item.userComment?.htmlToPlainText(),
                            vendorComment = item.vendorComment?.htmlToPlainText(),
                            picture = item.picture?.map { url -> PicsVo(imgUrl = url.toString()) },
                            tagsInfo = item.tagsInfo?.filterIsInstance<ReviewTagsInfoVo>()?.map { tag ->
                                TagInfoVo(
                                    name = tag.name,
                                    content = tag.content.htmlToPlainText()
                                )
                            } ?: emptyList()
                        )
                    }
                )
            }

            // With totalPages 3, page 1 gives keys null and 2, and page 3 gives keys 2 and null.
            val prevKey = if (page == 1) null else page - 1
            val nextKey = if (page == totalPages.value) null else page + 1

            LoadResult.Page(response, prevKey = prevKey, nextKey = nextKey)
        } catch (e: Exception) {
            // Parse failures of the server time or of any item's expiryDate also land here, so one
            // unparsable item fails the whole page.
            LoadResult.Error(e)
        }
    }
}
