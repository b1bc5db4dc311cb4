package tw.com.quavazo.app24h.ui.categories.region.product;

import androidx.compose.runtime.e0_2;

import core.KotlinUnitHolder;

import functions.ValueCallback2;
import functions.ZeroArgAction;

/**
 * Both mode values behave the same.
 */
public final class ClearTextAction implements ZeroArgAction {
    public final int $mode;
    public final ValueCallback2 $onClick;
    public final PickVo $state;
    public final e0_2 $visible;

    public ClearTextAction(ValueCallback2 valueCallback2, PickVo pickVo, e0_2 mutableState, int i) {
        this.$mode = i;
        this.$onClick = valueCallback2;
        this.$state = pickVo;
        this.$visible = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.$mode) {
            case 0:
                // Hidden before the callback runs, so the callback already sees the hidden state.
                this.$visible.setValue(Boolean.FALSE);
                this.$onClick.invoke(this.$state.cartUrl);
                break;
            default:
                this.$visible.setValue(Boolean.FALSE);
                this.$onClick.invoke(this.$state.cartUrl);
                break;
        }
        return KotlinUnitHolder.INSTANCE;
    }
}
