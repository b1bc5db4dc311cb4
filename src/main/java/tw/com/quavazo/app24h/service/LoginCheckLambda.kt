/*
 * Tells whether the member is logged in. A true local login flag is trusted without a remote call;
 * otherwise a MemberServiceClient is asked, and a null answer counts as false.
 */
package tw.com.quavazo.app24h.service

import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.client.MemberServiceClient

class LoginCheckLambda {
    suspend operator fun CoroutineScope.invoke(): Boolean {
        return try {
            val memberClient = MemberServiceClient(null)
            val isLogin = if (LoginManager.loggedInFlow.value) true else memberClient.isLogin() == true
            // Debug log message and tag
            val logMessage = "isLogin=> $isLogin"
            this::class.simpleName
            isLogin
        } catch (exception: Exception) {
            // Any exception is logged and answered with false.
            AppLogger.logError(this::class.java.simpleName, null, exception)
            false
        }
    }
}
