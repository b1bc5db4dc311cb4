package tw.com.quavazo.app24h.ui.notification

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import tw.com.quavazo.app24h.ui.notification.NotFoundMessage as NotificationEmptyView

class NotificationLazyListBuilder<T : Any>(
    val items: List<T>,
    val content: @Composable (T) -> Unit,
    val type: Int,
) : (LazyListScope) -> Unit {
    /**
     * Types 0 to 3 show a placeholder when empty; any other type renders items only.
     */
    override fun invoke(scope: LazyListScope) {
        when (type) {
            // Vertical lists show an empty state when there are no items
            0, 1, 2, 3 -> {
                if (items.isNotEmpty()) {
                    // Keys combine the position with hashCode, so equal items still get distinct
                    // keys, as lazy lists require.
                    scope.itemsIndexed(items, key = { position, it -> "$position-${it.hashCode()}" }) { _, item -> content(item) }
                } else {
                    scope.item { NotificationEmptyView() }
                }
            }
            // Horizontal row has no empty state
            else -> scope.itemsIndexed(items, key = { position, it -> "$position-${it.hashCode()}" }) { _, item -> content(item) }
        }
    }
}
