package tw.com.quavazo.app24h.ui.product;

/**
 * Calls ShipInfo again with the captured arguments. defaults is forwarded as stored, while the
 * changed argument is not kept.
 */
public final class ShipInfoComposable implements h7.SuspendFunction2 {
    public final androidx.compose.ui.s_2 modifier;
    public final boolean first;
    public final boolean second;
    public final boolean third;
    public final int count;
    public final ButtonVo button;
    public final long time;
    public final ShipEnum ship;
    public final h7.ZeroArgAction onClick;
    public final h7.ZeroArgAction onInfo;
    public final h7.ZeroArgAction onTag;
    public final h7.ZeroArgAction onDetail;
    public final int defaults;

    public ShipInfoComposable(androidx.compose.ui.s_2 modifier, boolean first, boolean second, boolean third, int count, ButtonVo button, long time, ShipEnum ship, h7.ZeroArgAction onClick,
            h7.ZeroArgAction onInfo, h7.ZeroArgAction onTag, h7.ZeroArgAction onDetail, int changed, int defaults) {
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
        // obj2 must be a non-null Integer. Only its type is checked; its value is ignored.
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).getClass();
        // Always 1 here, unlike ShipLabelComposable, which ors in its stored changed mask.
        int flags = androidx.compose.runtime.b_2.y(1);
        ComposeStateHelper.ShipInfo(this.modifier, this.first, this.second, this.third, this.count, this.button, this.time, this.ship, this.onClick, this.onInfo, this.onTag, this.onDetail, composer, flags, this.defaults);
        return U6.Unit.INSTANCE;
    }
}
