/*
 * A Compose content lambda that redraws the close sheet by calling
 * ProductReviewComposables.INSTANCE.renderCloseSheet with the stored enabled flag, RewardInfoVo
 * and retry action. Both branches make the same call with the same derived flags.
 */
package tw.com.quavazo.app24h.ui.customer.productreview;

import androidx.compose.runtime.Composer;



public final class ProductReviewPanelLambda implements kotlin.jvm.functions.Function2 {
    public final int branch;
    /**
     * Stored raw flags; invoke ORs in the lowest bit before running them through
     * updateChangedFlags.
     */
    public final int flags;
    public final boolean enabled;
    public final RewardInfoVo panelState;
    public final kotlin.jvm.functions.Function0 onRetry;

    public ProductReviewPanelLambda(boolean z, RewardInfoVo rewardInfoVo, kotlin.jvm.functions.Function0 zeroArgAction, int i, int i2) {
        // The last constructor argument becomes the branch, while the int before it is kept as
        // flags.
        this.branch = i2;
        this.enabled = z;
        this.panelState = rewardInfoVo;
        this.onRetry = zeroArgAction;
        this.flags = i;
    }
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                // Setting bit 0 happens before the update call, so for example stored flags of 4
                // reach updateChangedFlags as 5.
                int changedFirst = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Composer composerFirst = (Composer) obj;
                ((Integer) obj2).intValue();
                ProductReviewComposables.INSTANCE.renderCloseSheet(this.enabled, this.panelState, this.onRetry, composerFirst, changedFirst);
                break;
            default:
                int changedDefault = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Composer composerDefault = (Composer) obj;
                ((Integer) obj2).intValue();
                ProductReviewComposables.INSTANCE.renderCloseSheet(this.enabled, this.panelState, this.onRetry, composerDefault, changedDefault);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
