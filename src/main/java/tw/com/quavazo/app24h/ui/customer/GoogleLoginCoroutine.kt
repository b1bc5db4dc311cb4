package tw.com.quavazo.app24h.ui.customer

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.LoginManager

/**
 * Tries Credential Manager first. A missing credential or any other failure falls back to the
 * interactive sign-in intent. A user cancel ends the flow with no fallback.
 */
internal suspend fun CoroutineScope.googleLogin(
    context: android.content.Context,
    credentialManager: CredentialManager,
    callback: (String?) -> Unit,
    googleLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Intent, androidx.activity.result.ActivityResult>,
    isGoogleLogin: MutableState<Boolean>
) {
    val context = context
    val isGoogleLogin = isGoogleLogin

    try {
        // If not in Google login process, finish early
        if (!isGoogleLogin.value) {
            // Returning here still runs the finally block, so login is set to disallowed on every
            // path.
            return
        }

        // Get Google Client ID from resources
        val clientId = context.getString(R.string.google_web_client_id)

        // Validate Google Client ID
        if (clientId.isNotEmpty() == true) {
            // Configure the Google credential option
            val googleIdOption = GetGoogleIdOption.Builder().setServerClientId(
                clientId
            ).setNonce(generateNonce()).build()

            // Create a request with the configured Google option
            val request = GetCredentialRequest(listOf(googleIdOption))

            // Attempt to retrieve the credential
            val result = credentialManager.getCredential(
                context,
                request
            )

            // Parse the token from the retrieved credential
            val googleIdToken = GoogleIdTokenCredential.createFrom(result.credential.data).idToken

            // Invoke the provided callback with the ID token
            callback(googleIdToken)
        } else {
            // Throw an exception if the Client ID is missing
            throw IllegalArgumentException("serverClientId should not be empty")
        }
    } catch (e: GetCredentialCancellationException) {
        // The user dismissed the credential picker, so nothing else happens and no fallback is
        // launched.
        this::class.simpleName
    } catch (e: NoCredentialException) {
        // No stored Google credential is available, so hand over to the interactive sign-in
        // screen.
        launchGoogleSignIn(context, googleLauncher)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Log other exceptions
        e.stackTraceToString()
        launchGoogleSignIn(context, googleLauncher)
    } finally {
        // Reset the login state
        LoginManager.setLoginAllowed(false)
    }
}

/**
 * Starts the interactive Google sign-in using options rebuilt around the web client id from
 * resources.
 */
private fun CoroutineScope.launchGoogleSignIn(
    context: android.content.Context,
    googleLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Intent, androidx.activity.result.ActivityResult>
) {
    val context = context
    val googleLauncher = googleLauncher

    this::class.simpleName
    // Adjust only the changed parts
    val googleClientId = context.getString(R.string.google_web_client_id)
    // Create a new modified Options object: the default sign-in plus an ID token for the web
    // client id, with two more scopes (guess: email and profile, the two the R8 copy adds)
    val modifiedGso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(googleClientId)
        .requestEmail()
        .requestProfile()
        .build()

    // Init Google SignIn
    val client = GoogleSignIn.getClient(
        context,
        modifiedGso
    )
    val signInIntent = client.signInIntent

    try {
        // Launching can throw IllegalStateException once the launcher is no longer available. The
        // exception is swallowed, so the sign-in attempt is dropped.
        googleLauncher.launch(signInIntent)
    } catch (e: IllegalStateException) {
        "Launcher not available (user left screen): ${e.message}"
    }
}
