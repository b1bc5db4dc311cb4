/*
 * Zero-argument tap callback that, when invoked, passes the captured BoxingDayItemVo and its index
 * to a two-argument action and returns Unit.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AutoTapAction implements Function0 {
    public final int $index;
    public final BoxingDayItemVo $item;
    public final int $variant;
    public final Function2 $action;

    public AutoTapAction(Function2 action, BoxingDayItemVo item, int index, int variant) {
        this.$variant = variant;
        this.$action = action;
        this.$item = item;
        this.$index = index;
    }

    @Override
    public final Object invoke() {
        int variant = this.$variant;
        // Both branches make the same call and return Unit; the index is boxed with
        // Integer.valueOf because Function2 takes objects.
        switch (variant) {
            case 0:
                this.$action.invoke(this.$item, Integer.valueOf(this.$index));
                return Unit.INSTANCE;
            default:
                this.$action.invoke(this.$item, Integer.valueOf(this.$index));
                return Unit.INSTANCE;
        }
    }
}
