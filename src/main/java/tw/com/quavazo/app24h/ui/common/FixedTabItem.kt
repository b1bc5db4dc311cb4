package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.Composable
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo

/**
 * 固定標籤資料類
 *
 * @param title 標籤標題
 * @param eventVo 事件資料物件
 * @param tabWidthWeight 標籤寬度權重
 * @param content 標籤內容 Composable 函數
 */
data class FixedTabItem(
    val id: String = "",
    val title: String,
    val testTagId: String? = null,
    val eventVo: AnalyticsEventVo? = null,
    val tabWidthWeight: Float = 1.0f,
    val content: @Composable () -> Unit,
)
