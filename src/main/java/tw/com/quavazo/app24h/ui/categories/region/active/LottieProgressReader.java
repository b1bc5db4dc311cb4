package tw.com.quavazo.app24h.ui.categories.region.active;

/**
 * Reads the current value of a Lottie progress state on every invocation and returns it as a
 * Float.
 */
public final class LottieProgressReader implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final com.airbnb.lottie.compose.b_2 progressState;

    public LottieProgressReader(com.airbnb.lottie.compose.b_2 lottieProgressState, int i) {
        this.variant = i;
        this.progressState = lottieProgressState;
    }

    @Override
    public final Object invoke() {
        float floatValue;
        // Every variant performs the same read, so the variant number never affects the result.
        switch (this.variant) {
            case 0:
                // progressState must be a com.airbnb.lottie.compose.m_2 holding a Number, or this
                // line throws ClassCastException.
                floatValue = ((Number) ((com.airbnb.lottie.compose.m_2) this.progressState).getValue()).floatValue();
                break;
            case 1:
                floatValue = ((Number) ((com.airbnb.lottie.compose.m_2) this.progressState).getValue()).floatValue();
                break;
            case 2:
                floatValue = ((Number) ((com.airbnb.lottie.compose.m_2) this.progressState).getValue()).floatValue();
                break;
            case 3:
                floatValue = ((Number) ((com.airbnb.lottie.compose.m_2) this.progressState).getValue()).floatValue();
                break;
            case 4:
                floatValue = ((Number) ((com.airbnb.lottie.compose.m_2) this.progressState).getValue()).floatValue();
                break;
            default:
                floatValue = ((Number) ((com.airbnb.lottie.compose.m_2) this.progressState).getValue()).floatValue();
                break;
        }
        return Float.valueOf(floatValue);
    }
}
