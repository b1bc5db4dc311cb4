/*
 * Adapts a Kotlin two-argument function to java.util.function.BiConsumer, so accept passes both
 * arguments to the stored function and drops its result.
 */
package tw.com.quavazo.app24h.service;

import kotlin.jvm.functions.Function2;
import java.util.function.BiConsumer;

public final class BiConsumerAdapter implements BiConsumer {
    public final Function2 function;
    public final int index;

    public BiConsumerAdapter(int index, Function2 function) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final void accept(Object first, Object second) {
        // Every index, zero or not, invokes the same function with the same two arguments.
        switch(this.index) {
            case 0:
                ((Function2) this.function).invoke(first, second);
                break;
            default:
                ((Function2) this.function).invoke(first, second);
        }
    }
}
