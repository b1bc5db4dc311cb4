/*
 * Holds the title, entries, count, callbacks, weight and texts for CommonComposables.TitledList,
 * and calls it with them when invoked with a Composer and an Integer.
 */
package tw.com.quavazo.app24h.ui.common;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The fields are final, so every invoke draws from the same values. onSelect and content are only
 * forwarded; they are never called here.
 */
public final class TitledListComposable implements Function2 {
    public final String title;
    public final List entries;
    public final int count;
    public final Function0 onSelect;
    public final Function2 content;
    public final float weight;
    public final String subtitle;
    public final String hint;

    public TitledListComposable(String title, List entries, int count, Function0 onSelect, Function2 content, float weight, String subtitle, String hint, int changed) {
        this.title = title;
        this.entries = entries;
        this.count = count;
        this.onSelect = onSelect;
        this.content = content;
        this.weight = weight;
        this.subtitle = subtitle;
        this.hint = hint;
    }

    /**
     * The second argument must be a non-null Integer, and its value is not used. The flags passed
     * on are always updateChangedFlags(1), whatever this instance holds.
     */
    @Override public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The argument order follows the constructor from title to hint, then the composer and the
        // flag word.
        CommonComposables.TitledList(this.title, this.entries, this.count, this.onSelect, this.content, this.weight, this.subtitle, this.hint, composer, changed);
        return Unit.INSTANCE;
    }
}
