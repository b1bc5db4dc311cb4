/*
 * Calls the two-argument content callback with the captured first and second ints, boxed as
 * Integer, each time it is invoked; content's return value is dropped and Unit is returned
 * instead.
 */
package tw.com.quavazo.app24h.ui.search;

public final class IntPairAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function2 content;
    public final int first;
    public final int second;

    public IntPairAction(int first, int second, kotlin.jvm.functions.Function2 content) {
        this.content = content;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        this.content.invoke(Integer.valueOf(this.first), Integer.valueOf(this.second));
        return kotlin.Unit.INSTANCE;
    }
}
