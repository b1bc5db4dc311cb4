/*
 * Keeps all the arguments of one ShipInfo call and replays them in the same order, with the
 * Composer it is given, when the Compose runtime invokes it. These are three booleans, a count, a
 * button, a long time, a ShipEnum, four callbacks and a defaults mask.
 */
package tw.com.quavazo.app24h.ui.product;

public final class ShipInfoComposable implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final boolean first;
    public final boolean second;
    public final boolean third;
    public final int count;
    public final ButtonVo button;
    public final long time;
    public final ShipEnum ship;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onInfo;
    public final kotlin.jvm.functions.Function0 onTag;
    public final kotlin.jvm.functions.Function0 onDetail;
    public final int defaults;

    /**
     * changed is accepted but not stored, so the replay passes flags derived from 1 rather than
     * the caller's bits; defaults is kept and passed through.
     */
    public ShipInfoComposable(androidx.compose.ui.Modifier modifier, boolean first, boolean second, boolean third, int count, ButtonVo button, long time, ShipEnum ship, kotlin.jvm.functions.Function0 onClick,
            kotlin.jvm.functions.Function0 onInfo, kotlin.jvm.functions.Function0 onTag, kotlin.jvm.functions.Function0 onDetail, int changed, int defaults) {
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
        this.count = count;
        this.button = button;
        this.time = time;
        this.ship = ship;
        this.onClick = onClick;
        this.onInfo = onInfo;
        this.onTag = onTag;
        this.onDetail = onDetail;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The argument order must match ShipInfo's parameters exactly. Several of them share a
        // type, so a swap would still compile.
        ComposeStateHelper.ShipInfo(this.modifier, this.first, this.second, this.third, this.count, this.button, this.time, this.ship, this.onClick, this.onInfo, this.onTag, this.onDetail, composer, flags, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
