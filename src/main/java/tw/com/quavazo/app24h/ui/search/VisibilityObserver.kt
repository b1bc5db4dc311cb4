package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.positionInWindow
import tw.com.quavazo.app24h.service.event.KeywordEventTrack
import tw.com.quavazo.app24h.service.event.ScreenSource
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

/**
 * A layout callback for list items that reports when a product becomes visible.
 */
class VisibilityObserver(
    /**
     * Event source; for a [KeywordEventTrack] the item's top is taken from its root position,
     * otherwise from its window position.
     */
    private val event: ScreenSource,
    /**
     * Visibility threshold in pixels.
     */
    private val threshold: Float,
    /**
     * Optional callback executed when the bottom of the watched item lies above the threshold.
     */
    private val onHidden: (() -> Unit)?,
    /**
     * When `true`, the hidden callback is not executed.
     */
    private val isOneShot: Boolean,
    /**
     * Optional callback executed when the watched item crosses into view.
     */
    private val onVisible: ((ProductSearchVo) -> Unit)?,
    /**
     * Product metadata associated with the item being observed.
     */
    private val product: ProductSearchVo,
    /**
     * Mutable state storage that ensures the visible callback fires only once.
     */
    private val watched: MutableState<Boolean>,
    /**
     * Variant selector: 0 uses 20% of the item height for a [KeywordEventTrack] and 40% otherwise,
     * any other value always uses 20%.
     */
    private val mode: Int
) : (LayoutCoordinates) -> Unit {
    /**
     * Runs on every invocation, so both checks are re-evaluated as the item moves; only the
     * visible callback is latched by watched.
     */
    override fun invoke(p1: LayoutCoordinates) {
        with(p1) {
            val listItemHeight = size.height.toFloat()
            val listItemBottom = positionInRoot().y + listItemHeight

            val listItemTop = when (event) {
                is KeywordEventTrack -> {
                    positionInRoot().y
                }

                else -> {
                    positionInWindow().y
                }
            }

            // Example: a 500 px item with mode 0 and a non-keyword event gives 200 px, so its top
            // must be more than 200 px above the threshold to count as visible.
            val list20Percent = listItemHeight * (when {
                mode != 0 -> 0.2f
                event is KeywordEventTrack -> 0.2f
                else -> 0.4f
            })


            // Unlike the visible check this has no latch, so it fires on every invocation while
            // the item stays above the threshold.
            if (listItemBottom < threshold) {
                if (onHidden != null && !isOneShot) {
                    onHidden.invoke()
                }
            }

            if ((listItemTop + list20Percent) < threshold) {
                if (onVisible != null && watched.value.not()) {
                    // Latched before the callback runs, so later invocations skip this product
                    // even if the callback throws.
                    watched.value = true

                    onVisible.invoke(product)
                }
            }
        }
    }
}
