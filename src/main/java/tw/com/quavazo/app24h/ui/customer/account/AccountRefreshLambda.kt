/*
 * Suspending callable that reloads the basic groups on its view model.
 */
package tw.com.quavazo.app24h.ui.customer.account

internal class AccountRefreshLambda(
    private val accountViewModel: MemberSettingViewModel
) {

    suspend operator fun invoke() {
        accountViewModel.loadBasicGroups()
    }
}
