/*
 * Packages a BrandBlock call as a Function2 so it can run later with the composer that invoke
 * receives. It forwards a string, a list, a two-argument slot and two zero-argument callbacks in
 * constructor order. The field names do not follow their types: $content is the string, $header
 * the list and $items a callback.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import tw.com.quavazo.app24h.ui.home.auto.BrandBlockKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback that calls BrandBlock again with the captured content, header, actions and
 * handlers. The low bit of $$changed is set first.
 */
public final class AutoRowComposable implements Function2 {
    /**
     * Changed flags from the first call. ORing in 1 sets the Compose force bit before
     * updateChangedFlags adjusts them, so for example 8 becomes 9.
     */
    public final int $$changed;
    public final Function2 $actions;
    public final String $content;
    public final List $header;
    public final Function0 $items;
    public final Function0 $details;
    /**
     * $variant only chooses a switch branch; 0 and every other value make the same BrandBlock
     * call.
     */
    public final int $variant;

    public AutoRowComposable(String content, List header, Function2 actions, Function0 items, Function0 details, int changed, int variant) {
        this.$variant = variant;
        this.$content = content;
        this.$header = header;
        this.$actions = actions;
        this.$items = items;
        this.$details = details;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // The argument order must match BrandBlock's parameters: content, header, actions,
                // items, details, then the composer and the flags.
                BrandBlockKt.BrandBlock(this.$content, this.$header, this.$actions, this.$items, this.$details, composer, flags);
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BrandBlockKt.BrandBlock(this.$content, this.$header, this.$actions, this.$items, this.$details, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
