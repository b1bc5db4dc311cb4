/*
 * Calls ProductComposables.ProductActionRow with the captured modifier, product, onSelect and
 * onClick on the Composer given to invoke, then returns Unit. The switch on index has two branches
 * that make the same call, so every index value draws the same row.
 */
package tw.com.quavazo.app24h.ui.product;

public final class ProductActionContent implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final ProductCommentVo product;
    public final kotlin.jvm.functions.Function0 onSelect;
    public final kotlin.jvm.functions.Function1 onClick;
    public final androidx.compose.ui.Modifier modifier;

    public ProductActionContent(androidx.compose.ui.Modifier modifier, ProductCommentVo product, kotlin.jvm.functions.Function0 onSelect, kotlin.jvm.functions.Function1 onClick, int i, int i2) {
        // index is taken from the last constructor argument.
        this.index = i2;
        this.product = product;
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // A fresh flag word built from 1 is passed; its low bit makes ProductActionRow run
                // its body even when its inputs match the last pass.
                int changedInstance = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ProductComposables.ProductActionRow(this.modifier, this.product, this.onSelect, this.onClick, composerBase, changedInstance);
                break;
            }
            default: {
                androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int changedInstance2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ProductComposables.ProductActionRow(this.modifier, this.product, this.onSelect, this.onClick, composerBase, changedInstance2);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
