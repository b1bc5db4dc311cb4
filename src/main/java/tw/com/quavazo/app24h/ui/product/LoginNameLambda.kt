/*
 * Returns the user's loginId when logged in; being logged out or having a null loginId yields an
 * empty string.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.service.App24hUser

suspend fun LoginNameLambda(
    isLogin: Boolean,
    userVo: App24hUser
): String {
    return if (isLogin == false) "" else userVo.loginId ?: ""
}
