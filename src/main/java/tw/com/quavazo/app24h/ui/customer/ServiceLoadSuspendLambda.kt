/*
 * Fetches the current user, then runs CustomerUserLoadBlock inside coroutineScope, which returns
 * only after all of its child coroutines finish.
 */
package tw.com.quavazo.app24h.ui.customer

import kotlinx.coroutines.coroutineScope
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.LoginManager

internal suspend fun setProfileSection(viewModel: CustomerHomeViewModel) {
    val user: App24hUser = LoginManager.fetchUser()
    coroutineScope(CustomerUserLoadBlock(viewModel, user, null))
}
