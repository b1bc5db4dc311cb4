/*
 * Holds the fourteen arguments of one CommonComposables.ProductImage call and repeats that call
 * when invoked with a Composer, returning Unit. invoke passes the fields in the constructor's
 * order, so a new parameter must be added at the same position in both places.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LayoutLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final Object key;
    public final String tag;
    public final List items;
    public final androidx.compose.ui.Alignment alignment;
    public final androidx.compose.ui.layout.k_2 layoutPolicy;
    public final kotlin.jvm.functions.Function1 content;
    public final Object state;
    public final long timeoutMillis;
    public final boolean enabled;
    public final boolean clipped;
    /**
     * Three flag words: flagsA gets bit 0 set and goes through updateChangedFlags, flagsB goes
     * through updateChangedFlags as is, and flagsC is passed as stored.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    public LayoutLambda(androidx.compose.ui.Modifier modifierChain, Object obj, String str, List list, androidx.compose.ui.Alignment alignment, androidx.compose.ui.layout.k_2 measurePolicy, kotlin.jvm.functions.Function1 content, Object obj2, long j, boolean z, boolean z2, int i, int i2, int i3) {
        this.modifier = modifierChain;
        this.key = obj;
        this.tag = str;
        this.items = list;
        this.alignment = alignment;
        this.layoutPolicy = measurePolicy;
        this.content = content;
        this.state = obj2;
        this.timeoutMillis = j;
        this.enabled = z;
        this.clipped = z2;
        this.flagsA = i;
        this.flagsB = i2;
        this.flagsC = i3;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        Composer composer2 = (Composer) composer;
        ((Integer) i).intValue();
        // Example: flagsA 0 becomes 1, while flagsA 3 stays 3.
        int changedFlags0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
        int changedFlags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagsB);
        CommonComposables.ProductImage(this.modifier, this.key, this.tag, this.items, this.alignment, this.layoutPolicy, this.content, this.state, this.timeoutMillis, this.enabled, this.clipped, composer2, changedFlags0, changedFlags1, this.flagsC);
        return Unit.INSTANCE;
    }
}
