/*
 * Runs one of thirteen actions behind a single no-argument function object: indices 0 through 11
 * each have their own branch, and any other index falls to a last branch that reads web view
 * content. Each branch casts the captured source with `as`, so the caller must pair each index
 * with an object of the matching type, or invoke throws ClassCastException. Some branches change
 * state and return Unit. Others return a computed value: a flag, a key string, a Compose state
 * holder or a paging source.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.vo2.RefundProdVo
import tw.com.quavazo.app24h.ui.categories.region.active.RegionListSinkLambda
import tw.com.quavazo.app24h.ui.categories.region.active.RegionProductPagingSource
import tw.com.quavazo.app24h.ui.customer.productreview.detail.EvaluateVo
import tw.com.quavazo.app24h.ui.customer.scanner.ScannerViewModel
import tw.com.quavazo.app24h.ui.history.SimilarProductPopupActions
import tw.com.quavazo.app24h.ui.home.HomeViewModel
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowStyle2Vo
import tw.com.quavazo.app24h.ui.product.PopupState
import tw.com.quavazo.app24h.ui.product.commentDetail.CommentDetailViewModel
import tw.com.quavazo.app24h.ui.product.commentDetail.CommentPagingSource
import tw.com.quavazo.app24h.ui.product.commentDetail.ProductCommentUiState
import tw.com.quavazo.app24h.ui.product.commentDetail.SortType
import tw.com.quavazo.app24h.ui.product.recommend.RecommendGuess
import tw.com.quavazo.app24h.ui.product.recommend.RecommendPagingSource
import tw.com.quavazo.app24h.ui.product.recommend.RecommendViewModel
import tw.com.quavazo.app24h.ui.webview.WebViewSource
import tw.com.quavazo.app24h.ui.webview.WebViewState
import tw.com.quavazo.shared24h.client.ProductCommentOrder

// Shared no-argument callbacks; fieldIndex picks the action run on source.
class CancelRefundActionLambda(
    val source: Any?,
    val fieldIndex: Int,
) : Function0<Any?> {
    /**
     * Copies the property into a local so each branch casts a single stable value.
     */
    override fun invoke(): Any? {
        val source = source
        return when (fieldIndex) {
            0 -> {
                val product = source as RefundProdVo
                // A null cancelStatus becomes "", which never equals "Cancelable", so the result
                // is false.
                val cancelStatus = product.cancelStatus ?: ""
                val saleType = product.saleType
                // True only for a cancelable product whose saleType is none of the three gift
                // types; a null saleType passes all three checks. Example: "Cancelable" with
                // "ActGift" gives false.
                cancelStatus == "Cancelable" && saleType != "ActGift" && saleType != "FirstGift" &&
                    saleType != "CheckoutGift"
            }
            1 -> {
                (source as CancelRefundViewModel).isDialogShown.value = false
                Unit
            }
            2 -> {
                (source as EvaluateVo).isVisible.value = true
                Unit
            }
            3 -> {
                val vm = source as ScannerViewModel
                // Builds a new paging source from the current keyword, stores it on the view model
                // and returns it; a null or non-String keyword makes the cast throw.
                RegionProductPagingSource(
                    vm.keyword.value as String,
                    RegionListSinkLambda(2, null),
                ).also { vm.pagingSource = it }
            }
            4 -> {
                // Maps the pager tab to a key: page 0 is tracking, page 1 is bought, and any other
                // page, such as 2, falls to view.
                when ((source as androidx.compose.foundation.pager.PagerState).currentPage) {
                    0 -> "tracking_product"
                    1 -> "bought_product"
                    else -> "view_product"
                }
            }
            5 -> {
                (source as SimilarProductPopupActions).onAction.invoke()
                Unit
            }
            6 -> {
                val vm = source as HomeViewModel
                // The guide flag is written on the IO dispatcher, so invoke returns before the
                // write finishes.
                vm.viewModelScope.launch(Dispatchers.IO) {
                    vm.markHomeGuideWatched()
                }
                Unit
            }
            7 -> {
                val imagePath = (source as ThemeWindowStyle2Vo).imagePath
                // A null or blank path becomes "", so "  " yields a state holding "".
                mutableStateOf(if (imagePath == null || imagePath.isBlank()) "" else imagePath)
            }
            8 -> {
                // A null source starts the counter at 0.
                mutableIntStateOf((source as Int?) ?: 0)
            }
            9 -> {
                (source as PopupState).setVisible(false)
                Unit
            }
            10 -> {
                val vm = source as CommentDetailViewModel
                // Turns the UI sort choice into the client order constant. The sort type is read
                // from uiState, while the category below is read from mutableUiState.
                val order = when ((vm.uiState.value as ProductCommentUiState).sortType) {
                    SortType.BEST -> ProductCommentOrder.ORDER_BEST
                    SortType.NEW -> ProductCommentOrder.ORDER_NEW
                    SortType.HIGH -> ProductCommentOrder.ORDER_HIGH
                    SortType.LOW -> ProductCommentOrder.ORDER_LOW
                }
                // The new source is stored on the view model and also returned.
                CommentPagingSource(
                    vm.productId,
                    order,
                    (vm.mutableUiState.value as ProductCommentUiState).category,
                ).also { vm.pagingSource = it }
            }
            11 -> {
                // Builds a fresh source from the current guess on every call and does not store it
                // on the view model.
                RecommendPagingSource((source as RecommendViewModel).guessState.value as RecommendGuess)
            }
            else -> {
                ((source as WebViewState).contentState as androidx.compose.runtime.MutableState<Any?>).value as WebViewSource
            }
        }
    }
}
