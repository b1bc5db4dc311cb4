/*
 * Wraps an announcement banner as a callable for an AnimatedVisibility content slot. The banner's
 * action callback forwards the navigation target to onDismiss, and its close callback only hides
 * the banner by setting showState to false.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.customer.AnnounceBanner
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.RemoteConfigItemVo

class AnimatedVisibilityContent(
    private val announceState: RemoteConfigItemVo,
    private val onDismiss: (NavigationVo) -> Unit,
    private val showState: MutableState<Boolean>,
    private val index: Int
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        AnnounceBanner(
            announceState,
            { onDismiss(it) },
            { showState.value = false },
            CustomerIconLambda(index, 0)
        )
    }
}
