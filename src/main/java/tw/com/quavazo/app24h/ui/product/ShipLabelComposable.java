/*
 * Replays one ShipLabel call for the Compose runtime. It holds the modifier, three booleans,
 * label, ShipEnum, button, time, two callbacks, title, subtitle, changed bits and defaults mask.
 */
package tw.com.quavazo.app24h.ui.product;

public final class ShipLabelComposable implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final boolean first;
    public final boolean second;
    public final boolean third;
    public final String label;
    public final ShipEnum ship;
    public final ButtonVo button;
    public final long time;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onDetail;
    public final String title;
    public final String subtitle;
    /**
     * Unlike ShipInfoComposable, the caller's changed bits are kept here and combined into the
     * flags at replay.
     */
    public final int changed;
    public final int defaults;

    public ShipLabelComposable(androidx.compose.ui.Modifier modifier, boolean first, boolean second, boolean third, String label, ShipEnum ship, ButtonVo button, long time,
            kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onDetail, String title, String subtitle, int changed, int defaults) {
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
        this.label = label;
        this.ship = ship;
        this.button = button;
        this.time = time;
        this.onClick = onClick;
        this.onDetail = onDetail;
        this.title = title;
        this.subtitle = subtitle;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the stored bits: changed 2 becomes 3, and changed 3 stays 3. The result
        // goes through updateChangedFlags before ShipLabel is called.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // label, title and subtitle are all Strings, and first, second and third are all booleans.
        // Their order must therefore match ShipLabel's parameters, because a swap still compiles.
        ComposeStateHelper.ShipLabel(this.modifier, this.first, this.second, this.third, this.label, this.ship, this.button, this.time, this.onClick, this.onDetail, this.title, this.subtitle, composer, flags, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
