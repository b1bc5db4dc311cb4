/*
 * When the flag is set, navigates to the photo uploader, hides the bottom bar and clears the flag;
 * otherwise launches BottomBarVisibilityDelay in the given scope to show the bar again.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.SearchPhotoUploaderDestination

internal class PhotoUploaderLauncher(
    private val onNavigateTo: (NavRoute) -> Unit,
    private val showBottomBarVisibilityStatus: (Boolean) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val showPhotoUploader: MutableState<Boolean>
) {
    fun run() {
        if (showPhotoUploader.value) {
            onNavigateTo(
                NavRoute.build(
                    routeDef = SearchPhotoUploaderDestination,
                    webViewTitle = null,
                    eventName = null,
                    webViewUrl = null,
                    hideBottomBar = false
                )
            )
            showBottomBarVisibilityStatus(false)
            // Unless the flag is set again, the next run takes the else branch and brings the bar
            // back.
            showPhotoUploader.value = false
        } else {
            // Launched rather than awaited, so run returns before the 100 ms wait ends.
            coroutineScope.launch {
                BottomBarVisibilityDelay(showBottomBarVisibilityStatus).run()
            }
        }
    }
}
