/*
 * Captures a modifier, an items list, a key function, a content function and three more values. On
 * invoke it renders one of two composables with them and the given Composer: ProductCallContent
 * when lambdaId is 0, and ProductCallSection for any other id. Both targets receive the seven
 * captured values in the same positional order.
 */
package tw.com.quavazo.app24h.ui.product;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductCallLambda implements Function2 {
    /**
     * $arrangement holds a no-argument function, not an arrangement object, and it goes third to
     * both callees.
     */
    public final kotlin.jvm.functions.Function0 $arrangement;
    public final Function2 $content;
    /**
     * Typed Object, so any value is accepted at construction and passed on without a check.
     */
    public final Object $horizontalAlignment;
    public final Function1 $key;
    // Selects which composable this shared lambda class renders.
    public final int lambdaId;
    public final Function2 $verticalArrangement;
    public final List $items;
    public final androidx.compose.ui.Modifier $modifier;

    /**
     * changed is not stored. The flags sent on are always updateChangedFlags(391), whatever was passed here or
     * to invoke.
     */
    public ProductCallLambda(androidx.compose.ui.Modifier modifier, List list, kotlin.jvm.functions.Function0 arrangement, Object obj, Function2 verticalArrangement, Function2 content, Function1 key, int changed, int lambdaId) {
        this.lambdaId = lambdaId;
        this.$modifier = modifier;
        this.$items = list;
        this.$arrangement = arrangement;
        this.$horizontalAlignment = obj;
        this.$verticalArrangement = verticalArrangement;
        this.$content = content;
        this.$key = key;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any id other than 0, negatives included, reaches default and ProductCallSection.
        switch (this.lambdaId) {
            case 0:
                // obj2 is only checked to be a non-null Integer, and its value never reaches the
                // callee.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                ProductComposables.ProductCallContent(this.$modifier, this.$items, this.$arrangement, this.$horizontalAlignment, this.$verticalArrangement, this.$content, this.$key, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(391));
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                ProductComposables.ProductCallSection(this.$modifier, this.$items, this.$arrangement, this.$horizontalAlignment, this.$verticalArrangement, this.$content, this.$key, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(391));
                return Unit.INSTANCE;
        }
    }
}
