/*
 * Runs FetchUserAction inside the view model's runSafely wrapper and returns whatever that wrapper
 * returns.
 */
package tw.com.quavazo.app24h.ui.customer

import tw.com.quavazo.app24h.service.App24hUser

suspend fun UserFetchLauncher(viewModel: CustomerHomeViewModel ,user: App24hUser) =
    viewModel.runSafely {
        FetchUserAction(viewModel, user)
    }
