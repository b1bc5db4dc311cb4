/*
 * Handles the photo-uploader flag: when it is set, hides the bottom bar, opens the uploader route
 * and clears the flag; otherwise runs ShowBottomBarDelayCoroutine in the given scope.
 */
package tw.com.quavazo.app24h.ui.categories

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.navigation.SearchPhotoUploaderDestination

internal fun PhotoUploaderToggleLambda(
    showBottomBarVisibilityStatus: (Boolean) -> Unit,
    onNavigateTo: (String) -> Unit,
    coroutineScope: CoroutineScope,
    showPhotoUploader: MutableState<Boolean>
) {
    if (showPhotoUploader.value) {
        showBottomBarVisibilityStatus(false)
        onNavigateTo(SearchPhotoUploaderDestination.INSTANCE.buildDestination().route)
        // Clearing the flag after navigating sends the next call to the else branch rather than
        // opening the uploader again.
        showPhotoUploader.value = false
    } else {
        // launch returns at once, so the caller does not wait while ShowBottomBarDelayCoroutine
        // runs.
        coroutineScope.launch {
            ShowBottomBarDelayCoroutine(showBottomBarVisibilityStatus).run()
        }
    }
}
