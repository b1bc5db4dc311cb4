/*
 * Adds 20 to a shared Compose integer state and then runs the wrapped action, returning Unit to
 * satisfy Kotlin's Function0. The variant field picks a switch branch, but both branches shown
 * perform the same increment-then-invoke steps.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterIncrementAction implements Function0 {
    /**
     * Selects the branch in invoke; any value other than 0 falls to the default branch.
     */
    public final int variant;
    public final Function0 action;
    public final androidx.compose.runtime.MutableIntState counter;

    public CounterIncrementAction(Function0 action, androidx.compose.runtime.MutableIntState counter, int variant) {
        this.variant = variant;
        this.action = action;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // Advance the counter by one page of 20 before running the action
                    androidx.compose.runtime.MutableIntState counter = this.counter;
                    counter.setIntValue(counter.getIntValue() + 20);
                    // Runs after the write above, so the action already sees the raised value,
                    // e.g. a counter at 40 reads 60 here.
                    this.action.invoke();
                    break;
                }
            default:
                {
                    androidx.compose.runtime.MutableIntState counter = this.counter;
                    counter.setIntValue(counter.getIntValue() + 20);
                    this.action.invoke();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
