/*
 * Captures a Function0, a Function1 and two strings, and on invocation renders one screen with
 * them, picked by variant. Variant 0 renders VideoPage, 1 renders SpecialSalePage, 2 and 3 render
 * FaqDetailScreen, and 4 or any other value renders OrderDetailScreen. The three constructors
 * differ only in parameter order and in where the variant comes from.
 */
package tw.com.quavazo.app24h.ui.collection;

import tw.com.quavazo.app24h.ui.customer.cs.FaqScreensKt;
import tw.com.quavazo.app24h.ui.customer.order.OrderBlocksKt;

public final class CollectionLambdaB implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final kotlin.jvm.functions.Function1 callback;
    public final String holder;
    public final kotlin.jvm.functions.Function0 action;
    public final String text;

    /**
     * The variant is taken from i2 and i is dropped. Any value outside 0 to 3, including a
     * negative one, reaches the OrderDetailScreen branch.
     */
    public CollectionLambdaB(kotlin.jvm.functions.Function0 action, String str, String str2, kotlin.jvm.functions.Function1 callback, int i, int i2) {
        this.variant = i2;
        this.action = action;
        this.holder = str;
        this.text = str2;
        this.callback = callback;
    }

    /**
     * Always variant 0, so invoke renders VideoPage.
     */
    public CollectionLambdaB(kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 callback, String str, String str2, int i) {
        this.variant = 0;
        this.action = action;
        this.callback = callback;
        this.holder = str;
        this.text = str2;
    }

    /**
     * Same fields as the first constructor, but the string comes first; the variant again comes
     * from i2.
     */
    public CollectionLambdaB(String str, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 callback, String str2, int i, int i2) {
        this.variant = i2;
        this.holder = str;
        this.action = action;
        this.callback = callback;
        this.text = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only obj is read, as the Composer. The second argument is ignored.
        switch (this.variant) {
            case 0:
                // VideoPage, SpecialSalePage and OrderDetailScreen take the changed flags and
                // Composer first, while FaqDetailScreen takes the captured values first and the
                // Composer last.
                CollectionScreenContent.VideoPage(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24631), (androidx.compose.runtime.Composer) obj, this.action, this.callback, this.holder, this.text);
                break;
            case 1:
                CollectionScreenContent.SpecialSalePage(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(433), (androidx.compose.runtime.Composer) obj, this.action, this.callback, this.holder, this.text);
                break;
            case 2:
                FaqScreensKt.FaqDetailScreen(this.action, this.callback, this.holder, this.text, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            case 3:
                FaqScreensKt.FaqDetailScreen(this.action, this.callback, this.holder, this.text, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            case 4:
                OrderBlocksKt.OrderDetailScreen(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), (androidx.compose.runtime.Composer) obj, this.action, this.callback, this.holder, this.text);
                break;
            default:
                OrderBlocksKt.OrderDetailScreen(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), (androidx.compose.runtime.Composer) obj, this.action, this.callback, this.holder, this.text);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
