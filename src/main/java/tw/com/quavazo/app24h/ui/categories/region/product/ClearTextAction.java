/*
 * A zero-argument callback that hides something by writing false into a shared Compose
 * MutableState, then hands the PickVo's cart URL to a one-argument callback and returns Unit; both
 * $mode branches run the same two steps.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;


import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class ClearTextAction implements Function0 {
    public final int $mode;
    public final Function1 $onClick;
    public final PickVo $state;
    public final androidx.compose.runtime.MutableState $visible;

    public ClearTextAction(Function1 valueCallback2, PickVo pickVo, androidx.compose.runtime.MutableState mutableState, int i) {
        this.$mode = i;
        this.$onClick = valueCallback2;
        this.$state = pickVo;
        this.$visible = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.$mode) {
            case 0:
                // Visibility is cleared before the callback runs, so the callback already sees the
                // hidden state.
                this.$visible.setValue(Boolean.FALSE);
                this.$onClick.invoke(this.$state.getCartUrl());
                break;
            default:
                this.$visible.setValue(Boolean.FALSE);
                this.$onClick.invoke(this.$state.getCartUrl());
                break;
        }
        return Unit.INSTANCE;
    }
}
