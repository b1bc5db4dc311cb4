package tw.com.quavazo.app24h.ui.customer.index

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import com.google.android.gms.internal.mlkit_vision_internal_vkp.Y7_2

/**
 * Emits one tag item per entry in tags, in list order; an empty list emits nothing.
 */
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
        // Only bits 0 and 4 decide this: int = 16 gives false, while 0, 1 or 17 give true.
        val changed = (int and 0x11) != 16
        // Any other Composer implementation throws ClassCastException here.
        val composerImpl = composer as androidx.compose.runtime.s_2
        if (composerImpl.S(int and 1, changed)) {
            for (tag in tags) {
                // Remembered click action, recreated when the callback or the item changes
                val onSelect = onTagSelect
                // Unlike ||, or evaluates both checks on every pass.
                val selectChanged = composerImpl.g(onSelect) or composerImpl.i(tag)
                var selectAction = composerImpl.P()
                val empty = androidx.compose.runtime.m_2.a
                if (selectChanged || selectAction === empty) {
                    // Each lambda captures its own tag, so a click reports the item it was built
                    // for.
                    selectAction = { onSelect(tag) }
                    composerImpl.m0(selectAction)
                }
                val onDismiss = onTagDismiss
                val dismissChanged = composerImpl.g(onDismiss) or composerImpl.i(tag)
                var dismissAction = composerImpl.P()
                if (dismissChanged || dismissAction === empty) {
                    dismissAction = { onDismiss(tag) }
                    composerImpl.m0(dismissAction)
                }
                @Suppress("UNCHECKED_CAST")
                Y7_2.a(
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
            composerImpl.V()
        }
    }
}
