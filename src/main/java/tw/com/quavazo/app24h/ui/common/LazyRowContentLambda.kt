/*
 * Fills a lazy row with one item slot per element of items, choosing one of two registration paths
 * by kind. Both paths pass the same items, scroll target, callback, paddings and remeasure state
 * into a TabListLambda that renders each item. They differ only in their key and content type
 * selectors and in how the payload is typed.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.V_2
import androidx.compose.runtime.MutableState
import lambdas.ItemContentTypeLambda
import tw.com.quavazo.app24h.ui.collection.LazyScrollLambda

class LazyRowContentLambda<T>(
    private val items: List<T>,
    private val scrollTarget: Long,
    private val payload: Any?,
    private val itemContent: (Any?, Any?) -> Unit,
    private val startPadding: Long,
    private val endPadding: Long,
    private val remeasureState: MutableState<*>,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Kind 0 requires payload to be a List, and any other kind requires a String; a mismatch
        // throws ClassCastException at the cast.
        when (kind) {
            0 -> {
                scope.kind0Content(payload as List<*>)
            }
            else -> {
                scope.kind1Content(payload as String)
            }
        }
    }

    /**
     * Registers items.size slots, so an empty list adds none; keys come from V_2 and content types
     * from ItemContentTypeLambda, both built over the same items.
     */
    private fun LazyListScope.kind0Content(w: List<*>) {
        val keySelector = LazyScrollLambda(14)
        val size = items.size
        val key = V_2(28, keySelector, items)
        val contentType = ItemContentTypeLambda(23, items)
        val content = TabListLambda(items, scrollTarget, w, itemContent, startPadding, endPadding, remeasureState, 0)
        this.items(size, key, contentType, androidx.compose.runtime.internal.composableLambdaInstance(2039820996, true, content))
    }

    /**
     * Same registration as kind 0, except that keys come from ItemKeyLambda and the TabListLambda
     * receives the String payload with flag 1.
     */
    private fun LazyListScope.kind1Content(w: String) {
        val keySelector = LazyScrollLambda(15)
        val size = items.size
        val key = ItemKeyLambda(0, keySelector, items)
        val contentType = ItemContentTypeLambda(25, items)
        val content = TabListLambda(items, scrollTarget, w, itemContent, startPadding, endPadding, remeasureState, 1)
        this.items(size, key, contentType, androidx.compose.runtime.internal.composableLambdaInstance(2039820996, true, content))
    }
}
