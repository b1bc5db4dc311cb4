/*
 * Serves as one Animator listener for two different animations and picks its behaviour from kind,
 * which only the two public constructors set. Kind 0 casts primary and secondary back to the
 * spinner and its state in each callback. Kind 1 forwards start and end to a splash listener.
 */
package app.animation

import android.animation.Animator
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import tw.com.quavazo.app24h.SplashAnimatorListener

/** Kind 0 drives the loading spinner, kind 1 the splash Lottie animation. */
class SpinnerAnimatorListener private constructor(
    val kind: Int,
    val primary: Any,
    val secondary: Any
) : Animator.AnimatorListener {

    /**
     * Stores the spinner as primary and its state as secondary. The casts in onAnimationRepeat and
     * onAnimationStart rely on this order.
     */
    constructor(drawable: LoadingSpinner, arcSpec: SpinnerState) : this(0, drawable, arcSpec)

    /**
     * The order is swapped here: the logo view becomes primary and the Lottie view secondary. The
     * splash forwarding casts swap them back.
     */
    constructor(lottieAnimationView: LottieAnimationView, logoView: ImageView) : this(1, logoView, lottieAnimationView)

    private fun onSpinnerCancel(animator: Animator) {
    }

    private fun onSpinnerEnd(animator: Animator) {
    }

    /**
     * Neither kind reacts to cancel, including the cancel issued from onAnimationRepeat.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (this.kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (this.kind) {
            0 -> {
            }
            // The splash Lottie kind is built from tw.com.quavazo.app24h.SplashAnimatorListener.
            else -> SplashAnimatorListener(secondary as LottieAnimationView, primary as ImageView).onAnimationEnd(animation)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (this.kind) {
            0 -> {
                val spinner = this.primary as LoadingSpinner
                val state = this.secondary as SpinnerState

                spinner.advanceStep(1.0f, state, true)

                // Restores the arc values from their base copies, so each repeat starts from the
                // same shape.
                state.currentStart = state.baseStart
                state.currentEnd = state.baseEnd
                state.currentOffset = state.baseOffset
                // Cycles the colour and wraps at the end. With three colours, index 2 becomes 0.
                state.setColorIndex((state.colorIndex + 1) % state.colors.size)

                if (spinner.restartRequested) {
                    spinner.restartRequested = false

                    // The animator is cancelled, given a 1332 ms duration and started again. Start
                    // then fires onAnimationStart, which resets rotation to 0.
                    animation.cancel()
                    animation.duration = 1332L
                    animation.start()

                    if (state.restartFlag) {
                        state.restartFlag = false
                    }
                } else {
                    // Without a restart, rotation counts repeats since the last start. After three
                    // repeats it is 3.0.
                    spinner.rotation += 1.0f
                }
            }

            else -> {
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (this.kind) {
            0 -> {
                (this.primary as LoadingSpinner).rotation = 0.0f
            }

            else -> SplashAnimatorListener(secondary as LottieAnimationView, primary as ImageView).onAnimationStart(animation)
        }
    }
}
