/*
 * Receives a Lottie load result, and resultKind picks the branch: 0 sets the loaded composition on
 * the view, while any other value treats the result as a Throwable.
 */
package tw.com.quavazo.app24h

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import tw.com.quavazo.app24h.util.logDebug

class LottieResultHandler(
    private val animationView: LottieAnimationView,
    private val resultKind: Int // 0 = composition loaded, otherwise failure
) : LottieListener<Any> {
    override fun onResult(result: Any) {
        if (resultKind == 0) {
            animationView.setComposition(result as LottieComposition)
        } else {
            // The failure's message is logged, then the view falls back to the default animation.
            logDebug("Lottie composition 載入失敗: ${(result as Throwable).message}")
            SplashScreenHelper.applyDefaultAnimation(animationView)
        }
    }
}
