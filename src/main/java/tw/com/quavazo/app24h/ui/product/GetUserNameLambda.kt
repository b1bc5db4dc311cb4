/*
 * Yields the user's loginId when logged in, otherwise an empty string; a null loginId also gives
 * an empty string.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.service.App24hUser

suspend fun getUserName(isLogin: Boolean, userVo: App24hUser): String = when (isLogin) {
    true -> userVo.loginId.orEmpty()
    else -> ""
}
