/*
 * Lambda for drawWithCache that draws the content and then fills the whole area with brush on top
 * of it, so the brush covers everything drawn beneath it.
 */
package tw.com.quavazo.app24h.util

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class SwitchableDrawLambda(
    private val brush: Brush
) : (CacheDrawScope) -> DrawResult {

    // 先畫內容，再以 brush 覆蓋整個範圍
    private fun enhanceDraw(scope: ContentDrawScope) {
        with(scope) {
            drawContent()
            drawRect(brush)
        }
    }

    override fun invoke(scope: CacheDrawScope): DrawResult {
        // The same enhanceDraw runs on every draw. Nothing else is cached here.
        return scope.onDrawWithContent {
            enhanceDraw(this)
        }
    }
}
