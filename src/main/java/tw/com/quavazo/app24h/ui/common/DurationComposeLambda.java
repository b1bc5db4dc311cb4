/*
 * Replays animatedClickable with a stored duration, enabled flag and click callback whenever
 * Compose invokes it. Both variant branches make the identical call, so the variant stored by the
 * constructor does not change the result. The changed word from Compose is ignored, and a fixed
 * constant goes through updateChangedFlags instead.
 */
package tw.com.quavazo.app24h.ui.common;

public final class DurationComposeLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final long $duration;
    public final boolean $enabled;
    public final kotlin.jvm.functions.Function0 $onClick;

    /**
     * duration, enabled and onClick are stored as given. They reach animatedClickable in the order
     * flags, duration, composer, onClick, enabled.
     */
    public DurationComposeLambda(long duration, boolean enabled, kotlin.jvm.functions.Function0 onClick, int unusedFlags, int variant) {
        this.variant = variant;
        this.$duration = duration;
        this.$enabled = enabled;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Number) changedObj).intValue();
                boolean enabled = this.$enabled;
                kotlin.jvm.functions.Function0 onClick = this.$onClick;
                CommonComposables.animatedClickable(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7), this.$duration, composer, onClick, enabled);
                break;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerObj;
                ((Number) changedObj).intValue();
                boolean enabled2 = this.$enabled;
                kotlin.jvm.functions.Function0 onClick2 = this.$onClick;
                CommonComposables.animatedClickable(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7), this.$duration, composer2, onClick2, enabled2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
