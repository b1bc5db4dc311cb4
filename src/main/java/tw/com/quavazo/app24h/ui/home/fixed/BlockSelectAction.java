package tw.com.quavazo.app24h.ui.home.fixed;

import androidx.compose.runtime.e0_2;

import tw.com.quavazo.app24h.ui.home.HomeBlockEnum;

/**
 * kind selects the branch: 0 reports the HERO2 value, 1 reports the GOLD value, and any other kind
 * writes into the held state.
 */
public final class BlockSelectAction implements h7.a_2 {
    public final int kind;
    public final boolean flag;
    public final int value;
    public final Object target;

    public BlockSelectAction(boolean z, h7.p_2 p_, int i, int i1) {
        this.kind = i1;
        this.flag = z;
        this.target = p_;
        this.value = i;
    }

    /**
     * This constructor always sets kind 2, so invoke takes the state-writing branch.
     */
    public BlockSelectAction(boolean z, int value, e0_2 mutableState) {
        this.kind = 2;
        this.flag = z;
        this.value = value;
        this.target = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                h7.p_2 invoke = (h7.p_2) this.target;
                // A true flag suppresses the report entirely.
                if (!this.flag) {
                    invoke.invoke(this.value, HomeBlockEnum.HERO2.getValue());
                }
                return U6.u.a;
            case 1:
                h7.p_2 invoke2 = (h7.p_2) this.target;
                if (!this.flag) {
                    invoke2.invoke(this.value, HomeBlockEnum.GOLD.getValue());
                }
                return U6.u.a;
            default:
                e0_2 mutableState = (e0_2) this.target;
                boolean z = this.flag;
                int i = this.value;
                // A true flag clears the state to null, and a false flag stores value boxed as an
                // Integer.
                mutableState.setValue(z ? null : Integer.valueOf(i));
                return U6.u.a;
        }
    }
}
