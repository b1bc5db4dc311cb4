package tw.com.quavazo.app24h.service

import kotlinx.coroutines.flow.StateFlow

/** App-wide state the screens read: whether a member is signed in, and the signed-in member. */
object GlobalState {
    val loginState: StateFlow<Boolean>
        get() = LoginManager.loggedInStateFlow

    // Guessed: the member (uuid, token) that the special sale's remind-me requests are made for.
    val appState: StateFlow<App24hUser>
        get() = LoginManager.userInfoStateFlow
}
