package tw.com.quavazo.app24h.ui.notification

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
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
                    // Keys come from hashCode, so two items with equal hashes give duplicate keys,
                    // which lazy lists reject.
                    scope.items(items, key = { it.hashCode() }) { item -> content(item) }
                } else {
                    scope.item { NotificationEmptyView() }
                }
            }
            // Horizontal row has no empty state
            else -> scope.items(items, key = { it.hashCode() }) { item -> content(item) }
        }
    }
}
