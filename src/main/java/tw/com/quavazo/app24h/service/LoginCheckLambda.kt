package tw.com.quavazo.app24h.service

import com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.client.MemberServiceClient

class LoginCheckLambda {
    /**
     * Uses the cached logged-in flag first and calls refreshLogin only when it is false. Any
     * exception yields false.
     */
    suspend operator fun CoroutineScope.invoke(): Boolean {
        return try {
            val memberClient = MemberServiceClient(null)
            val isLogin = if (LoginManager.loggedInFlow.value) true else memberClient.refreshLogin()
            // Debug log message and tag
            val logMessage = "isLogin=> $isLogin"
            this::class.simpleName
            isLogin
        } catch (exception: Exception) {
            n0_2.C(this::class.java, exception)
            false
        }
    }
}
