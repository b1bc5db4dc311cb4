/*
 * Zero-argument callback that pairs a state holder with a follow-up action; the integer passed at
 * construction picks how the two are combined. Most variants force the state to false and then run
 * onConfirm. Variants 2 and 3 do so only while the state is still true. Variants 7 and 8 leave the
 * state alone and run onConfirm only when the held ModifyPasswordVo reports the success message
 * resource. Variant 21 sets the state to true instead of false. Any unlisted number takes the
 * default branch, which behaves like variant 0, and every path returns Unit.
 */
package tw.com.quavazo.app24h.ui.cart;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import tw.com.quavazo.app24h.R;
import tw.com.quavazo.app24h.ui.customer.account.ModifyPasswordVo;

import kotlin.Unit;

public final class ButtonDismissAction implements Function0 {
    /**
     * Branch selector fixed at construction; values other than 0 to 28 take the default path.
     */
    public final int variant;
    /**
     * Follow-up action; in the unconditional variants it runs only after the state has been
     * written.
     */
    public final Function0 onConfirm;
    /**
     * Holds a Boolean for every variant except 7 and 8, which expect a ModifyPasswordVo; a value
     * of the other type makes the cast in invoke throw ClassCastException.
     */
    public final MutableState state;

    /**
     * The third argument becomes variant; nothing checks its range.
     */
    public ButtonDismissAction(Function0 onConfirm, MutableState visibleState, int i) {
        this.variant = i;
        this.onConfirm = onConfirm;
        this.state = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // The flag is cleared before onConfirm runs, so if onConfirm sets it to true
                // again, that new value is kept.
                MutableState mutableState = state;
                mutableState.setValue(Boolean.FALSE);
                Function0 zeroArgAction = onConfirm;
                zeroArgAction.invoke();
                break;
            // Identical to variant 0.
            case 1:
                MutableState mutableState2 = state;
                mutableState2.setValue(Boolean.FALSE);
                Function0 zeroArgAction2 = onConfirm;
                zeroArgAction2.invoke();
                break;
            // Guarded form: with the state true, the first call clears it and runs onConfirm, and
            // a second call finds false and does nothing, so onConfirm runs once per true value. A
            // null state value fails when it is unboxed.
            case 2:
                MutableState mutableState3 = state;
                if ((Boolean) mutableState3.getValue()) {
                    mutableState3.setValue(Boolean.FALSE);
                    Function0 zeroArgAction3 = onConfirm;
                    zeroArgAction3.invoke();
                }
                return Unit.INSTANCE;
            // Same guard as variant 2.
            case 3:
                MutableState mutableState4 = state;
                if ((Boolean) mutableState4.getValue()) {
                    mutableState4.setValue(Boolean.FALSE);
                    Function0 zeroArgAction4 = onConfirm;
                    zeroArgAction4.invoke();
                }
                return Unit.INSTANCE;
            // Variants 4 to 6 match variant 0 step for step.
            case 4:
                MutableState mutableState5 = state;
                mutableState5.setValue(Boolean.FALSE);
                Function0 zeroArgAction5 = onConfirm;
                zeroArgAction5.invoke();
                break;
            case 5:
                MutableState mutableState6 = state;
                mutableState6.setValue(Boolean.FALSE);
                Function0 zeroArgAction6 = onConfirm;
                zeroArgAction6.invoke();
                break;
            case 6:
                MutableState mutableState7 = state;
                mutableState7.setValue(Boolean.FALSE);
                Function0 zeroArgAction7 = onConfirm;
                zeroArgAction7.invoke();
                break;
            case 7:
                // The state is only read here, never cleared, so repeated calls run onConfirm
                // again for as long as the toast message equals modify_password_status_200; any
                // other message makes the call a no-op. The state must hold a non-null
                // ModifyPasswordVo.
                ModifyPasswordVo modifyPasswordVo = (ModifyPasswordVo)state.getValue();
                if (modifyPasswordVo.getToastMessage() == R.string.modify_password_status_200) {
                    Function0 zeroArgAction8 = onConfirm;
                    zeroArgAction8.invoke();
                }
                return Unit.INSTANCE;
            case 8:
                // Same check as variant 7.
                ModifyPasswordVo modifyPasswordVo2 = (ModifyPasswordVo)state.getValue();
                if (modifyPasswordVo2.getToastMessage() == R.string.modify_password_status_200) {
                    Function0 zeroArgAction9 = onConfirm;
                    zeroArgAction9.invoke();
                }
                return Unit.INSTANCE;
            // Variants 9 through 20 repeat variant 0: clear the flag, then run onConfirm.
            case 9:
                MutableState mutableState8 = state;
                mutableState8.setValue(Boolean.FALSE);
                Function0 zeroArgAction10 = onConfirm;
                zeroArgAction10.invoke();
                break;
            case 10:
                MutableState mutableState9 = state;
                mutableState9.setValue(Boolean.FALSE);
                Function0 zeroArgAction11 = onConfirm;
                zeroArgAction11.invoke();
                break;
            case 11:
                MutableState mutableState10 = state;
                mutableState10.setValue(Boolean.FALSE);
                Function0 zeroArgAction12 = onConfirm;
                zeroArgAction12.invoke();
                break;
            case 12:
                MutableState mutableState11 = state;
                mutableState11.setValue(Boolean.FALSE);
                Function0 zeroArgAction13 = onConfirm;
                zeroArgAction13.invoke();
                break;
            case 13:
                MutableState mutableState12 = state;
                mutableState12.setValue(Boolean.FALSE);
                Function0 zeroArgAction14 = onConfirm;
                zeroArgAction14.invoke();
                break;
            case 14:
                MutableState mutableState13 = state;
                mutableState13.setValue(Boolean.FALSE);
                Function0 zeroArgAction15 = onConfirm;
                zeroArgAction15.invoke();
                break;
            case 15:
                MutableState mutableState14 = state;
                mutableState14.setValue(Boolean.FALSE);
                Function0 zeroArgAction16 = onConfirm;
                zeroArgAction16.invoke();
                break;
            case 16:
                MutableState mutableState15 = state;
                mutableState15.setValue(Boolean.FALSE);
                Function0 zeroArgAction17 = onConfirm;
                zeroArgAction17.invoke();
                break;
            case 17:
                MutableState mutableState16 = state;
                mutableState16.setValue(Boolean.FALSE);
                Function0 zeroArgAction18 = onConfirm;
                zeroArgAction18.invoke();
                break;
            case 18:
                MutableState mutableState17 = state;
                mutableState17.setValue(Boolean.FALSE);
                Function0 zeroArgAction19 = onConfirm;
                zeroArgAction19.invoke();
                break;
            case 19:
                MutableState mutableState18 = state;
                mutableState18.setValue(Boolean.FALSE);
                Function0 zeroArgAction20 = onConfirm;
                zeroArgAction20.invoke();
                break;
            case 20:
                MutableState mutableState19 = state;
                mutableState19.setValue(Boolean.FALSE);
                Function0 zeroArgAction21 = onConfirm;
                zeroArgAction21.invoke();
                break;
            case 21:
                MutableState mutableState20 = state;
                // The only variant that writes true before running onConfirm; the previous value
                // is not checked.
                mutableState20.setValue(Boolean.TRUE);
                Function0 zeroArgAction22 = onConfirm;
                zeroArgAction22.invoke();
                break;
            case 22:
                MutableState mutableState21 = state;
                mutableState21.setValue(Boolean.FALSE);
                Function0 zeroArgAction23 = onConfirm;
                zeroArgAction23.invoke();
                break;
            case 23:
                MutableState mutableState22 = state;
                mutableState22.setValue(Boolean.FALSE);
                Function0 zeroArgAction24 = onConfirm;
                zeroArgAction24.invoke();
                break;
            // Variants 22 through 28 again clear the flag and then run onConfirm.
            case 24:
                MutableState mutableState23 = state;
                mutableState23.setValue(Boolean.FALSE);
                Function0 zeroArgAction25 = onConfirm;
                zeroArgAction25.invoke();
                break;
            case 25:
                MutableState mutableState24 = state;
                mutableState24.setValue(Boolean.FALSE);
                Function0 zeroArgAction26 = onConfirm;
                zeroArgAction26.invoke();
                break;
            case 26:
                MutableState mutableState25 = state;
                mutableState25.setValue(Boolean.FALSE);
                Function0 zeroArgAction27 = onConfirm;
                zeroArgAction27.invoke();
                break;
            case 27:
                MutableState mutableState26 = state;
                mutableState26.setValue(Boolean.FALSE);
                Function0 zeroArgAction28 = onConfirm;
                zeroArgAction28.invoke();
                break;
            case 28:
                MutableState mutableState27 = state;
                mutableState27.setValue(Boolean.FALSE);
                Function0 zeroArgAction29 = onConfirm;
                zeroArgAction29.invoke();
                break;
            default:
                // Unmatched values, negatives included, end here and act like variant 0.
                MutableState mutableState28 = state;
                mutableState28.setValue(Boolean.FALSE);
                Function0 zeroArgAction30 = onConfirm;
                zeroArgAction30.invoke();
                break;
        }
        // Cases that break rather than return reach this shared Unit result.
        return Unit.INSTANCE;
    }
}
