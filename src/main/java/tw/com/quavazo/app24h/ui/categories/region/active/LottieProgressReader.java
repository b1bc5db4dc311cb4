/*
 * Reads the current progress of a Lottie animation state and returns it boxed as a Float each time
 * it is invoked. Every variant, including values with no case, performs the same read, so the
 * variant never changes the result.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public final class LottieProgressReader implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final com.airbnb.lottie.compose.LottieAnimationState progressState;

    public LottieProgressReader(com.airbnb.lottie.compose.LottieAnimationState lottieProgressState, int i) {
        this.variant = i;
        this.progressState = lottieProgressState;
    }

    @Override
    public final Object invoke() {
        float floatValue;
        switch (this.variant) {
            case 0:
                // The read happens inside invoke() rather than in the constructor, so each call
                // sees the progress at that moment, not at creation.
                floatValue = this.progressState.getProgress();
                break;
            case 1:
                floatValue = this.progressState.getProgress();
                break;
            case 2:
                floatValue = this.progressState.getProgress();
                break;
            case 3:
                floatValue = this.progressState.getProgress();
                break;
            case 4:
                floatValue = this.progressState.getProgress();
                break;
            default:
                floatValue = this.progressState.getProgress();
                break;
        }
        return Float.valueOf(floatValue);
    }
}
