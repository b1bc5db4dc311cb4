package tw.com.quavazo.app24h.ui.search;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import tw.com.quavazo.app24h.service.event.ScreenSource;
import tw.com.quavazo.app24h.service.event.SstPageContext;
import tw.com.quavazo.app24h.ui.common.ProductSearchVo;

/**
 * classId 0 selects the headline actions, and any other value selects the item actions. Both paths
 * share the same fields.
 */
public final class SearchLaunchAction implements h7.a_2 {
    public final int classId;
    public final androidx.compose.runtime.e0_2 showDialogState;
    public final androidx.compose.runtime.e0_2 pendingPrimaryState;
    public final ProductSearchVo product;
    public final h7.a_2 onComplete;
    public final CoroutineScope scope;
    public final androidx.compose.runtime.e0_2 busyState;
    public final h7.q_2 onAction;
    public final Context context;
    public final h7.l_2 onResult;
    public final SstPageContext pageContext;
    public final ScreenSource screenSource;
    public final androidx.compose.runtime.e0_2 pendingSecondaryState;
    public final boolean enabled;
    public final h7.l_2 onToggle;

    public SearchLaunchAction(androidx.compose.runtime.e0_2 mutableState, androidx.compose.runtime.e0_2 mutableState2, ProductSearchVo productSearchVo, h7.a_2 zeroArgAction, CoroutineScope coroutineScope, androidx.compose.runtime.e0_2 mutableState3, h7.q_2 function3, Context context, h7.l_2 valueCallback2, SstPageContext sstPageContext, ScreenSource screenSource, androidx.compose.runtime.e0_2 mutableState4, boolean z, h7.l_2 valueCallback22, int i) {
        this.classId = i;
        this.showDialogState = mutableState;
        this.pendingPrimaryState = mutableState2;
        this.product = productSearchVo;
        this.onComplete = zeroArgAction;
        this.scope = coroutineScope;
        this.busyState = mutableState3;
        this.onAction = function3;
        this.context = context;
        this.onResult = valueCallback2;
        this.pageContext = sstPageContext;
        this.screenSource = screenSource;
        this.pendingSecondaryState = mutableState4;
        this.enabled = z;
        this.onToggle = valueCallback22;
    }

    @Override // h7.a_2
    public final Object invoke() {
        // Hides the dialog, then runs whichever action is still pending.
        switch (this.classId) {
            case 0:
                // The dialog is hidden before either action runs, and also when neither action is
                // pending.
                this.showDialogState.setValue(Boolean.FALSE);
                // Both pending holders must hold a non-null Boolean, because the value is unboxed.
                // The primary action wins, and the secondary is checked only when the primary is
                // false.
                if ((Boolean) this.pendingPrimaryState.getValue()) {
                    // The pending holder is handed to the action itself rather than being changed
                    // here.
                    SearchScreenKt.performHeadlinePendingAction(this.product, this.onComplete, this.scope, this.busyState, this.onAction, this.context, this.onResult, this.pageContext, this.screenSource, this.pendingPrimaryState);
                } else if ((Boolean) this.pendingSecondaryState.getValue()) {
                    SearchScreenKt.performHeadlineFallbackAction(this.enabled, this.onComplete, this.onToggle, this.product, this.pendingSecondaryState);
                }
                return U6.u.a;
            default:
                // Same order as above, using the item variants of both actions.
                this.showDialogState.setValue(Boolean.FALSE);
                if ((Boolean) this.pendingPrimaryState.getValue()) {
                    SearchScreenKt.performItemPendingAction(this.product, this.onComplete, this.scope, this.busyState, this.onAction, this.context, this.onResult, this.pageContext, this.screenSource, this.pendingPrimaryState);
                } else if ((Boolean) this.pendingSecondaryState.getValue()) {
                    SearchScreenKt.performItemFallbackAction(this.enabled, this.onComplete, this.onToggle, this.product, this.pendingSecondaryState);
                }
                return U6.u.a;
        }
    }
}
