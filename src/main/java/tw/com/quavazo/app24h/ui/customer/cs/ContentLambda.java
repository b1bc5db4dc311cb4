/*
 * Redraws one of two composables from stored arguments when invoked with a Composer. Mode 0 passes
 * items, onItemClick and onDismiss to P7_2.a. Any other mode passes the same three values to
 * ProductComposables.ProductItemList. Mode is fixed at construction, so a given instance always
 * draws the same one.
 */
package tw.com.quavazo.app24h.ui.customer.cs;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.P7_2;

import java.util.List;

import tw.com.quavazo.app24h.ui.product.ProductComposables;

public final class ContentLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final List items;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function1 onDismiss;

    public ContentLambda(List items, kotlin.jvm.functions.Function1 onItemClick, kotlin.jvm.functions.Function1 onDismiss, int flags, int mode) {
        this.mode = mode;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerParam;
        ((Integer) changedParam).intValue();
        // The caller's changed value was only type-checked above. Both branches pass
        // updateChangedFlags(1) instead, with only the lowest bit set.
        switch (mode) {
            case 0:
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                P7_2.a(this.items, this.onItemClick, this.onDismiss, composer, changed);
                break;
            default:
                int changedDefault = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ProductComposables.ProductItemList(this.items, this.onItemClick, this.onDismiss, composer, changedDefault);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
