package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import tw.com.quavazo.app24h.ui.categories.region.States

// ─── AnchorsConfigurer dispatcher ──────────────────────────────────────────
// Branch value selects the anchor-definition function:
//   0 = configurePillAnchors
//   1 = configureADABarAnchors
//   2 = configurePreviewAnchors
//   3 = configureDefaultAnchors
// ────────────────────────────────────────────────────────────────────────────
class AnchorsConfigurer(
    val density: androidx.compose.ui.unit.Density,
    val expandedState: androidx.compose.runtime.State<*>,
    val branch: Int
) : (Any?) -> Unit {
    /**
     * p1 must be a DraggableAnchorsConfig, or the cast throws before any branch runs. All four branches set the same
     * two anchors, so branch does not change the result.
     */
    override operator fun invoke(p1: Any?) {
        val anchors = p1 as DraggableAnchorsConfig<States>
        when (branch) {
            0 -> configurePillAnchors(anchors)
            1 -> configureADABarAnchors(anchors)
            2 -> configurePreviewAnchors(anchors)
            else -> configureDefaultAnchors(anchors)
        }
    }

    // EXPANDED = 0px  |  COLLAPSED = −(expandedState's value rounded to px)  (branch=0)
    private fun configurePillAnchors(anchors: DraggableAnchorsConfig<States>) {
        with(anchors) { States.EXPANDED at 0.0f }
        // The negative value puts COLLAPSED above EXPANDED by the state's size in whole px; for
        // example, 56 at density 2 gives -112f. The value is re-read on every call, so anchors
        // follow later changes.
        with(anchors) { States.COLLAPSED at -with(density) { (expandedState.value as androidx.compose.ui.unit.Dp).roundToPx() }.toFloat() }
    }

    // EXPANDED = 0px  |  COLLAPSED = −(expandedState's value rounded to px)  (branch=1)
    private fun configureADABarAnchors(anchors: DraggableAnchorsConfig<States>) {
        with(anchors) { States.EXPANDED at 0.0f }
        with(anchors) { States.COLLAPSED at -with(density) { (expandedState.value as androidx.compose.ui.unit.Dp).roundToPx() }.toFloat() }
    }

    // EXPANDED = 0px  |  COLLAPSED = −(expandedState's value rounded to px)  (branch=2)
    private fun configurePreviewAnchors(anchors: DraggableAnchorsConfig<States>) {
        with(anchors) { States.EXPANDED at 0.0f }
        with(anchors) { States.COLLAPSED at -with(density) { (expandedState.value as androidx.compose.ui.unit.Dp).roundToPx() }.toFloat() }
    }

    // EXPANDED = 0px  |  COLLAPSED = −(expandedState's value rounded to px)  (branch=3, default)
    private fun configureDefaultAnchors(anchors: DraggableAnchorsConfig<States>) {
        with(anchors) { States.EXPANDED at 0.0f }
        with(anchors) { States.COLLAPSED at -with(density) { (expandedState.value as androidx.compose.ui.unit.Dp).roundToPx() }.toFloat() }
    }
}
