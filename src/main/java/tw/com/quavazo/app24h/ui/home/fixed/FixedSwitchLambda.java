package tw.com.quavazo.app24h.ui.home.fixed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Wrapper that re-invokes RmnBanner with the stored banner, callbacks and changed flags.
 */
public final class FixedSwitchLambda implements Function2 {
    public final int id;
    public final RmnBannerVo banner;
    public final Function1 onClick;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    public final int changed;

    /**
     * id is the last parameter but is stored first; callers must keep this argument order.
     */
    public FixedSwitchLambda(RmnBannerVo banner, Function1 onClick, Function0 onRetry, Function0 onDismiss, int changed, int id) {
        this.id = id;
        this.banner = banner;
        this.onClick = onClick;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Every id recomposes the same banner.
        switch (id) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // The low bit of changed is set before updateChangedFlags, so changed 6 becomes 7. o1 must
                    // be an Integer, or the cast above throws.
                    int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    BannerBlocksKt.RmnBanner(banner, onClick, onRetry, onDismiss, composer, updatedFlags);
                    break;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    BannerBlocksKt.RmnBanner(banner, onClick, onRetry, onDismiss, composer, updatedFlags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
