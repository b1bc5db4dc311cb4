/*
 * Loads product comments page by page for the Paging library, one request of 10 rows per page,
 * with the sort order and picture-only flag fixed when the source is built. Each load fetches a
 * page of comments, then asks for the like status of exactly those review IDs, and merges both
 * into ProductCommentItemVo objects. Page keys are 1-based page numbers. An empty or missing
 * response ends paging with an empty page, and any exception becomes LoadResult.Error.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail

import androidx.compose.runtime.mutableStateOf
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.MutableStateFlow
import tw.com.quavazo.app24h.ui.customer.productreview.TagInfoVo
import tw.com.quavazo.app24h.ui.product.PicsVo
import tw.com.quavazo.shared24h.client.ProductCommentOrder
import tw.com.quavazo.shared24h.client.ProductCommentType
import tw.com.quavazo.shared24h.client.ProductClient

/**
 * 評論列表的 PagingSource。每頁 10 筆，依當前 [productId]、排序與「只看圖片」設定載入。
 */
class CommentPagingSource(
    private val productId: String,
    private val sortType: ProductCommentOrder,
    private val onlyPic: Boolean
) : PagingSource<Int, ProductCommentItemVo>() {
    private val repository = ProductClient()

    /** 評論總頁數 */
    private val totalCount = MutableStateFlow(0)

    /**
     * A null refresh key makes load receive a null key, which it treats as page 1, so every
     * refresh starts from the top.
     */
    override fun getRefreshKey(state: PagingState<Int, ProductCommentItemVo>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductCommentItemVo> {
        return try {
            val nextPage = params.key ?: 1
            val dataResponse = repository.fetchComments(
                productId = productId,
                reviewsType = ProductCommentType.TYPE_ALL,
                orderType = sortType,
                photo = onlyPic,
                pageId = nextPage,
                pageSize = 10
            )

            val rows = dataResponse?.rows
            // Both keys null here, so paging stops in both directions after an empty page.
            if (rows.isNullOrEmpty() || dataResponse == null) {
                return LoadResult.Page(emptyList(), null, null)
            }
            totalCount.value = dataResponse.totalPages

            // 評論 ID 清單
            val reviewIds = rows.map { it.ReviewsId }
            // 取得按讚清單
            val likeListResponse = repository.fetchLikeStatus(reviewIds)
            val comments = rows.map { row ->
                val tags = row.TagsInfo.orEmpty().map { TagInfoVo(it.Name, it.Content) }
                val images = row.Attachments.picUrls
                // likeStatus keeps the fetched value as a plain flag, while isLiked wraps the same
                // value in Compose state so the UI can change it. A missing map or a missing ID
                // counts as not liked.
                val likeStatus = likeListResponse?.getOrDefault(row.ReviewsId, false) ?: false
                val isLiked = mutableStateOf( likeListResponse?.getOrDefault(row.ReviewsId, false) ?: false)

                ProductCommentItemVo(
                    reviewId = row.ReviewsId,
                    maskName = row.MakeName ,
                    fraction = row.QualityLikes ,
                    tagsInfo = tags,
                    userComment = row.Comments.User ,
                    vendorComment = row.Comments.Vendor ,  // 商家回覆
                    spec = row.SpecName ,
                    like = row.Likes ,
                    date = row.ReviewsDate,
                    isLikeClick = isLiked,
                    isLikeAlreadyClick = likeStatus,
                    imgList = images

                )
            }

            // 分頁 key（最後一頁 nextKey 為 null）
            val prevKey = if (nextPage == 1) null else nextPage - 1
            // Example: with totalPages 3, page 1 gives prev null and next 2, and page 3 gives prev
            // 2 and next null.
            val nextKey = if (nextPage == dataResponse?.totalPages) null else nextPage + 1

            LoadResult.Page(
                comments, prevKey, nextKey
            )
        } catch (e: Exception) {
            // A failure in either request, including the like lookup, turns the whole page into an
            // error.
            LoadResult.Error(e)
        }
    }

}
