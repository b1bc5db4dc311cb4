/*
 * Receives a Boolean and copies it into the shared MutableState, but only while the pager shows
 * the page its type selects: page 0 for type 0, page 2 for any other type. For example, with type
 * 1 and input true, the state becomes true on page 2, while on page 0 the input is dropped.
 */
package tw.com.quavazo.app24h.ui.product.recommend;


import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;


public final class RecommendPageChangeLambda implements kotlin.jvm.functions.Function1 {
    public final int type;
    public final PagerState pagerState;
    public final MutableState state;

    public RecommendPageChangeLambda(PagerState pagerState, MutableState state, int type) {
        this.type = type;
        this.pagerState = pagerState;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.type;
        Boolean value = (Boolean) obj;
        // Unboxing throws NullPointerException on a null input before the state is touched.
        value.booleanValue();
        switch (type) {
            case 0:
                if (this.pagerState.getCurrentPage() == 0) {
                    this.state.setValue(value);
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (this.pagerState.getCurrentPage() == 2) {
                    this.state.setValue(value);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
