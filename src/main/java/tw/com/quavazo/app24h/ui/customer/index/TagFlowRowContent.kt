/*
 * Emits one RecommendProductCard per product inside a flow row, passing spacing, padding, flags
 * and state through unchanged. For each product it remembers two click lambdas, one binding
 * onTagSelect and one binding onTagDismiss to that product, and reads them from the composer slots
 * in the same order on every pass. The whole body is skipped when the changed flags show nothing
 * to redo.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer.index

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import tw.com.quavazo.app24h.ui.customer.index.RecommendProductCard

class TagFlowRowContent(
    val tags: List<CustomerRecommendProductVo>,
    val horizontalSpacing: Float,
    val verticalSpacing: Float,
    val contentPadding: Float,
    val flags: Int,
    val state: Any?,
    val onTagSelect: (CustomerRecommendProductVo) -> Unit,
    val onTagDismiss: (CustomerRecommendProductVo) -> Unit,
) : Function3<FlowRowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: FlowRowScope,
        composer: Composer,
        int: Int
    ) {
        // Same bit test as the card content: int = 16 skips, while other patterns such as 0 or 17
        // run.
        val changed = (int and 0x11) != 16
        val composerImpl = composer as androidx.compose.runtime.Composer
        if (composerImpl.shouldExecute(changed, int and 1)) {
            for (tag in tags) {
                // Remembered click action, recreated when the callback or the item changes
                val onSelect = onTagSelect
                // The lambda is rebuilt when the callback or the product instance changes, or on
                // first composition while the slot still holds Empty. Otherwise the remembered
                // lambda is reused, so the card receives a stable instance.
                val selectChanged = composerImpl.changed(onSelect) or composerImpl.changedInstance(tag)
                var selectAction = composerImpl.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (selectChanged || selectAction === empty) {
                    selectAction = { onSelect(tag) }
                    composerImpl.updateRememberedValue(selectAction)
                }
                val onDismiss = onTagDismiss
                val dismissChanged = composerImpl.changed(onDismiss) or composerImpl.changedInstance(tag)
                var dismissAction = composerImpl.rememberedValue()
                if (dismissChanged || dismissAction === empty) {
                    dismissAction = { onDismiss(tag) }
                    composerImpl.updateRememberedValue(dismissAction)
                }
                // Remembered values come back untyped, so they are cast back to the lambda type
                // they were stored as.
                @Suppress("UNCHECKED_CAST")
                RecommendProductCard(
                    tag,
                    horizontalSpacing,
                    verticalSpacing,
                    contentPadding,
                    flags,
                    state,
                    selectAction as () -> Unit,
                    dismissAction as () -> Unit,
                    composerImpl,
                    0
                )
            }
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
