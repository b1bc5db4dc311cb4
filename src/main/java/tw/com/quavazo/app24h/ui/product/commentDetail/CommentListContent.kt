/*
 * Builds the comment list's lazy content. It adds a rating summary header, then one card per
 * paging slot, then a footer only when appending is idle. None of the state or callbacks are used
 * here: they are passed unchanged to each ReviewItemContent row and to the footer, so the caller
 * owns every mutable state.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail

import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey

class CommentListContent<T : ProductCommentItemVo>(
    private val pagingItems: androidx.paging.compose.LazyPagingItems<T>,
    private val totalFraction: Double,
    private val totalComment: Int,
    private val fraction: FractionVo,
    private val spacing: Long,
    private val summaryContent: (T, Int, Long) -> Unit,
    private val keyPrefix: Int,
    private val sortType: SortType,
    private val onlyPic: Boolean,
    private val listState: androidx.compose.runtime.State<Any>,
    private val reviewContent: (Any?) -> Unit,
    private val actionHandler: (String, Boolean) -> Unit,
    private val pendingState: androidx.compose.runtime.MutableState<Boolean>,
    private val itemState: androidx.compose.runtime.MutableIntState,
    private val indexState: androidx.compose.runtime.MutableState<Int>,
    private val likeState: androidx.compose.runtime.MutableState<Boolean>,
    private val clickState: androidx.compose.runtime.MutableState<Boolean>
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {

    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        scope.item {
            ProgressBar(this@CommentListContent.totalFraction, this@CommentListContent.totalComment, this@CommentListContent.fraction)
        }
        // itemCount can count slots that are not loaded yet. For those slots ReviewItemContent
        // finds a null item and renders nothing, so the count and key lambdas still line up with
        // the index.
        val itemCountSize = pagingItems.itemCount
        // The item index passed to the row is the paging index; the header item before it does not
        // shift it.
        scope.items(
            count = itemCountSize,
            key = pagingItems.itemKey(),
            contentType = pagingItems.itemContentType()
        ) { index ->
            ReviewItemContent(
                pagingItems = pagingItems,
                spacing = spacing,
                summaryContent = summaryContent,
                keyPrefix = keyPrefix,
                sortType = sortType,
                onlyPic = onlyPic,
                listState = listState,
                reviewContent = reviewContent,
                actionHandler = actionHandler,
                itemState = itemState,
                indexState = indexState,
                likeState = likeState,
                clickState = clickState,
                pendingState = pendingState,
                index = index
            )
        }
        // 列表尾端狀態不屬於這兩種時才顯示頁尾
        val append = pagingItems.loadState.append
        // Loading and Error are both left out, so a NotLoading append, for example after the last
        // page, is the only case that shows the footer.
        if (append !is androidx.paging.LoadState.Error && append !is androidx.paging.LoadState.Loading) {
            // The footer gets a fixed string key so its identity stays stable across
            // recompositions.
            scope.item(key = "FoodView") {
                CommentFootView(pagingItems, keyPrefix, sortType, onlyPic, pendingState)
            }
        }
    }
}
