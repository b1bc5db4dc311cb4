/*
 * Stores the arguments of one of two composable calls and runs that call again with a given
 * Composer. The first constructor sets variant 1, and invoke then calls
 * ProductComposables.SelectableList with the list held in content. The second sets variant 0, and
 * invoke then calls CartTopBar with the slot held in content. Both branches only type-check the
 * passed changed value, then forward the stored $$changedBits with its lowest bit set plus
 * $$defaultBits.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import java.util.List;
import tw.com.quavazo.app24h.ui.product.ProductComposables;

public final class ContentLambda2 implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed at 0 or 1 by whichever constructor ran, and it decides how content is cast in invoke.
     */
    public final int variant;
    public final int $$changedBits;
    public final int $$defaultBits;
    public final androidx.compose.ui.Modifier modifier;
    public final int style;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function1 onRetry;
    public final String title;
    // A list of options in variant 1, a composable slot in variant 0.
    public final Object content;

    public ContentLambda2(androidx.compose.ui.Modifier modifier, String title, List content, int style, boolean enabled, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function1 onRetry, int changedBits, int defaultBits) {
        this.variant = 1;
        this.modifier = modifier;
        this.title = title;
        this.content = content;
        this.style = style;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onRetry = onRetry;
        this.$$changedBits = changedBits;
        this.$$defaultBits = defaultBits;
    }

    /**
     * The parameter order differs from the other constructor; the stored fields are the same apart
     * from the type of content.
     */
    public ContentLambda2(androidx.compose.ui.Modifier modifier, String title, boolean enabled, kotlin.jvm.functions.Function0 onClick, int style, kotlin.jvm.functions.Function1 onRetry, kotlin.jvm.functions.Function2 content, int changedBits, int defaultBits) {
        this.variant = 0;
        this.modifier = modifier;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.style = style;
        this.onRetry = onRetry;
        this.content = content;
        this.$$changedBits = changedBits;
        this.$$defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                // If variant and content came from different constructors this cast would throw
                // ClassCastException, so the two must stay paired.
                kotlin.jvm.functions.Function2 slot = (kotlin.jvm.functions.Function2) this.content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedBits | 1);
                CommonComposables.CartTopBar(this.modifier, this.title, this.enabled, this.onClick, this.style, this.onRetry, slot, composer, changed, this.$$defaultBits);
                break;
            }
            // Any variant other than 0 takes this branch, and the constructors only ever produce 1
            // here.
            default: {
                List options = (List) this.content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedBits | 1);
                ProductComposables.SelectableList(this.modifier, this.title, options, this.style, this.enabled, this.onClick, this.onRetry, composer, changed, this.$$defaultBits);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
