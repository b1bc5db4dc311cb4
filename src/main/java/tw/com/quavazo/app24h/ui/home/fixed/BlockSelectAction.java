/*
 * Deferred callback whose behaviour is chosen by kind. Kinds 0 and 1 pass the stored int and a
 * block value (HERO2 for 0, GOLD for 1) to a two-argument function, but only when flag is false.
 * Any other kind writes into a MutableState instead. Every branch returns Unit.
 */
package tw.com.quavazo.app24h.ui.home.fixed;

import androidx.compose.runtime.MutableState;

import tw.com.quavazo.app24h.ui.home.HomeBlockEnum;

public final class BlockSelectAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final boolean flag;
    public final int value;
    public final Object target;

    public BlockSelectAction(boolean z, kotlin.jvm.functions.Function2 p_, int i, int i1) {
        this.kind = i1;
        this.flag = z;
        this.target = p_;
        this.value = i;
    }

    /**
     * This constructor fixes kind at 2, which reaches the default branch, so target must hold a
     * MutableState here rather than a function.
     */
    public BlockSelectAction(boolean z, int value, MutableState mutableState) {
        this.kind = 2;
        this.flag = z;
        this.value = value;
        this.target = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function2 invoke = (kotlin.jvm.functions.Function2) this.target;
                if (!this.flag) {
                    // With flag true nothing is sent; HeroBannerItem builds this action from its
                    // enabled value, so an enabled banner never reports through this branch.
                    invoke.invoke(this.value, HomeBlockEnum.HERO2.getValue());
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                kotlin.jvm.functions.Function2 invoke2 = (kotlin.jvm.functions.Function2) this.target;
                if (!this.flag) {
                    invoke2.invoke(this.value, HomeBlockEnum.GOLD.getValue());
                }
                return kotlin.Unit.INSTANCE;
            default:
                MutableState mutableState = (MutableState) this.target;
                boolean z = this.flag;
                int i = this.value;
                // Flag true clears the state to null; otherwise the value is stored boxed, so flag
                // false with value 3 stores 3.
                mutableState.setValue(z ? null : Integer.valueOf(i));
                return kotlin.Unit.INSTANCE;
        }
    }
}
