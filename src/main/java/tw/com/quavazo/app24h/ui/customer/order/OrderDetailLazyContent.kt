/*
 * Builds the rows of the order detail list as a LazyListScope content function, so an instance can
 * be passed straight to a lazy list. Every row reads the same uiState, and the dialog and error
 * states are handed down so the rows can raise them. The order of the item calls is the on-screen
 * order: product, order info, optional discounts, order items, then the optional service, activity
 * and social sections.
 */
package tw.com.quavazo.app24h.ui.customer.order

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.OrderInfoComposeLambda
import tw.com.quavazo.app24h.OrderStateComposeLambda
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.ui.categories.region.product.RegionProductLambda
import tw.com.quavazo.app24h.ui.customer.account.AccountComposeLambda2

class OrderDetailLazyContent(
    private val onNavigateTo: (NavRoute) -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
    private val isRefreshing: MutableState<Boolean>,
    private val uiState: MutableState<OrderDetailVo>,
    private val orderNo: String,
    private val modifyShippingErrorMessage: MutableState<String>,
    private val showModifyShippingDialog: MutableState<Boolean>,
    private val showCancelDialog: MutableState<Boolean>,
    private val showReturnDialog: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        with(p1) {
            // Always first; besides the shared state, it also takes the refresh flag and the
            // scope.
            item {
                RegionProductLambda(
                    onNavigateTo = onNavigateTo,
                    scope = scope,
                    context = context,
                    isRefreshing = isRefreshing,
                    uiState = uiState,
                ).invoke()
            }
            // Always present; the shipping, cancel and return dialog flags it receives are the
            // same states the screen holds.
            item {
                OrderInfoComposeLambda(
                    orderNo = orderNo,
                    onNavigateTo = onNavigateTo,
                    modifyShippingErrorMessage = modifyShippingErrorMessage,
                    showModifyShippingDialog = showModifyShippingDialog,
                    showCancelDialog = showCancelDialog,
                    uiState = uiState,
                    showReturnDialog = showReturnDialog,
                ).invoke()
            }
            // The type-0 block is added only when there are related discounts; the list is read
            // from uiState when this content runs, so an empty list adds no row.
            if (uiState.value.relatedDiscountList.isNotEmpty()) {
                item {
                    OrderListItemContent(
                        modifyShippingErrorMessage = modifyShippingErrorMessage,
                        showModifyShippingDialog = showModifyShippingDialog,
                        uiState = uiState,
                        type = 0,
                    ).invoke()
                }
            }
            // The type-1 block has no condition and is always in the list.
            item {
                OrderListItemContent(
                    modifyShippingErrorMessage = modifyShippingErrorMessage,
                    showModifyShippingDialog = showModifyShippingDialog,
                    uiState = uiState,
                    type = 1,
                ).invoke()
            }
            // The service and activity sections share one composable and differ only in type, 1
            // and 2; each is guarded by its own list.
            if (uiState.value.serviceList.isNotEmpty()) {
                item {
                    AccountComposeLambda2(
                        onNavigateTo = onNavigateTo,
                        uiState = uiState,
                        type = 1,
                    ).invoke()
                }
            }
            if (uiState.value.activityList.isNotEmpty()) {
                item {
                    AccountComposeLambda2(
                        onNavigateTo = onNavigateTo,
                        uiState = uiState,
                        type = 2,
                    ).invoke()
                }
            }
            // The social section closes the list and appears only when socialList has entries.
            if (uiState.value.socialList.isNotEmpty()) {
                item {
                    OrderStateComposeLambda(
                        uiState = uiState,
                        type = 2,
                    ).invoke()
                }
            }
        }
    }
}
