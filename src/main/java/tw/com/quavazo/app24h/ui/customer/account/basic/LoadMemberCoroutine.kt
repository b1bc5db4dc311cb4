/*
 * Fetches an AES key and loads the member record with it. When the record is non-null, two child
 * coroutines of the receiver scope fill the account state and the edit form.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.app24h.service.LoginManager

internal suspend fun CoroutineScope.loadMemberCoroutine(viewModel: CustomerAccountViewModel) {
    val memberLoginInfo = LoginManager.getSource()
    viewModel.api.fetchAesKey().let { aesKey ->
        viewModel.api.fetchMemberData(aesKey)?.let { memberVo ->
            async {
                profileStateUpdateCoroutine(
                    viewModel,
                    memberLoginInfo,
                    memberVo
                )
            }
            async {
                profileFormInitCoroutine(viewModel, memberVo)
            }
        }

    }

}
