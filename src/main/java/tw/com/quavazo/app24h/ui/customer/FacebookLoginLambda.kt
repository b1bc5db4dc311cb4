/*
 * Starts a Facebook login that asks for public_profile and email. It first registers callback on
 * the SDK's LoginManager so results arrive there. Any exception is wrapped in a FacebookException
 * and passed to callback.onError.
 */
package tw.com.quavazo.app24h.ui.customer

import android.content.Context
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.runtime.State
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.LoginManager
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.LoginManager as AppLoginManager

internal class FacebookLoginLambda(
    private val context: Context,
    private val callbackManager: CallbackManager,
    private val isFbLogin: State<Boolean>,
    private val callback: FacebookCallback<LoginResult>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // When isFbLogin is false nothing runs, and expressLoginFlow keeps its value.
        if (isFbLogin.value) {
            try {
                // context must be an ActivityResultRegistryOwner, or the cast throws and is caught
                // below, where the failure goes to the callback (as without the SDK set up).
                LoginManager.getInstance().registerCallback(callbackManager, callback)
                LoginManager.getInstance()
                    .logIn(context as ActivityResultRegistryOwner, callbackManager, listOf("public_profile", "email"))
            } catch (e: Exception) {

                scope::class.simpleName

                e.stackTraceToString()
                callback.onError(FacebookException(e))
            } finally {
                // This runs after success and after failure, so the flag clears even when logIn
                // throws.
                AppLoginManager.expressLoginFlow.value = false
            }
        }
    }
}
