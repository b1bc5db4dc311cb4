/*
 * Two function objects for the recommendation row. The first fills a LazyListScope with one card
 * per item and hands each slot to RecommendItemContent with the whole list and the slot index. The
 * second is a layout-coordinates callback that measures how much of a node stays visible inside
 * the root. It writes whether that share meets a threshold into disableLoadMore, and it reads
 * isProcessing to skip work. Both MutableState objects belong to the caller, which shares them
 * with this callback.
 */
package app.home.campaign

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import tw.com.quavazo.app24h.util.VisibleDirection

class RecommendRowLambda(
    private val items: List<HotRecommendVo>,
    private val moreBtnEnable: Boolean,
    private val onItemSelected: (Int) -> Unit,
    private val spacerDp: Float,
    private val onItemClick: (Int, HotRecommendVo) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Keys are list positions rather than productId, so an item inserted or moved takes the
        // key of whatever sat at that index; repeated product ids never clash.
        scope.itemsIndexed(
            items,
            key = { index, _ -> index },
            itemContent = { index, _ ->
                RecommendItemContent(
                    items = items,
                    index = index,
                    moreBtnEnable = moreBtnEnable,
                    onItemSelected = onItemSelected,
                    spacerDp = spacerDp,
                    onItemClick = onItemClick
                )
            }
        )
    }

}

class RecommendRowLambda2(
    private val enabled: Boolean,
    private val direction: VisibleDirection,
    private val threshold: Float,
    private val disableLoadMore: MutableState<Boolean>,
    private val isProcessing: MutableState<Boolean>
) : ((LayoutCoordinates) -> Unit) {
    /**
     * Returns without touching disableLoadMore when enabled and isProcessing are both true;
     * otherwise the visible fraction is computed again on every call.
     */
    override fun invoke(coords: LayoutCoordinates) {
        if (enabled && isProcessing.value) return

        // The node's own size only guards against a zero-area node; the ratio itself is taken from
        // the root-space bounds.
        val width = coords.size.width.toFloat()
        val height = coords.size.height.toFloat()

        // Both boxes are in root coordinates: the unclipped one is the whole node and the clipped
        // one is what remains after ancestor clips, so clipped over unclipped gives the visible
        // share.
        val scrollViewport = coords.findRootCoordinates()
        val scrollBounds = scrollViewport.localBoundingBoxOf(coords, false)
        val scrollBoundsWithClip = scrollViewport.localBoundingBoxOf(coords, true)

        val scrollLeft = scrollBounds.left
        val scrollTop = scrollBounds.top
        val scrollRight = scrollBounds.right
        val scrollBottom = scrollBounds.bottom
        val visibleLeft = scrollBoundsWithClip.left
        val visibleTop = scrollBoundsWithClip.top
        val visibleRight = scrollBoundsWithClip.right
        val visibleBottom = scrollBoundsWithClip.bottom

        // Visible fraction of the item along the given direction, measured against its unclipped bounds in the root
        val curveFactor = when (direction) {
            // For example, a 200px tall node with 50px clipped off gives 150 / 200 = 0.75; the
            // coerce keeps the result within 0..1.
            VisibleDirection.VERTICAL -> {
                if (height <= 0f) {
                    0f
                } else {
                    val totalHeight = scrollBottom - scrollTop
                    if (totalHeight <= 0f) 0f
                    else ((visibleBottom - visibleTop) / totalHeight).coerceIn(0f, 1f)
                }
            }

            VisibleDirection.HORIZONTAL -> {
                if (width <= 0f) {
                    0f
                } else {
                    val totalWidth = scrollRight - scrollLeft
                    // A clipped box with no height also gives 0, so a node scrolled out vertically
                    // does not count as visible by its width alone.
                    if (totalWidth <= 0f || visibleBottom - visibleTop <= 0f) 0f
                    else ((visibleRight - visibleLeft) / totalWidth).coerceIn(0f, 1f)
                }
            }
        }

        // 觸發條件：
        // curveFactor > 0f 確保 Composable 已經有實際的寬度
        // curveFactor >= threshold 確保它剛剛達到可見度
        val shouldEnable = curveFactor > 0f && curveFactor >= threshold

        // The flag is rewritten on every pass, so it drops back to false once the fraction falls
        // below threshold or to 0. With threshold 0.5 and fraction 0.75 it becomes true.
        disableLoadMore.value = shouldEnable
    }
}
