package tw.com.quavazo.app24h.ui.common;

/**
 * Replays animatedClickable with the captured duration, enabled flag and onClick. Both variants
 * make the same call.
 */
public final class DurationComposeLambda implements h7.p_2 {
    public final int variant;
    public final long $duration;
    public final boolean $enabled;
    public final h7.a_2 $onClick;

    /**
     * The fourth int is not stored and has no effect.
     */
    public DurationComposeLambda(long duration, boolean enabled, h7.a_2 onClick, int unusedFlags, int variant) {
        this.variant = variant;
        this.$duration = duration;
        this.$enabled = enabled;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerObj;
                ((Number) changedObj).intValue();
                boolean enabled = this.$enabled;
                h7.a_2 onClick = this.$onClick;
                // The flag value is fixed rather than captured. The incoming changed value is read
                // but ignored.
                CommonComposables.animatedClickable(androidx.compose.runtime.b_2.y(7), this.$duration, composer, onClick, enabled);
                break;
            default:
                androidx.compose.runtime.n_2 composer2 = (androidx.compose.runtime.n_2) composerObj;
                ((Number) changedObj).intValue();
                boolean enabled2 = this.$enabled;
                h7.a_2 onClick2 = this.$onClick;
                CommonComposables.animatedClickable(androidx.compose.runtime.b_2.y(7), this.$duration, composer2, onClick2, enabled2);
                break;
        }
        return U6.u.a;
    }
}
