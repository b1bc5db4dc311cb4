package tw.com.quavazo.app24h.ui.customer.order.modifyShipping;

import androidx.compose.runtime.MutableState;

import functions.ZeroArgAction;

import text.util.KotlinUnitHolder;

/**
 * Zero-argument callback that clears a boolean state and then runs a follow-up action. Every
 * branch value, including unlisted ones, behaves the same way.
 */
public final class ResetAndInvokeAction implements ZeroArgAction {
    public final int branch;
    public final MutableState<Boolean> visibleState;
    public final ZeroArgAction onConfirm;

    public ResetAndInvokeAction(ZeroArgAction zeroArgAction, MutableState<Boolean> mutableState, int i) {
        this.branch = i;
        this.visibleState = mutableState;
        this.onConfirm = zeroArgAction;
    }

    @Override // functions.ZeroArgAction
    public final Object invoke() {
        // The state is set to false before onConfirm runs, so onConfirm already sees it cleared.
        // If onConfirm throws, the state stays false.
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
        // Returns the Unit holder so the result fits ZeroArgAction's Object return type.
        return KotlinUnitHolder.INSTANCE;
    }
}
