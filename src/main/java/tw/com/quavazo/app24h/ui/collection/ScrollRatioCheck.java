/*
 * Reports whether the scroll position divided by the divisor exceeds the threshold, returning the
 * answer as a boxed Boolean.
 */
package tw.com.quavazo.app24h.ui.collection;

import kotlin.jvm.functions.Function0;

public final class ScrollRatioCheck implements Function0 {
    public final androidx.compose.foundation.ScrollState scrollState;
    public final float divisor;
    public final int threshold;

    public ScrollRatioCheck(androidx.compose.foundation.ScrollState scrollState, float f, int i) {
        this.scrollState = scrollState;
        this.divisor = f;
        this.threshold = i;
    }

    @Override
    public final Object invoke() {
        // The division is in float: with divisor 2 and threshold 100, position 201 gives 100.5
        // (true) and 200 gives 100 (false).
        return Boolean.valueOf(this.scrollState.getValue() / this.divisor > this.threshold);
    }
}
