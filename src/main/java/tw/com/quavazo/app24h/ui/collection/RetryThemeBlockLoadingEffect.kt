/*
 * If the loading state reads true when the effect starts, asks the theme view model to refresh the
 * given theme and block; otherwise it does nothing.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun RetryThemeBlockLoadingEffect(
    themeWindowViewModel: CollectionViewModel4,
    themeId: String,
    blockId: Int,
    isLoading: androidx.compose.runtime.State<Boolean>
) {
    LaunchedEffect(themeWindowViewModel, themeId, blockId, isLoading) {
        if (isLoading.value) {
            themeWindowViewModel.refresh(themeId, blockId)
        }
    }
}
