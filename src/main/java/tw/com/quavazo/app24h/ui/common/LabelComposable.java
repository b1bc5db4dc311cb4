/*
 * Captures the text, click callback, colours and hint for CommonComposables.LabelText, and replays
 * them when invoked with a Composer and an Integer.
 */
package tw.com.quavazo.app24h.ui.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * All fields are final. onClick is stored as given and only passed on; it is never called here.
 */
public final class LabelComposable implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final long color;
    public final long background;
    public final String hint;

    public LabelComposable(String text, Function0 onClick, long color, long background, String hint, int changed) {
        this.text = text;
        this.onClick = onClick;
        this.color = color;
        this.background = background;
        this.hint = hint;
    }

    /**
     * The second argument must be a non-null Integer but is otherwise ignored. The flags passed on
     * are always updateChangedFlags(1).
     */
    @Override public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The arguments go to LabelText in the order they were captured, followed by the composer
        // and the fixed flag word.
        CommonComposables.LabelText(this.text, this.onClick, this.color, this.background, this.hint, composer, changed);
        return Unit.INSTANCE;
    }
}
