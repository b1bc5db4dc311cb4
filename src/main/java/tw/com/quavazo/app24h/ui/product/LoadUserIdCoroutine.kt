/*
 * Returns the login id when logged in (empty if it is null), or an empty string without touching
 * LoginManager when not.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.service.LoginManager

internal suspend fun LoadUserIdCoroutine(isLogin: Boolean): String = if (isLogin) LoginManager.runInCoroutineScope().loginId.orEmpty() else ""
