/*
 * Fills a lazy grid for the product-not-found screen in a fixed order: a header, an optional
 * special-sale block, a recommendation title with one entry per recommended product, and a closing
 * footer. Invoking the instance with a LazyGridScope appends these items. The fields are only
 * read, and the click, visibility and load-more callbacks are handed on to the per-item content
 * lambdas. The special-sale footer depends on expandedState and the closing footer on showLoadMore
 * and isLoading, both read at invocation time.
 */
package tw.com.quavazo.app24h.ui.product.notFound

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import tw.com.quavazo.app24h.ui.customer.account.AccountLambda
import tw.com.quavazo.app24h.ui.customer.coupon.CouponLambda
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundLambda
import tw.com.quavazo.app24h.ui.home.HomeGridSpan
import tw.com.quavazo.app24h.ui.notification.IndexedItemLambda
import tw.com.quavazo.app24h.ui.notification.ItemKeyLambda
import tw.com.quavazo.app24h.ui.product.ProductGridItems
import tw.com.quavazo.app24h.ui.product.ProductSpanLambda
import tw.com.quavazo.app24h.ui.product.RecommendData
import tw.com.quavazo.app24h.ui.product.RecommendItemLambda

class Product404GridContent(
    val showSpecialSale: Boolean,
    val specialSaleItems: List<Any?>,
    val recommendData: RecommendData,
    val onAppearingInVisibleRange: (Any?, Any?) -> Any?,
    val onCardAppeared: (Any?) -> Any?,
    val onCard50Appeared: (Any?) -> Any?,
    val onClicked: (Any?, Any?) -> Any?,
    val showLoadMore: Boolean,
    val isLoading: Boolean,
    val headerIndex: Int,
    val title: String,
    val onHeaderClick: () -> Any?,
    val expandedState: androidx.compose.runtime.MutableState<Any?>,
    val onSpecialSaleItemClick: (Any?, Any?) -> Any?,
    val onSaleAction: (Any?, Any?, Any?, Any?) -> Any?,
    val onRecommendAction: () -> Any?,
    val onRecommendClick: (Any?) -> Any?,
    val onLoadMore: () -> Any?,
    selectedState: androidx.compose.runtime.MutableState<Any?>
) : (Any?) -> Any? {
    /**
     * Exposes the caller's mutable state as a read-only State, so the special-sale item content
     * receives it only for reading.
     */
    val selectedState: androidx.compose.runtime.State<Any?> = selectedState

    override fun invoke(
        p1: Any?
    ): Any? {
        // The argument must be a LazyGridScope; any other value fails here with ClassCastException
        // before any item is added.
        val gridScope = p1 as androidx.compose.foundation.lazy.grid.LazyGridScope
        val headerSpan = Product404SwitchLambda(0)
        val headerContent = CouponLambda(headerIndex, onHeaderClick, title, isLoading)
        // The header is emitted first on every invocation, whatever showSpecialSale, isLoading or
        // the data hold.
        gridScope.item(span = headerSpan, content = androidx.compose.runtime.internal.composableLambdaInstance(-232372182, true, headerContent))
        if (showSpecialSale) {
            gridScope.item(span = Product404SwitchLambda(1), content = Product404GridItems.specialSaleHeader)
            val keyOf = ItemKeyLambda(19)
            val items = specialSaleItems
            val expanded: androidx.compose.runtime.State<Any?> = expandedState
            val spanOf = J0.a_2(19, items, expanded)
            val size = items.size
            val itemKey = IndexedItemLambda(9, keyOf, items)
            val span = M0.a_2(14, spanOf, items)
            val contentType = ProductSpanLambda(1, items)
            val content = CancelRefundLambda(
                items,
                onSpecialSaleItemClick,
                onSaleAction,
                onRecommendAction,
                onRecommendClick,
                onLoadMore,
                selectedState
            )
            // Count, key, span and content type are all built from the same specialSaleItems list,
            // so they stay aligned by index.
            gridScope.s(size, itemKey, span, contentType, androidx.compose.runtime.internal.composableLambdaInstance(-1942245546, true, content))
            // The expanded value must be a Boolean or the cast throws; the special-sale footer is
            // added only while it is true.
            if (expanded.value as Boolean) {
                gridScope.item(span = Product404SwitchLambda(2), content = Product404GridItems.specialSaleFooter)
            }
        }
        val recommendData = recommendData
        val onAppearingInVisibleRange = onAppearingInVisibleRange
        val onCardAppeared = onCardAppeared
        val onCard50Appeared = onCard50Appeared
        val onClicked = onClicked
        gridScope.item(span = HomeGridSpan(29), content = ProductGridItems.recommendTitle)
        val products = recommendData.products
        val keyOf = ItemKeyLambda(15)
        val size = products.size
        val itemKey = IndexedItemLambda(6, keyOf, products)
        val contentType = AccountLambda(29, products)
        val content = RecommendItemLambda(
            products,
            onCardAppeared,
            onCard50Appeared,
            onAppearingInVisibleRange,
            onClicked,
            0
        )
        // Recommended products get no span lambda, unlike the special-sale rows.
        gridScope.s(size, itemKey, null, contentType, androidx.compose.runtime.internal.composableLambdaInstance(-1942245546, true, content))
        // The closing footer needs both conditions: showLoadMore true with isLoading true adds
        // nothing, so the footer stays hidden while a load is running.
        if (showLoadMore && !isLoading) {
            gridScope.item(span = Product404SwitchLambda(3), content = Product404GridItems.listFooter)
        }
        return Unit
    }
}
