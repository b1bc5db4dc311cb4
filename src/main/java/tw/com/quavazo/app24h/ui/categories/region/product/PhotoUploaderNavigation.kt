/*
 * Handles activation of the photo-search entry. If the uploader panel is expanded, it navigates to
 * the photo uploader route, hides the bottom bar and collapses the panel. Otherwise, after a short
 * delay in the given scope, it shows the bottom bar unless pick mode is on.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.navigation.SearchPhotoUploaderDestination

/**
 * 處理拍照搜尋上傳區域的導航與 BottomBar 顯示狀態。
 *
 * @param onNavigateTo 導航回呼
 * @param showBottomBarVisibilityStatus 控制 BottomBar 顯示的回呼
 * @param showPhotoUploaderState 控制拍照面板顯示的狀態
 * @param isPickState 是否為選取模式的狀態
 */
internal class PhotoUploaderNavigation(
    private val coroutineScope: CoroutineScope,
    private val onNavigateTo: (String) -> Unit,
    private val showBottomBarVisibilityStatus: (Boolean) -> Unit,
    private val showPhotoUploaderState: MutableState<Boolean>,
    private val isPickState: State<Boolean>,
) {
    fun navigate() {
        if (showPhotoUploaderState.value) {
            // 導航到拍照上傳頁
            onNavigateTo.invoke(SearchPhotoUploaderDestination.INSTANCE.buildDestination().route)
            // 隱藏 BottomBar
            showBottomBarVisibilityStatus.invoke(false)
            // 展開狀態切換為收合
            showPhotoUploaderState.value = false
        } else {
            // The delay means isPickState is read about 100 ms after the call, so a pick-mode
            // change made in that window is respected. The job belongs to coroutineScope, so if
            // that scope is cancelled during the delay, the bar is left as it was.
            coroutineScope.launch {
                delay(100L)
                if (isPickState.value) {
                    showBottomBarVisibilityStatus.invoke(false)
                } else {
                    showBottomBarVisibilityStatus.invoke(true)
                }
            }
        }
    }
}
