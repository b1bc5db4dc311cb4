package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import tw.com.quavazo.app24h.CommentItemAction
import tw.com.quavazo.app24h.ui.customer.scanner.ScannerCallbacks
import tw.com.quavazo.app24h.ui.product.ProductActionLambda
import tw.com.quavazo.app24h.ui.product.commentDetail.CommentItem
import tw.com.quavazo.app24h.ui.product.commentDetail.CommentSortHeader
import tw.com.quavazo.app24h.ui.product.commentDetail.ProductCommentItemVo
import tw.com.quavazo.app24h.ui.product.commentDetail.SortType

/**
 * One row of a paged comment list. Index 0 also carries the sort header, and image and "more" taps
 * are routed through handlers that write into the passed preview and report state.
 */
@Composable
fun ColumnScope.CommentCardContent(
    index: Int,
    sortType: SortType,
    useAlternateSort: Boolean,
    comment: ProductCommentItemVo,
    scope: androidx.compose.runtime.State<Any?>,
    onCommentAction: (ProductCommentItemVo) -> Unit,
    onReport: (ProductCommentItemVo, String) -> Unit,
    pagingItems: LazyPagingItems<ProductCommentItemVo>,
    showSortSheet: MutableState<Boolean>,
    selectedImageIndex: MutableIntState,
    previewComment: MutableState<ProductCommentItemVo?>,
    showImagePreview: MutableState<Boolean>,
    reportComment: MutableState<ProductCommentItemVo?>
) {
    // The sort header is only shown above the first comment
    if (index == 0) {
        val onSortClick = remember { ProductActionLambda(showSortSheet, 26) }
        CommentSortHeader(
            if (sortType != SortType.BEST) if (useAlternateSort) 2 else 1 else 0,
            onSortClick
        )
    }
    // Keyed on comment so a row reused for a different comment does not keep a handler bound to
    // the previous one.
    val onImageClick = remember(comment) {
        ScannerCallbacks(comment, selectedImageIndex, previewComment, showImagePreview, 7)
    }
    // Keyed on everything the handler captures except reportComment, which is a state holder
    // written when the action runs.
    val onMoreClick = remember(scope, comment, onCommentAction, onReport) {
        CommentItemAction(comment, onCommentAction, onReport, scope, reportComment)
    }
    // The last flag is false only for the final loaded item, so with itemCount 5, index 4 gets
    // false and indexes 0 to 3 get true.
    CommentItem(comment, onImageClick, onMoreClick, index != pagingItems.itemCount - 1)
}
