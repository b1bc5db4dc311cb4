package tw.com.quavazo.app24h

import androidx.core.splashscreen.SplashScreen

/**
 * Keeps the system splash screen up while the activity still asks for it (keepSplashScreen turns
 * false once the start-up delay in onCreate has passed).
 */
class UpdateCoordinator(private val activity: MainActivity) : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = activity.keepSplashScreen
}
