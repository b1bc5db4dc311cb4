/*
 * Builds the content of a lazy list or grid, or starts a coroutine, depending on purpose. Invoke
 * receives a scope (a String for purpose 2), casts the six stored slots to the types that purpose
 * expects and registers items in that scope. The slots are untyped and their meaning changes with
 * purpose, so a constructor and the purpose it sets must agree, or invoke fails with
 * ClassCastException. Keys, content types and item content are built as separate objects over the
 * same list or paging items before being handed to the scope.
 */
package app.home.campaign

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State as k1_2
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.AppListComposable
import tw.com.quavazo.app24h.ui.collection.CollectionGridContent
import tw.com.quavazo.app24h.ui.common.ProductActionHandler
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.customer.scanner.ScannerGridItemContent
import tw.com.quavazo.app24h.ui.history.HistoryItemActionBlock
import tw.com.quavazo.app24h.ui.notification.NotificationListLambda
import tw.com.quavazo.app24h.ui.product.ProductItemTypeResolver
import tw.com.quavazo.app24h.ui.product.notFound.NotFoundGridSpan
import tw.com.quavazo.app24h.ui.product.recommend.RecommendComposables
import tw.com.quavazo.app24h.ui.search.SearchUiCallback

// 按 purpose 分派的列表内容回调
class PromoListLambda : (Any?) -> Any? {
    /**
     * Chooses the branch in invoke. The typed constructors fix it to 3, 4 and 1, so purposes 0 and
     * 2 can come only from the first constructor.
     */
    val purpose: Int
    /**
     * In purposes 0, 1 and the fallback this slot holds the item list. Purpose 2 reads it as a
     * CoroutineScope and purpose 3 as a LazyGridState.
     */
    val listToFind: Any?
    val listToAnalyze: Any?
    val swRecyclerViewPromotion: Any?
    val numColumns: Int
    /**
     * This slot is a callback in purpose 0, a LazyListState in 1, a String in 2, a
     * MutableState<Boolean> in 3 and a State in the fallback.
     */
    val context: Any?
    val insideProdAdpter: Any?

    constructor(
        numColumns: Int,
        purpose: Int,
        insideProdAdpter: Function<*>,
        listToFind: Any?,
        listToAnalyze: Any?,
        swRecyclerViewPromotion: Any?,
        context: Any?
    ) {
        // Stores any purpose without checking the slot types, and mismatches only show when invoke
        // casts them.
        this.purpose = purpose
        this.listToFind = listToFind
        this.listToAnalyze = listToAnalyze
        this.swRecyclerViewPromotion = swRecyclerViewPromotion
        this.numColumns = numColumns
        this.context = context
        this.insideProdAdpter = insideProdAdpter
    }

    /**
     * Purpose 3 takes a Boolean callback, grid state, paging items, a click callback and a
     * MutableState that invoke writes.
     */
    constructor(
        insideProdAdpter: (Boolean) -> Any?,
        listToFind: androidx.compose.foundation.lazy.grid.LazyGridState,
        listToAnalyze: androidx.paging.compose.LazyPagingItems<Any>,
        numColumns: Int,
        swRecyclerViewPromotion: (Any?, Any?) -> Any?,
        context: androidx.compose.runtime.MutableState<*>
    ) {
        this.purpose = 3
        this.insideProdAdpter = insideProdAdpter
        this.listToFind = listToFind
        this.listToAnalyze = listToAnalyze
        this.numColumns = numColumns
        this.swRecyclerViewPromotion = swRecyclerViewPromotion
        this.context = context
    }

    /**
     * Purpose 4 has no case of its own in invoke and runs the fallback branch.
     */
    constructor(
        listToFind: List<*>,
        numColumns: Int,
        listToAnalyze: Context,
        swRecyclerViewPromotion: (Any?, Any?) -> Any?,
        context: k1_2,
        insideProdAdpter: String
    ) {
        this.purpose = 4
        this.listToFind = listToFind
        this.numColumns = numColumns
        this.listToAnalyze = listToAnalyze
        this.swRecyclerViewPromotion = swRecyclerViewPromotion
        this.context = context
        this.insideProdAdpter = insideProdAdpter
    }

    /**
     * Purpose 1 takes a list plus a coroutine scope, a list state and an int state for its item
     * content.
     */
    constructor(
        listToFind: List<*>,
        numColumns: Int,
        swRecyclerViewPromotion: (Any?, Any?) -> Any?,
        listToAnalyze: CoroutineScope,
        context: androidx.compose.foundation.lazy.LazyListState,
        insideProdAdpter: androidx.compose.runtime.MutableIntState
    ) {
        this.purpose = 1
        this.listToFind = listToFind
        this.numColumns = numColumns
        this.swRecyclerViewPromotion = swRecyclerViewPromotion
        this.listToAnalyze = listToAnalyze
        this.context = context
        this.insideProdAdpter = insideProdAdpter
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scan: Any?): Any? {
        when (purpose) {
            0 -> {
                val list = listToFind as List<*>
                val itemContext = listToAnalyze as Context
                val onItemClick = swRecyclerViewPromotion as (Any?, Any?) -> Any?
                val onItemShown = context as (Any?, Any?) -> Any?
                val onVisible = insideProdAdpter as (Any?) -> Any?
                val scope = scan as LazyListScope
                // Adds one item per list element: the count is list.size, and the key,
                // content-type and content objects all capture the same list.
                val keySource = androidx.compose.foundation.layout.b_2(22, 0.toByte())
                val size = list.size
                val key = androidx.compose.foundation.text.V_2(10, keySource, list)
                val contentType = PromoContentTypeLambda(5, list)
                val content = PromoItemContentLambda(list, itemContext, onItemClick, numColumns, onItemShown, onVisible)
                scope.items(size, key, contentType, k0.a_2(true, 2039820996, content))
            }
            1 -> {
                val list = listToFind as List<*>
                val onItemClick = swRecyclerViewPromotion as (Any?, Any?) -> Any?
                val coroutineScope = listToAnalyze as CoroutineScope
                val listState = context as androidx.compose.foundation.lazy.LazyListState
                val state = insideProdAdpter as androidx.compose.runtime.MutableIntState
                val scope = scan as LazyListScope
                val keySource = m0.b_2(6)
                val size = list.size
                val key = androidx.compose.foundation.text.V_2(15, keySource, list)
                val contentType = PromoContentTypeLambda(10, list)
                // Unlike purpose 0, no Context is passed here; the content gets the coroutine
                // scope, the list state and the int state instead.
                val content = PromoItemContentLambda(list, numColumns, onItemClick, coroutineScope, listState, state)
                scope.items(size, key, contentType, k0.a_2(true, 2039820996, content))
            }
            2 -> {
                val coroutineScope = listToFind as CoroutineScope
                val handler = listToAnalyze as ProductActionHandler
                val product = swRecyclerViewPromotion as ProductSearchVo
                val text = context as String
                val onResult = insideProdAdpter as Function3<Any?, Any?, Any?, Any?>
                val value = scan as String
                // Launch returns at once, so invoke returns Unit before HistoryItemActionBlock
                // runs. Scan supplies its String, and its final argument is null.
                coroutineScope.launch(
                    block = HistoryItemActionBlock(handler, product, numColumns, text, onResult, value, null)
                        as suspend CoroutineScope.() -> Unit
                )
            }
            3 -> {
                val onScrolled = insideProdAdpter as (Boolean) -> Any?
                val gridState = listToFind as androidx.compose.foundation.lazy.grid.LazyGridState
                val pagingItems = listToAnalyze as androidx.paging.compose.LazyPagingItems<Any>
                val onItemClick = swRecyclerViewPromotion as (Any?, Any?) -> Any?
                val state = context as androidx.compose.runtime.MutableState<Boolean>
                val scope = scan as LazyGridScope
                // Runs on every invocation, before any items are added, with true only when the
                // value read from the grid state is above 4.
                onScrolled.invoke(gridState.d.a() > 4)
                val itemCount = pagingItems.b()
                val key = pagingItems.itemKey()
                val contentType = pagingItems.itemContentType()
                val content = ScannerGridItemContent(pagingItems, numColumns, onItemClick, 1)
                scope.items(
                    count = itemCount,
                    key = key,
                    contentType = contentType,
                    itemContent = k0.a_2(true, -177854265, content)
                )
                // If refresh is W_2, the flag is set true (written only when it was false) and a
                // refresh item is added. If it is neither V_2 nor W_2, the flag is cleared. If it
                // is V_2, nothing changes.
                val refresh = pagingItems.d().a
                if (refresh !is androidx.paging.V_2) {
                    if (refresh is androidx.paging.W_2) {
                        if (!(state.value as Boolean)) {
                            state.value = true
                        }
                        scope.item(span = NotFoundGridSpan(4), content = RecommendComposables.refreshStateItem)
                    } else {
                        state.value = false
                    }
                }
                // Exactly one footer item follows the paged items: AppListComposable built with 3
                // for V_2, the shared append item for W_2, and AppListComposable built with 4
                // otherwise. Each uses its own span object.
                val append = pagingItems.d().c
                if (append is androidx.paging.V_2) {
                    val span = NotFoundGridSpan(5)
                    val footer = AppListComposable(state, 3)
                    scope.item(span = span, content = k0.a_2(true, 2086613711, footer))
                } else if (append is androidx.paging.W_2) {
                    scope.item(span = NotFoundGridSpan(6), content = RecommendComposables.appendStateItem)
                } else {
                    val span = NotFoundGridSpan(7)
                    val footer = AppListComposable(state, 4)
                    scope.item(span = span, content = k0.a_2(true, 634259096, footer))
                }
                return Unit
            }
            else -> {
                val list = listToFind as List<*>
                val itemContext = listToAnalyze as Context
                val onItemClick = swRecyclerViewPromotion as (Any?, Any?) -> Any?
                val holder = context as k1_2
                val text = insideProdAdpter as String
                val scope = scan as LazyGridScope
                val callback = SearchUiCallback(3)
                val size = list.size
                val key = NotificationListLambda(21, callback, list)
                val contentType = ProductItemTypeResolver(11, list)
                val content = CollectionGridContent(list, numColumns, itemContext, onItemClick, holder, text)
                // The null fills the span slot of LazyGridScope.items, so each product takes the
                // default span. Keys and content types come from separate helpers over the list.
                scope.items(size, key, null, contentType, k0.a_2(true, -1942245546, content))
            }
        }
        return Unit
    }
}
