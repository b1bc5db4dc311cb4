/*
 * Adapts a three-argument toggle callback to a no-argument action by capturing one option with its
 * group and option positions; each invoke forwards them as option, group index, option index.
 */
package tw.com.quavazo.app24h.ui.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class IntPairInvoker implements Function0 {
    public final Function3 $onToggle;
    public final FilterOption $option;
    public final int $groupIndex;
    public final int $optionIndex;

    public IntPairInvoker(Function3 onToggle, FilterOption option, int groupIndex, int optionIndex) {
        this.$onToggle = onToggle;
        this.$option = option;
        this.$groupIndex = groupIndex;
        this.$optionIndex = optionIndex;
    }

    @Override
    public final Object invoke() {
        // Boxing is needed because the generic callback takes Object parameters.
        Integer groupIndex = this.$groupIndex;
        Integer optionIndex = this.$optionIndex;
        this.$onToggle.invoke(this.$option, groupIndex, optionIndex);
        return Unit.INSTANCE;
    }
}
