package tw.com.quavazo.app24h.service

import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Screen state that composables far from where it is measured or decided need: the height of the
 * home header and the member's login state.
 */
object AppStateManager {

    /**
     * Height of the header the home screen draws over its lists; the screen that lays the header
     * out sets it, and lists and popups below the header pad their tops by it. 0 until set.
     */
    val headerHeight = MutableStateFlow(0.dp)

    /** Whether a member is signed in, as LoginManager holds it. */
    val isLoggedIn: StateFlow<Boolean>
        get() = LoginManager.loggedInStateFlow
}
