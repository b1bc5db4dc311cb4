/*
 * Builds the rows of a lazy list of paged coupons and can be passed directly as LazyColumn
 * content, because the class is itself a (LazyListScope) -> Unit. Rows are added in a fixed order:
 * an optional previous/next header, then a body chosen by the paging refresh state, then an
 * optional footer chosen by the append state. The body rows come from the LazyPagingItems, while
 * the empty, error and footer rows are built from the other constructor values.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import tw.com.quavazo.app24h.OrderSerialDialogHandler
import tw.com.quavazo.app24h.TestLogComposables
import tw.com.quavazo.app24h.ui.common.ProductCardLambda

class CouponListContent2(
    private val onPrevious: (() -> Unit)?,
    private val onNext: (() -> Unit)?,
    private val pagingItems: LazyPagingItems<CouponInfo>,
    private val errorMessage: String?,
    private val showFooter: Boolean,
    private val enabled: Boolean,
    private val paddingDp: Int,
    private val onRetry: (Any?) -> Unit,
    private val loadState: androidx.compose.runtime.State<Any?>,
    private val title: String,
    private val subTitle: String,
    private val buttonText: String,
    private val onButtonClick: () -> Unit,
    private val onLoadMore: (Any?) -> Unit,
    private val onRefresh: (Any?) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val previous = onPrevious
        // The header is added only when both callbacks are non-null; if either is missing, no
        // header row appears.
        if (previous != null) {
            val next = onNext
            if (next != null) {
                val header = CouponItemContent2(previous, next, enabled, paddingDp)
                lazyListScope.item { header(this) }
            }
        }
        // A refresh Error adds no body row at all. Loading adds only the loading view. Any other
        // state falls through to the content branch.
        when (pagingItems.loadState.refresh) {
            is LoadState.Error -> Unit
            is LoadState.Loading -> {
                val loadingView = TestLogComposables(errorMessage, 3)
                lazyListScope.item { loadingView(this) }
            }

            else -> {
                // The message row needs both a non-null errorMessage and at least one loaded item.
                // With zero items, the empty view below is shown instead.
                if (errorMessage != null && pagingItems.itemCount != 0) {
                    val messageView = OrderSerialDialogHandler(
                        errorMessage,
                        pagingItems,
                        onRetry,
                        loadState,
                        7
                    )
                    lazyListScope.item { messageView(this) }
                }
                // An item count of 0 shows the empty view built from title, subTitle, buttonText
                // and onButtonClick. For example, a refresh that finishes with no coupons gives
                // exactly this row.
                if (pagingItems.itemCount == 0) {
                    val emptyView = OrderSerialDialogHandler(
                        title,
                        subTitle,
                        buttonText,
                        onButtonClick,
                        6
                    )
                    lazyListScope.item { emptyView(this) }
                } else {
                    val itemCount = pagingItems.itemCount
                    // The key and content-type functions come from the paging-compose helpers
                    // without custom lambdas, so keys stay stable as pages load.
                    val key = pagingItems.itemKey()
                    val contentType = pagingItems.itemContentType()
                    val itemContent = ProductPageContent(
                        pagingItems,
                        onLoadMore,
                        onRefresh,
                        paddingDp
                    )
                    // Each index is passed to the same ProductPageContent instance, which receives
                    // the paging items and the load and refresh callbacks.
                    lazyListScope.items(itemCount, key, contentType) { index ->
                        itemContent(this, index)
                    }
                }
            }
        }
        // An append Error draws no footer. Loading adds couponPageStyle under the key
        // "LoadingView". Any other append state adds the ProductCardLambda footer under
        // "FoodView". These fixed keys must stay distinct from the coupon item keys, because lazy
        // lists reject duplicate keys.
        if (showFooter) {
            val append = pagingItems.loadState.append
            if (append !is LoadState.Error) {
                when (append) {
                    is LoadState.Loading -> {
                        lazyListScope.item(key = "LoadingView", content = couponPageStyle)
                    }

                    else -> {
                        val footer = ProductCardLambda(pagingItems, paddingDp, 2)
                        lazyListScope.item(key = "FoodView") { footer(this) }
                    }
                }
            }
        }
    }
}
