package tw.com.quavazo.app24h

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView

/**
 * The splash Lottie animation's listener (the Lottie kind of app.animation.SpinnerAnimatorListener,
 * whose spinner kind is left out): when the animation starts it shows over the logo image and the
 * system splash may end; when it ends the splash counts as hidden.
 */
class SplashAnimatorListener(
    private val lottieAnimationView: LottieAnimationView,
    private val logoView: ImageView,
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // The activity is told the animation finished only when a holder exists; the
        // splash is marked hidden either way.
        val splashHolder = SplashScreenHelper.splashHolder
        if (splashHolder != null) {
            SplashScreenHelper.splashActivityRef?.get()?.splashAnimationDone?.value = true
        }
        SplashScreenHelper.splashVisibleState.value = false
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        lottieAnimationView.visibility = View.VISIBLE
        logoView.visibility = View.GONE

        // The dialog covers the screen now, so the system splash may end (keepSplashScreen).
        SplashScreenHelper.splashHolder?.invoke()

        SplashScreenHelper.splashVisibleState.value = true
    }
}
