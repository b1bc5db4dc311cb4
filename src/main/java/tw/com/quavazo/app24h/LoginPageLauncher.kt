package tw.com.quavazo.app24h

import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider

/**
 * Ends the system splash screen without an exit animation, so the Compose content shows at once.
 */
class LoginPageLauncher : SplashScreen.OnExitAnimationListener {
    override fun onSplashScreenExit(splashScreenViewProvider: SplashScreenViewProvider) {
        splashScreenViewProvider.remove()
    }
}
