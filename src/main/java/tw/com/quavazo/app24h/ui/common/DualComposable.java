/*
 * Replays one of two composables that take the same enabled flag, Function0 and ComposableLambda.
 * Kind 0 renders CommonComposables.MaskOverlay and any other kind renders
 * TestLogComposablesKt.renderDismissDialog. Before choosing, invoke casts its first argument to
 * Composer and unboxes the second as an Integer.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import tw.com.quavazo.app24h.ui.testlog.TestLogComposablesKt;

public final class DualComposable implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final androidx.compose.runtime.internal.ComposableLambda shape;
    /**
     * Set by the caller. Only 0 selects MaskOverlay.
     */
    public final int kind;

    public DualComposable(boolean enabled, Function0 onClick, androidx.compose.runtime.internal.ComposableLambda shape, int changed, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.onClick = onClick;
        this.shape = shape;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        int currentKind = this.kind;
        Composer composer = (Composer)composerObject;
        ((Integer)changed).intValue();
        switch (currentKind) {
            case 0: {
                // Each branch uses its own fixed constant through updateChangedFlags: 385 for the
                // overlay and 433 for the dialog.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                CommonComposables.MaskOverlay(this.enabled, this.onClick, this.shape, composer, updatedFlags);
                break;
            }
            default: {
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(433);
                TestLogComposablesKt.renderDismissDialog(this.enabled, this.onClick, this.shape, composer, updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
