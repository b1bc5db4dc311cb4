/*
 * Fills a LazyListScope with one lazy item per entry of scrollStateRows, picking between two item
 * setups by currentScrollStateIndex. Both setups share the spacing, the selected image index and
 * the click and selection callbacks, and hand them to AlsoViewedLazyItem with 0 or 1 as its third
 * argument. The instance is itself the list-builder function, so a lazy list can take it directly
 * as its content block.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import tw.com.quavazo.app24h.ui.customer.account.IndexedItemAction
import tw.com.quavazo.app24h.ui.notification.IndexedItemInvoker
import tw.com.quavazo.app24h.ui.notification.NotificationLambda

internal class LazyRowContent(
    private val spacing: Float,
    private val selectedImageIndex: Int,
    private val currentScrollStateIndex: Int,
    private val onItemClick: Function2<Any?, Any?, Any?>,
    private val onItemSelected: Function2<Any?, Any?, Any?>,
    private val scrollStateRows: List<Any?>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Each variant supplies its own key, content type and item content for the rows.
        when (currentScrollStateIndex) {
            // Only index 0 takes this branch, and any other value, negatives included, falls to
            // the else branch.
            0 -> {
                val keyOf = NotificationLambda(10)
                val rows = scrollStateRows
                // The item count is rows.size, so an empty list adds no items and the item content
                // never runs.
                scope.items(
                    rows.size,
                    IndexedItemInvoker(2, keyOf, rows),
                    IndexedItemAction(25, rows),
                    composableLambdaInstance(
                        2039820996,
                        true,
                        AlsoViewedLazyItem(spacing, selectedImageIndex, 0, onItemClick, onItemSelected, rows)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            else -> {
                // This branch differs from index 0 in its key builder and in using
                // ProductItemTypeResolver instead of IndexedItemAction for content types.
                val keyOf = NotificationLambda(17)
                val rows = scrollStateRows
                scope.items(
                    rows.size,
                    IndexedItemInvoker(7, keyOf, rows),
                    ProductItemTypeResolver(0, rows),
                    composableLambdaInstance(
                        2039820996,
                        true,
                        AlsoViewedLazyItem(spacing, selectedImageIndex, 1, onItemClick, onItemSelected, rows)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
        }
    }
}
