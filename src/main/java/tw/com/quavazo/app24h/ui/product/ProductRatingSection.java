/*
 * Replays ProductRatingContent with a stored rating, count and click action, folding the stored
 * flags into the changed-flags word on every invocation.
 */
package tw.com.quavazo.app24h.ui.product;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProductRatingSection implements Function2 {
    public final double rating;
    public final int count;
    public final Function0 onClick;
    public final int flags;

    /**
     * i2 holds the flags from the original call; they are stored as given and combined with bit 1
     * only inside invoke.
     */
    public ProductRatingSection(double d, int i, Function0 zeroArgAction, int i2) {
        this.rating = d;
        this.count = i;
        this.onClick = zeroArgAction;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 1 is forced on in the captured flags. For example, 6 becomes 7 before going through
        // updateChangedFlags.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ProductComposables.ProductRatingContent(this.rating, this.count, this.onClick, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
