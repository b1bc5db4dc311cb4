/*
 * A no-argument callback whose behaviour is chosen by kind: 0 launches two coroutines, any other
 * value handles a click on a brand attribute option. Fields are typed Any and cast inside invoke,
 * so the caller must pass the types the chosen branch expects, or the cast throws
 * ClassCastException when the callback runs.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.FilterClickType
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.trackFilterClick

internal class ProductActionRunner(
    private val receiver: Any,
    private val handler: Any,
    private val index: Int,
    private val extra: Any,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // For kind 0, receiver must be a CoroutineScope, handler a PagerState and extra a
            // LazyListState; both launches get the same index and no order between them is
            // enforced.
            0 -> {
                (receiver as CoroutineScope).launch(block = FetchPointStringContinuation(handler as androidx.compose.foundation.pager.PagerState, index))
                (receiver as CoroutineScope).launch(block = FetchRealNameContinuation(extra as androidx.compose.foundation.lazy.LazyListState, index))

            }

            else -> {
                val subVo = receiver as AttributeVo
                // An option without subAttributes is ignored: nothing is tracked and no callback
                // runs.
                if (subVo.subAttributes != null) {
                    val onChildAttrClick = handler as Function3<AttributeKey, AttributeVo, Int, Unit>
                    // The click is tracked with the FilterPage from extra before onChildAttrClick
                    // receives the option and its index under the Brand key.
                    trackFilterClick(
                        extra as FilterPage,
                        "brand",
                        FilterClickType.ADVANCED_FILTER,
                        "brand-option",
                        16
                    )
                    onChildAttrClick(AttributeKey.Brand, subVo, index)
                }
            }
        }
    }
}
