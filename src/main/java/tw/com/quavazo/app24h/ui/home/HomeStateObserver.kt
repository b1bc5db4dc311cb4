/*
 * Forwards login changes from LoginManager.userInfoStateFlow to the view model, as the xid when
 * logged in and null when logged out.
 */
package tw.com.quavazo.app24h.ui.home

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import tw.com.quavazo.app24h.service.LoginManager

class HomeStateObserver(private val viewModel: HomeViewModel) {
    suspend fun observe() {
        // Only changes of isLogin pass through, so a new xid while still logged in is not
        // forwarded; collectLatest cancels an unfinished update when a newer state arrives.
        LoginManager.userInfoStateFlow
            .distinctUntilChangedBy { it.isLogin }
            .collectLatest {
                viewModel.updateLoginXid(if (it.isLogin) it.xid else null)
            }
    }
}
