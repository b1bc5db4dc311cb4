/*
 * Defers a call to one of three list composables until invoke supplies a Composer, keeping the
 * items list and content callback captured at construction. lambdaId picks the target: 0 and 1
 * call ProductComposables.ListBlock, 2 and 3 call ListSection, and 4 or any other value calls
 * ListGroup. Every path passes the same two captured values and the flags from
 * updateChangedFlags(1).
 */
package tw.com.quavazo.app24h.ui.product;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListBlockLambda implements Function2 {
    public final kotlin.jvm.functions.Function0 $content;
    // Selects which list composable this shared lambda class renders.
    public final int lambdaId;
    public final List $items;

    /**
     * The changed argument is dropped and only lambdaId, list and content are kept, so the flags
     * sent on never depend on it.
     */
    public ListBlockLambda(List list, kotlin.jvm.functions.Function0 content, int changed, int lambdaId) {
        this.lambdaId = lambdaId;
        this.$items = list;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Values outside 0 to 4, negatives included, fall to default and render ListGroup just as
        // 4 does.
        switch (this.lambdaId) {
            case 0:
                // Each branch casts obj to Composer and obj2 to Integer. A non-Integer obj2 throws
                // ClassCastException and a null one throws NullPointerException at getClass, while
                // the number itself is never used.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                ProductComposables.ListBlock(this.$items, this.$content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                ProductComposables.ListBlock(this.$items, this.$content, composer1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                ProductComposables.ListSection(this.$items, this.$content, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                ProductComposables.ListSection(this.$items, this.$content, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                ProductComposables.ListGroup(this.$items, this.$content, composer4, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                ProductComposables.ListGroup(this.$items, this.$content, composer5, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
