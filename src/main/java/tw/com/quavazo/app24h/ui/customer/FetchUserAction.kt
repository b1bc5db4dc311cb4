/*
 * Fetches the e-ticket count for a user and passes an empty uuid when the user has none.
 */
package tw.com.quavazo.app24h.ui.customer

import tw.com.quavazo.app24h.service.App24hUser

    suspend fun FetchUserAction(viewModel: CustomerHomeViewModel, user: App24hUser) = run {
        val uuid = user.uuid ?: ""
        viewModel.cartClient.getEticketCount(uuid)
    }
