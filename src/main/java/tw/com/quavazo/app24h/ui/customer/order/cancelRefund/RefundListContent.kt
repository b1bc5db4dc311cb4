/*
 * Fills a LazyColumn for the refund screen, picking one of three layouts from isLoading and the
 * refund list. Loading adds two items, and an empty list adds one item. A non-empty list adds one
 * item on top, then one item per refund, whose content CancelRefundLambdas builds from the three
 * maps and three callbacks.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

import androidx.compose.foundation.lazy.LazyListScope
import tw.com.quavazo.app24h.ui.customer.account.IndexedItemAction
import tw.com.quavazo.app24h.ui.customer.account.AccountComposeLambda
import tw.com.quavazo.app24h.ui.customer.order.LambdaDispatcher
import tw.com.quavazo.app24h.ui.common.ItemClickDispatcher
import app.vo2.OrderRefundVo

class RefundListContent(
    private val isLoading: Boolean,
    private val refundData: OrderRefundVo,
    private val refundStatusMap: Map<*, *>,
    private val refundReasonMap: Map<*, *>,
    private val refundAmountMap: Map<*, *>,
    private val onCancelClick: Function2<*, *, *>,
    private val onRefundClick: Function2<*, *, *>,
    private val onDismiss: Function0<*>
) : Function1<LazyListScope, Unit> {
    override fun invoke(
        lazyColumn: LazyListScope
    ) {
        with(lazyColumn) {
            // isLoading is checked first, so no refund rows are drawn while it is true, whatever
            // refundData holds. If refundList is null, invoke returns without adding any item.
            if (isLoading) {
                // DRAW Loading Skeleton
                items(count = 2, key = LambdaDispatcher(5), itemContent = CancelRefundScreens.e)
            } else if (refundData.refundList?.isEmpty() ?: return) {
                // DRAW Empty Screen
                item(content = CancelRefundScreens.c)
            } else {
                // DRAW refund list
                val refundList = refundData.refundList!!

                // One item sits above the refunds, so refund i ends up at list index i + 1, the
                // offset ScrollToItemCoroutine adds.
                item(content = CancelRefundScreens.d)

                items(
                    count = refundList.size,
                    key = ItemClickDispatcher(10, AccountComposeLambda(26), refundList),
                    contentType = IndexedItemAction(4, refundList),
                    itemContent = CancelRefundLambdas(
                        refundList = refundList,
                        refundStatusMap = refundStatusMap,
                        refundReasonMap = refundReasonMap,
                        refundAmountMap = refundAmountMap,
                        onCancelClick = onCancelClick,
                        onRefundClick = onRefundClick,
                        onDismiss = onDismiss
                    )
                )
            }
        }
    }
}
