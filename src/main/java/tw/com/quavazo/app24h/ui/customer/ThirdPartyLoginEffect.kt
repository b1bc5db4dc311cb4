package tw.com.quavazo.app24h.ui.customer

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.credentials.CredentialManager
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType

/**
 * The Google and Facebook sign-in that a web page asks for: its postMessage googleLogin / fbLogin
 * raises LoginManager.loginAllowedFlow / expressLoginFlow and keeps the page's callback in
 * loginToken. Runs [googleLogin] or [FacebookLoginLambda] and hands the token to that callback as
 * the JavaScript statement given to [onScript]; a failed or cancelled sign-in hands it null and
 * shows a message.
 */
@Composable
fun ThirdPartyLoginEffect(onScript: (String) -> Unit) {
    val context = LocalContext.current
    val loginAllowed = LoginManager.loginAllowedStateFlow.collectAsState()
    val isFbLogin = LoginManager.expressLoginStateFlow.collectAsState()
    val isGoogleLogin = remember { mutableStateOf(false) }
    val callbackManager = remember { CallbackManager.Factory.create() }
    // javascript:<loginToken>('<token>'), escaped as WebViewCallback's kind 7 does it.
    val pageCallback = { token: String? ->
        onScript(String.format("javascript:%s(%s)", LoginManager.loginToken, "'${token?.replace("\\", "\\\\")?.replace("'", "\\'")}'"))
    }
    val onFailure = {
        pageCallback(null)
        ToastHelper.showToast(context.getString(R.string.platform_bind_error_400_004), type = ToastType.Warning)
    }
    // The interactive Google sign-in: RESULT_OK leaves the signed-in account with its id token.
    val googleLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val token = if (result.resultCode == Activity.RESULT_OK) GoogleSignIn.getLastSignedInAccount(context)?.idToken else null
        if (token != null) pageCallback(token) else onFailure()
    }
    val facebookCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) = pageCallback(result.accessToken.token)
        override fun onCancel() = onFailure()
        override fun onError(error: FacebookException) = onFailure()
    }
    LaunchedEffect(loginAllowed.value) {
        isGoogleLogin.value = loginAllowed.value
        googleLogin(context, CredentialManager.create(context), pageCallback, googleLauncher, isGoogleLogin)
    }
    LaunchedEffect(isFbLogin.value) {
        FacebookLoginLambda(context, callbackManager, isFbLogin, facebookCallback)(this)
    }
}
