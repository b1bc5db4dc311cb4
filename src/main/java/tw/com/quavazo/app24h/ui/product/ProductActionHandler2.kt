/*
 * Dispatches on an integer tag to one of many UI actions. Each action casts the stored callback
 * and payload to the types it needs, then calls them, launches work with them or returns a value
 * from them. Most tags call a lambda with a field of the payload. Tags 3, 13 and 15 launch a
 * coroutine in the callback scope without waiting for it. Tags 8 and 11 return a value, and every
 * other tag returns Unit. Callers must pair each tag with matching callback and payload types,
 * because a mismatch throws ClassCastException only when invoke runs.
 */
package tw.com.quavazo.app24h.ui.product

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.product.commentDetail.CommentDetailViewModel
import tw.com.quavazo.app24h.ui.product.commentDetail.SstClickEventVo
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.ProductPagingSource
import tw.com.quavazo.app24h.ui.search.SearchOrderState
import tw.com.quavazo.app24h.ui.search.SearchResultPresentType
import tw.com.quavazo.app24h.ui.search.SearchViewModel
import tw.com.quavazo.app24h.ui.search.SearchViewModel2
import tw.com.quavazo.app24h.ui.search.SearchViewModel3
import tw.com.quavazo.app24h.ui.search.SearchViewModelLoadCoroutine
import tw.com.quavazo.app24h.ui.search.registerActivity.ExpandDraggableStateCoroutine
import tw.com.quavazo.app24h.ui.testlog.TestLogHeaderItem
import tw.com.quavazo.app24h.ui.testlog.TestLogItem
import tw.com.quavazo.app24h.ui.testlog.TestLogRow

// Runs one of several UI actions, selected by [tag], on the captured callback and payload.
internal class ProductActionHandler2(
    val tag: Int,
    val callback: Any?,
    val payload: Any?,
) : () -> Any {
    /**
     * Builds the price-order toggle: tag 10, with the selection callback as callback and the
     * current order as payload.
     */
    constructor(state: SearchOrderState, onSelect: (Any?) -> Unit) : this(10, onSelect, state)

    override fun invoke(): Any {
        when (tag) {
            0 -> ((callback as (Any?) -> Unit).invoke((payload as MarketingItemVo).tableContent))
            1 -> ((callback as (Any?) -> Unit).invoke((payload as List<*>)))
            2 -> ((callback as (Any?) -> Unit).invoke(((payload as CouponItemVo).url) ?: ""))
            // Launches the share task and returns at once; the launched job is not kept.
            3 -> { val viewModel = payload as ProductViewModel; (callback as CoroutineScope).launch { ShareProductTask(viewModel) } }
            4 -> ((callback as (Any?) -> Unit).invoke((payload as RecommendItemVo)))
            5 -> ((callback as (Any?) -> Unit).invoke(((payload as FreeCoffeeLink).link)))
            // Records the back click event before calling onBack.
            6 -> { val viewModel = callback as CommentDetailViewModel; val onBack = payload as () -> Any?; viewModel.trackEvent(SstClickEventVo("back", null, null)); onBack.invoke() }
            7 -> ((callback as (Any?, Any?) -> Unit).invoke((payload as RecommendItemVo).id, (payload as RecommendItemVo).recommendId))
            // Returns a new paging source built from the callback's product list and the payload's
            // two clients, instead of Unit.
            8 -> return ProductPagingSource((callback as List<ProductSearchVo>), (payload as SearchViewModel3).apiClient, (payload as SearchViewModel3).searchClient)
            // The roles are swapped here: callback holds the product, and payload is the function
            // that receives its id and pCateId.
            9 -> { val product = callback as ProductSearchVo; (payload as (Any?, Any?) -> Unit).invoke(product.id, product.pCateId) }
            // PriceDesc gives PriceAsc and PriceAsc gives PriceDesc; any other state also gives
            // PriceAsc.
            10 -> when ((payload as SearchOrderState)) { SearchOrderState.PriceDesc -> (callback as (Any?) -> Unit).invoke(SearchOrderState.PriceAsc); SearchOrderState.PriceAsc -> (callback as (Any?) -> Unit).invoke(SearchOrderState.PriceDesc); else -> (callback as (Any?) -> Unit).invoke(SearchOrderState.PriceAsc) }
            11 -> {
                val attrs = callback as List<AttributeVo>
                val filteredAttrIds = payload as List<String>
                // Counts the filtered ids found among the attribute ids, and a duplicate counts
                // each time, so attrs {a, b} with filter [a, a, c] gives 2.
                val attrIds = attrs.map { it.attrId }.toSet()

                return filteredAttrIds.count { it in attrIds }
            }
            12 -> (callback as SearchViewModel).also {
                // Flips Grid and List, writes the new name to prefs asynchronously through apply,
                // then sets the state.
                val next = when ((payload as androidx.compose.runtime.State<*>).value as SearchResultPresentType) { SearchResultPresentType.Grid -> SearchResultPresentType.List; SearchResultPresentType.List -> SearchResultPresentType.Grid }
                it.prefs.edit().putString("searchResultType", next.name).apply()
                it.presentTypeState.value = next
            }
            13 -> { val viewModel = payload as SearchViewModel2; (callback as CoroutineScope).launch { SearchViewModelLoadCoroutine(viewModel) } }
            14 -> ((callback as (Any?, Any?) -> Unit).invoke("search_text_field", ((payload as androidx.compose.ui.text.input.TextFieldValue).text)))
            15 -> { val state = payload as androidx.compose.foundation.gestures.B_2; (callback as CoroutineScope).launch { ExpandDraggableStateCoroutine(state) } }
            16 -> (callback as tw.com.quavazo.app24h.ui.search.registerActivity.SearchViewModel).also {
                val next = when ((payload as androidx.compose.runtime.State<*>).value as SearchResultPresentType) { SearchResultPresentType.Grid -> SearchResultPresentType.List; SearchResultPresentType.List -> SearchResultPresentType.Grid }
                it.prefs.edit().putString("searchResultType", next.name).apply()
                // Same toggle as tag 12, but for the other SearchViewModel, which writes the
                // result to filterState.
                it.filterState.value = next
            }
            // Writes one line per header or row, framing header titles with dashes, copies
            // everything as one plain-text clip, then shows a short toast.
            17 -> { val items = payload as List<TestLogItem>; val clipboard = (callback as Context).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager; val text = buildString { for (item in items) { when (item) { is TestLogHeaderItem -> append("── ${item.title} ──\n"); is TestLogRow -> append("${item.key}: ${item.value}\n") } } }; clipboard.setPrimaryClip(ClipData.newPlainText("EnvironmentInfo", text)); Toast.makeText((callback as Context), "已複製環境資訊", Toast.LENGTH_SHORT).show() }
            else -> { val clipboard = (callback as Context).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager; clipboard.setPrimaryClip(ClipData.newPlainText((payload as TestLogRow) .key, (payload as TestLogRow) .value)); Toast.makeText((callback as Context), "已複製 ${(payload as TestLogRow) .key}", Toast.LENGTH_SHORT).show() }
        }
        // Every tag except 8 and 11 reaches this line, because those two return early.
        return Unit
    }
}
