/*
 * Copies the signed-in user's account type into memberType and leaves it unchanged when no user is
 * returned.
 */
package tw.com.quavazo.app24h.ui.notification

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.customer.setting.MemberAccountType

suspend fun loadMemberType(memberType: MutableState<MemberAccountType>) {
    val userVo = LoginManager.runInCoroutineScope()
    userVo?.let {
        // A null type is passed to parse as an empty string.
        memberType.value = MemberAccountType.parse(it.type ?: "")
    }
}
