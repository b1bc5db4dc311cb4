/*
 * Calls ThemeWindowBlock with the composer passed to invoke. It forwards a captured ThemeWindowVo,
 * two composable slots, a one-argument callback and two zero-argument callbacks. Both switch
 * branches make identical calls, so $variant does not change the result.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowBlockKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AutoHeaderComposable implements Function2 {
    /**
     * Changed flags from the original call; bit 0 is ORed in before use, which under Compose's
     * convention forces ThemeWindowBlock to run instead of skipping.
     */
    public final int $$changed;
    public final Function1 $content;
    public final Function2 $footerContent;
    public final Function2 $headerContent;
    public final Function0 $onClose;
    public final Function0 $onOpen;
    public final int $variant;
    public final ThemeWindowVo $window;

    /**
     * The values are stored in the same order ThemeWindowBlock receives them, followed by the
     * flags and the variant.
     */
    public AutoHeaderComposable(ThemeWindowVo window, Function2 headerContent, Function1 content, Function2 footerContent, Function0 onClose, Function0 onOpen, int changed, int variant) {
        this.$variant = variant;
        this.$window = window;
        this.$headerContent = headerContent;
        this.$content = content;
        this.$footerContent = footerContent;
        this.$onClose = onClose;
        this.$onOpen = onOpen;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Example: a $$changed of 0 becomes 1, so only the force bit is set when
                // updateChangedFlags runs.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ThemeWindowBlockKt.ThemeWindowBlock(this.$window, this.$headerContent, this.$content, this.$footerContent, this.$onClose, this.$onOpen, composer, flags);
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ThemeWindowBlockKt.ThemeWindowBlock(this.$window, this.$headerContent, this.$content, this.$footerContent, this.$onClose, this.$onOpen, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
