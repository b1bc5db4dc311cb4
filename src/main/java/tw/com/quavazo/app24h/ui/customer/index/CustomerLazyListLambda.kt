/*
 * Fills a LazyListScope in one of three modes, fixed by which public constructor is used. The two
 * list constructors register one keyed lazy item per element, each rendered by a
 * CustomerProductListItem. The count-based constructor runs a caller-supplied content block and
 * may then add a single footer item. The private primary constructor stores the mode in kind and
 * reuses block and items for differently typed payloads, so invoke casts them back according to
 * kind.
 */
package tw.com.quavazo.app24h.ui.customer.index

import tw.com.quavazo.app24h.ui.categories.region.active.EmptyStateCardContent
import tw.com.quavazo.app24h.ui.common.IndexedKeyLambda
import tw.com.quavazo.app24h.ui.customer.account.AccountComposeLambda
import tw.com.quavazo.app24h.ui.customer.account.IndexedItemAction
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewSlotFactory

/**
 * Kinds 0 and 1 fill a LazyRow with product items; kind 2 fills a LazyColumn
 * and appends the history footer when it is enabled and the count is positive.
 */
class CustomerLazyListLambda private constructor(
    val kind: Int,
    val block: Function<*>,
    val showFooter: Boolean,
    val count: Int,
    val items: Any,
) : Function1<Any?, Unit> {

    /**
     * In kind 2, items holds the footer click callback and block holds the content that fills the
     * scope.
     */
    constructor(count: Int, onFooterClick: Function0<*>, content: Function1<*, *>, showFooter: Boolean) :
        this(2, content, showFooter, count, onFooterClick)

    /**
     * In kind 1, block is a two-argument click callback; the parameter order is what tells this
     * constructor apart from the next one.
     */
    constructor(items: List<*>, count: Int, showFooter: Boolean, onItemClick: Function2<*, *, *>) :
        this(1, onItemClick, showFooter, count, items)

    /**
     * In kind 0, block is a one-argument selection callback.
     */
    constructor(items: List<*>, onItemClick: Function1<*, *>, count: Int, showFooter: Boolean) :
        this(0, onItemClick, showFooter, count, items)

    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val items = this.items as List<*>
                val onSelectedChange = block as Function1<*, *>
                val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
                val keyOf = AccountComposeLambda(18)
                val size = items.size
                val itemKey = IndexedKeyLambda(8, keyOf, items)
                val contentType = IndexedItemAction(2, items)
                val onAction = CustomerProductListItem(items, onSelectedChange, count, showFooter)
                // Keys and content types come from per-index lambdas over the same list, so the
                // lazy list can keep each element's state when elements move.
                scope.items(size, itemKey, contentType, androidx.compose.runtime.internal.composableLambdaInstance(2039820996, true, onAction))
            }
            1 -> {
                val items = this.items as List<*>
                val onClick = block as Function2<*, *, *>
                val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
                val keyOf = ReviewSlotFactory(11)
                val size = items.size
                val itemKey = IndexedKeyLambda(13, keyOf, items)
                val contentType = IndexedItemAction(7, items)
                val result = CustomerProductListItem(items, count, showFooter, onClick)
                scope.items(size, itemKey, contentType, androidx.compose.runtime.internal.composableLambdaInstance(2039820996, true, result))
            }

            else -> {
                val content = block as Function1<Any?, Any?>
                val onClick = items as Function0<*>
                val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
                // Caller content is added first, which places the footer after every item it adds.
                content.invoke(scope)
                if (showFooter) {
                    val count = this.count
                    // The fixed key "history_footer" allows at most one footer per invocation and
                    // lets it keep its state across recompositions. For example, count 3 with
                    // showFooter adds it, while count 0 adds nothing.
                    if (count > 0) {
                        val footer = EmptyStateCardContent(count, onClick, 5)
                        scope.item(
                            "history_footer",
                            content = androidx.compose.runtime.internal.composableLambdaInstance(-320743208, true, footer)
                        )
                    }
                }
            }
        }
    }
}
