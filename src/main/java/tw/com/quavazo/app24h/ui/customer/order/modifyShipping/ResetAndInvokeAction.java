/*
 * A zero-argument callback that first sets a Boolean Compose state to false and then runs a
 * supplied action. Every case of invoke, including the default, does exactly the same two steps in
 * the same order, so the branch value never changes the outcome.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping;

import androidx.compose.runtime.MutableState;



public final class ResetAndInvokeAction implements kotlin.jvm.functions.Function0 {
    /**
     * Selects a case in invoke; because cases 0 to 9 and the default are identical, any int gives
     * the same result.
     */
    public final int branch;
    public final MutableState<Boolean> visibleState;
    public final kotlin.jvm.functions.Function0 onConfirm;

    /**
     * The argument order (action, state, branch) differs from the field order, so call sites must
     * pass the action first and the int last.
     */
    public ResetAndInvokeAction(kotlin.jvm.functions.Function0 zeroArgAction, MutableState<Boolean> mutableState, int i) {
        this.branch = i;
        this.visibleState = mutableState;
        this.onConfirm = zeroArgAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // In each case the state is cleared before onConfirm runs, so the action already sees
        // visibleState as false.
        switch (this.branch) {
            case 0:
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                break;
            case 1:
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                break;
            case 2:
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                break;
            case 3:
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                break;
            case 4:
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                break;
            case 5:
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                break;
            case 6:
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                break;
            case 7:
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                break;
            case 8:
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                break;
            case 9:
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                break;
            default:
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                break;
        }
        // Returns the Unit holder so the result fits kotlin.jvm.functions.Function0's Object return type.
        return kotlin.Unit.INSTANCE;
    }
}
