package tw.com.quavazo.app24h

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import tw.com.quavazo.app24h.ui.home.HomeViewModel
import tw.com.quavazo.app24h.util.PreferenceFlowHolder

/**
 * The activity's whole screen: the app screen as the released activity hosts it
 * ([AppScreen.AppContent]: navigation host, overlays, the bottom bar and the log tools), with the
 * secure dialog showing while the screen-protection notice flag is up (SetFlagTrueCoroutine).
 * [hvm] is the activity-scoped home view model; passing it here creates it before the navigation
 * host shows home.
 */
@Composable
fun MainScreen(hvm: HomeViewModel) {
    val showSecureDialog by PreferenceFlowHolder.secureNoticeFlow.collectAsState()
    AppScreen.AppContent(showSecureDialog) { PreferenceFlowHolder.secureNoticeFlow.value = false }
}
