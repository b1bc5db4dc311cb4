package tw.com.quavazo.app24h.ui.customer.productreview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import functions.SuspendFunction2;
import functions.ZeroArgAction;

import text.util.KotlinUnitHolder;

/**
 * Composable callback that redraws the close sheet with the captured enabled flag, panel state and
 * retry action. Both branches do the same thing.
 */
public final class ProductReviewPanelLambda implements SuspendFunction2 {
    public final int branch;
    public final int flags;
    public final boolean enabled;
    public final RewardInfoVo panelState;
    public final ZeroArgAction onRetry;

    public ProductReviewPanelLambda(boolean z, RewardInfoVo rewardInfoVo, ZeroArgAction zeroArgAction, int i, int i2) {
        this.branch = i2;
        this.enabled = z;
        this.panelState = rewardInfoVo;
        this.onRetry = zeroArgAction;
        this.flags = i;
    }
    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                // Bit 0 is always set in the value passed on. For example, flags 4 becomes 5.
                int changedFirst = b_2.y(flags | 1);
                Composer composerFirst = (Composer) obj;
                ((Integer) obj2).intValue();
                // obj must be a Composer and obj2 an Integer. The Integer's value is not used.
                ProductReviewComposables.renderCloseSheet(this.enabled, this.panelState, this.onRetry, composerFirst, changedFirst);
                break;
            default:
                int changedDefault = b_2.y(flags | 1);
                Composer composerDefault = (Composer) obj;
                ((Integer) obj2).intValue();
                ProductReviewComposables.renderCloseSheet(this.enabled, this.panelState, this.onRetry, composerDefault, changedDefault);
                break;
        }
        return KotlinUnitHolder.INSTANCE;
    }
}
