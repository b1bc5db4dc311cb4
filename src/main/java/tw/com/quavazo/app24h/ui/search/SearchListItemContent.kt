/*
 * Picks the content of a search list item from its load state, with one variant for each layout
 * mode.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tw.com.quavazo.app24h.AppScreen.designWidth
import tw.com.quavazo.app24h.ui.common.LoadingIndicator
import tw.com.quavazo.app24h.ui.common.SearchResultParam
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * 搜尋結果列表項目的渲染內容，依狀態分三種情況：
 * - 載入中：顯示 LoadingIndicator
 * - 有資料：顯示 LoadingOverlay + 底部間距
 * - 無資料：不顯示任何內容
 */
@Composable
fun SearchListItemContent(
    state: SearchResultParam,
    data: List<Any?>,
    layoutModeIndex: Int
) {
    // Both branches check isLoading first, so a loading state shows the indicator even when data
    // is non-empty. Empty data while not loading emits nothing.
    when (layoutModeIndex) {
        // case 0：格狀列表 (LazyVerticalGrid) 的項目
        0 -> when {
            state.isLoading -> LoadingIndicator()
            data.isNotEmpty() -> {
                // The Column makes the overlay and spacer a single grid cell, while the other
                // branch emits them straight into the caller's layout.
                Column(modifier = Modifier) {
                    LoadingOverlay(isVisible = state.endReached)
                    Spacer(Modifier.height(scaleWidthFactor(72, designWidth)))
                }
            }
        }
        // 其他：一般列表 (LazyColumn) 的項目
        else -> when {
            state.isLoading -> LoadingIndicator()
            data.isNotEmpty() -> {
                LoadingOverlay(isVisible = state.endReached)
                Spacer(modifier = Modifier.height(scaleWidthFactor(72, designWidth)))
            }
        }
    }
}
