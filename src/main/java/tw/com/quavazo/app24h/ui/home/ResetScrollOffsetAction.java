/*
 * A Function0 that, when invoked, calls HomeScreenKt.resetScrollOffset with the offset and
 * MutableState captured at construction, then returns Unit.
 */
package tw.com.quavazo.app24h.ui.home;

public final class ResetScrollOffsetAction implements kotlin.jvm.functions.Function0 {
    public final float offset;
    public final androidx.compose.runtime.MutableState offsetState;

    public ResetScrollOffsetAction(float offset, androidx.compose.runtime.MutableState offsetState) {
        this.offset = offset;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke() {
        HomeScreenKt.resetScrollOffset(offset, offsetState);
        return kotlin.Unit.INSTANCE;
    }
}
