/*
 * Fills a lazy grid with exactly ten items, keyed by SearchUiCallback(3), each drawn by a
 * GridItemContent built from this object's caseIndex, spacing and modifier.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier

/**
 * LazyVerticalGrid 項目渲染工具
 *
 * 高階函數，動態生成項目內容 Composable
 */
class LazyGridContentLambda(
    val caseIndex: Int,
    val spacing: Float,
    val modifier: Modifier
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        scope.items(
            count = 10,
            key = SearchUiCallback(3) as (Int) -> Any,
            itemContent = GridItemContent(caseIndex, spacing, modifier)
        )
    }
}
