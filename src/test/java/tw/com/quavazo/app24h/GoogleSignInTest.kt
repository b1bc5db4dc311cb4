package tw.com.quavazo.app24h

import android.app.Activity
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowServiceManager
import tw.com.quavazo.app24h.ui.webview.WebJsBridge

/**
 * The login page's Google button (postMessage googleLogin) through the login sheet's JS bridge:
 * with no credential provider the app falls back to Google's sign-in activity, which answers
 * cancelled here; the page's callback gets null and the app says that the sign-in failed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GoogleSignInTest : StandInAppTest() {

    @Test
    fun aFailedGoogleSignInAnswersThePage() {
        // A device with no credential service (nor Play services): Credential Manager has no provider.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val screen = startApp()
        val view = openLoginSheet(screen)
        val bridge = shadowOf(view).getJavascriptInterface("android") as WebJsBridge
        bridge.postMessage("""{"func":"googleLogin","input":{"callback":"onGoogleLogin"}}""")
        val activity = shadowOf(screen.activity)
        var signIn: Intent? = null
        assertTrue(screen.waitUntil(30) { signIn = activity.nextStartedActivityForResult?.intent ?: signIn; signIn != null })
        activity.receiveResult(signIn, Activity.RESULT_CANCELED, null)
        assertTrue(screen.waitUntil(30) { shadowOf(view).lastEvaluatedJavascript == "javascript:onGoogleLogin('null')" })
        val message = RuntimeEnvironment.getApplication().getString(R.string.platform_bind_error_400_004)
        assertTrue(screen.waitUntil(10) { message in screen.texts() })
    }
}
