/*
 * Shows either a loading animation or the selected tab's content inside an animated content scope.
 * It is written as an invoke operator on AnimatedContentScope, so callers use the instance like a
 * function inside that scope.
 */
package tw.com.quavazo.app24h.ui.notification

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import tw.com.quavazo.app24h.ui.common.FixedTabItem
import tw.com.quavazo.app24h.ui.common.CommonComposables.LoadingIndicator as LoadingAnimation

class AnimatedNotificationContent(
    private val selectedTabIndex: Int,
    private val rowItemEntities: ArrayList<FixedTabItem>
) {
    @Composable
    operator fun AnimatedContentScope.invoke(isLoading: Boolean,) {
        if (isLoading) {
            LoadingAnimation()
        } else {
            // selectedTabIndex must lie inside rowItemEntities, or this lookup throws
            // IndexOutOfBoundsException.
            val rowItem = rowItemEntities[selectedTabIndex]
            rowItem.content()
        }
    }
}
