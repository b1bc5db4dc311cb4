/*
 * Zero-argument click callback that, when invoked, passes the captured HomeItem and its index to a
 * two-argument action and returns Unit.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import tw.com.quavazo.app24h.ui.home.HomeItem;

public final class AutoClickAction implements Function0 {
    public final int $index;
    public final HomeItem $item;
    public final int $variant;
    public final Function2 $action;

    public AutoClickAction(Function2 action, HomeItem item, int index, int variant) {
        this.$variant = variant;
        this.$action = action;
        this.$item = item;
        this.$index = index;
    }

    @Override
    public final Object invoke() {
        // Every $variant value, including 0, makes the same call, and the index is boxed because
        // Function2 takes objects.
        switch (this.$variant) {
            case 0:
                this.$action.invoke(this.$item, Integer.valueOf(this.$index));
                break;
            default:
                this.$action.invoke(this.$item, Integer.valueOf(this.$index));
                break;
        }
        return Unit.INSTANCE;
    }
}
