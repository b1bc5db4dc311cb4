/*
 * Callback that changes a shared Compose integer state when invoked: kinds 0 and 1 set it to -1,
 * and every other kind lowers it by one.
 */
package tw.com.quavazo.app24h;

import androidx.compose.runtime.MutableIntState;

public final class CounterDecrementAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.compose.runtime.MutableIntState counter;

    public CounterDecrementAction(androidx.compose.runtime.MutableIntState counter, int kind) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.counter.setIntValue(-1);
                break;
            case 1:
                this.counter.setIntValue(-1);
                break;
            default:
                {
                    // Reads and then writes with no lower bound, so 5 becomes 4 and 0 becomes -1.
                    MutableIntState counter = this.counter;
                    counter.setIntValue(counter.getIntValue() - 1);
                    break;
                }
        }
        // Always returns Unit, since Function0 must return a value.
        return kotlin.Unit.INSTANCE;
    }
}
