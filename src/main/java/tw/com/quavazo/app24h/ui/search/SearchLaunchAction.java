/*
 * Closes a dialog through showDialogState and then carries out at most one deferred action.
 * classId picks between the headline variant (0) and the item variant (any other value). Each
 * variant calls its own pair of SearchScreenKt helpers with the same arguments. The primary
 * pending flag is checked first and wins over the secondary one. When neither flag is set, only
 * the dialog is closed.
 */
package tw.com.quavazo.app24h.ui.search;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import tw.com.quavazo.app24h.service.event.ScreenSource;
import tw.com.quavazo.app24h.service.event.SstPageContext;
import tw.com.quavazo.app24h.ui.common.ProductSearchVo;

public final class SearchLaunchAction implements kotlin.jvm.functions.Function0 {
    /**
     * 0 selects the headline helpers, and every other value selects the item helpers.
     */
    public final int classId;
    public final androidx.compose.runtime.MutableState showDialogState;
    /**
     * Read as a Boolean. When true, the pending helper runs and receives this same state together
     * with busyState, the coroutine scope and the callbacks.
     */
    public final androidx.compose.runtime.MutableState pendingPrimaryState;
    public final ProductSearchVo product;
    public final kotlin.jvm.functions.Function0 onComplete;
    public final CoroutineScope scope;
    public final androidx.compose.runtime.MutableState busyState;
    public final kotlin.jvm.functions.Function3 onAction;
    public final Context context;
    public final kotlin.jvm.functions.Function1 onResult;
    public final SstPageContext pageContext;
    public final ScreenSource screenSource;
    /**
     * Checked only when the primary flag is false. The fallback helper receives it along with
     * enabled and onToggle.
     */
    public final androidx.compose.runtime.MutableState pendingSecondaryState;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onToggle;

    public SearchLaunchAction(androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, ProductSearchVo productSearchVo, kotlin.jvm.functions.Function0 zeroArgAction, CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState3, kotlin.jvm.functions.Function3 function3, Context context, kotlin.jvm.functions.Function1 valueCallback2, SstPageContext sstPageContext, ScreenSource screenSource, androidx.compose.runtime.MutableState mutableState4, boolean z, kotlin.jvm.functions.Function1 valueCallback22, int i) {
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

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Hides the dialog, then runs whichever action is still pending.
        switch (this.classId) {
            case 0:
                // The dialog flag is cleared before any helper runs, so the dialog closes even if
                // a helper throws.
                this.showDialogState.setValue(Boolean.FALSE);
                // Example: primary true and secondary true runs only performHeadlinePendingAction.
                // Primary false and secondary true runs the fallback. Both false does nothing
                // more.
                if ((Boolean) this.pendingPrimaryState.getValue()) {
                    SearchScreenKt.performHeadlinePendingAction(this.product, this.onComplete, this.scope, this.busyState, this.onAction, this.context, this.onResult, this.pageContext, this.screenSource, this.pendingPrimaryState);
                } else if ((Boolean) this.pendingSecondaryState.getValue()) {
                    SearchScreenKt.performHeadlineFallbackAction(this.enabled, this.onComplete, this.onToggle, this.product, this.pendingSecondaryState);
                }
                return kotlin.Unit.INSTANCE;
            // Any classId other than 0 lands here, including negative values.
            default:
                this.showDialogState.setValue(Boolean.FALSE);
                if ((Boolean) this.pendingPrimaryState.getValue()) {
                    SearchScreenKt.performItemPendingAction(this.product, this.onComplete, this.scope, this.busyState, this.onAction, this.context, this.onResult, this.pageContext, this.screenSource, this.pendingPrimaryState);
                } else if ((Boolean) this.pendingSecondaryState.getValue()) {
                    SearchScreenKt.performItemFallbackAction(this.enabled, this.onComplete, this.onToggle, this.product, this.pendingSecondaryState);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
