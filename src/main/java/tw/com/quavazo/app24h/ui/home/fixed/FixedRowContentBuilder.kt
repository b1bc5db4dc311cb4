/*
 * Adds eight items to a lazy list, each drawn by DotRowContent with its spacing and top padding
 * converted to dp and with the tab index.
 */
package tw.com.quavazo.app24h.ui.home.fixed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.dp
import tw.com.quavazo.app24h.ui.home.HomeLambdaDispatcher

class FixedRowContentBuilder(
    val itemSpacing: Float,
    val topPadding: Float,
    val tabIndex: Int,
    val variant: Int
): (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The branches differ only in the value passed to HomeLambdaDispatcher, which is used as
        // the key. Variant 0 passes 4, and any other variant passes 3. The count stays 8 whatever
        // the variant.
        when (variant) {
            0 -> {
                lazyListScope.items(
                    8,
                    HomeLambdaDispatcher(4),
                    itemContent = DotRowContent(itemSpacing.dp,topPadding.dp,tabIndex)
                )
            }

            else -> {
                lazyListScope.items(
                    8,
                    HomeLambdaDispatcher(3),
                    itemContent = DotRowContent(itemSpacing.dp,topPadding.dp,tabIndex)
                )
            }

        }
    }
}
