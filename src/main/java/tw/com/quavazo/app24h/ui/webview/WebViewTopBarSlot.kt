package tw.com.quavazo.app24h.ui.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import tw.com.quavazo.app24h.ui.common.CommonComposables.CloseButton
import tw.com.quavazo.app24h.ui.common.CommonComposables.TitleBarWithClose
import tw.com.quavazo.app24h.ui.common.TopBarMenuButton

/**
 * WebView TopBar Slot Component
 *
 * - 本類是 WebView 頁面的 TopBar 插槽組件
 * - 提供兩個 composable：TitleContent 與 WebViewTopBar
 * - 本類唯讀；由調用方決定 title、onClose
 */
class WebViewTopBarSlot(
    private val title: String,
    private val onClose: () -> Unit
) {
    /**
     * TopBar Title Content
     *
     * - 以建構參數 title 顯示 TitleBarWithClose；傳入的字串參數未使用
     */
    @Composable
    fun TitleContent(@Suppress("UNUSED_PARAMETER") text: String) {
        TitleBarWithClose(
            text = title,
            onClose = onClose
        )
    }

    /**
     * WebView TopBar Content - TitleBar with menu and close actions
     *
     * - 依序顯示 TopBarMenuButton 和 CloseButton
     */
    @Composable
    fun RowScope.WebViewTopBar() {
        // The menu button gets the constructor title, not any text given to TitleContent. The call
        // order sets menu before close within the receiver scope.
        TopBarMenuButton(title = title)
        CloseButton(onClick = onClose)
    }
}
