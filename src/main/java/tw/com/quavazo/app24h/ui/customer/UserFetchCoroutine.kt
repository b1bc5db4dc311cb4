/*
 * Runs fetchUserData for the given user inside the view model's runSafely call.
 */
package tw.com.quavazo.app24h.ui.customer

import tw.com.quavazo.app24h.service.App24hUser

internal suspend fun CustomerHomeViewModel.loadUserData(user: App24hUser) = this.runSafely { fetchUserData(user) }
