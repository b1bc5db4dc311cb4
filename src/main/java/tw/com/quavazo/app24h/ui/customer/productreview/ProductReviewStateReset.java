/*
 * A shared zero-argument callback whose branch picks one action on a single MutableState. Most
 * branches store Boolean false, branches 7, 8, 13 and 16 store true, and 17 to 19 store a
 * SubscribeClosingStatusEnum constant. Branches 20 and 24 only read the state and return a value
 * instead of Unit. Branch 27 also marks the session history as updated, and any branch outside 0
 * to 28 stores a String. Because the state is untyped, each caller must pair a branch with a state
 * of the type that branch reads or writes.
 */
package tw.com.quavazo.app24h.ui.customer.productreview;

import androidx.compose.runtime.MutableState;



import tw.com.quavazo.app24h.service.SessionPrefsManager;
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeClosingStatusEnum;

public final class ProductReviewStateReset implements kotlin.jvm.functions.Function0 {
    public final int branch;
    /**
     * Raw MutableState: the type written depends on the branch, so a mismatched pairing fails only
     * when the value is read elsewhere or, for branches 20 and 24, with a ClassCastException here.
     */
    public final MutableState state;

    public ProductReviewStateReset(MutableState mutableState, int i) {
        this.branch = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Branches that write return Unit; only 20 and 24 return a computed Boolean or Float.
        switch (this.branch) {
            case 0:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 1:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 2:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 3:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 4:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 5:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 6:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 7:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 8:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 9:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 10:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 11:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 12:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 13:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 14:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 15:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 16:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 17:
                // Branches 17, 18 and 19 store RECYCLE, BUYOUT and EXTEND respectively, so this
                // state holds an enum rather than a Boolean.
                state.setValue(SubscribeClosingStatusEnum.RECYCLE);
                return kotlin.Unit.INSTANCE;
            case 18:
                state.setValue(SubscribeClosingStatusEnum.BUYOUT);
                return kotlin.Unit.INSTANCE;
            case 19:
                state.setValue(SubscribeClosingStatusEnum.EXTEND);
                return kotlin.Unit.INSTANCE;
            case 20:
                // Strictly greater than 1000: a stored 1500 returns true, while exactly 1000
                // returns false. The state must hold a Number.
                return Boolean.valueOf(((Number) state.getValue()).intValue() > 1000);
            case 21:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 22:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 23:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 24:
                // Converts any stored Number to a boxed Float, for example an Integer 3 becomes
                // 3.0f; the state is not changed.
                return Float.valueOf(((Number) state.getValue()).floatValue());
            case 25:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 26:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 27:
                // The preference flag is set before the state flips to true, so anything reacting
                // to the state change already sees the flag set.
                SessionPrefsManager.INSTANCE.setHistoryUpdated(true);
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 28:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                // The default also covers negative branch values and any above 28, and it stores a
                // String rather than a Boolean.
                state.setValue("");
                return kotlin.Unit.INSTANCE;
        }
    }
}
