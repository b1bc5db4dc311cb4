/*
 * Answers whether a product is selected by looking for its id in the List held in a Compose State.
 * The State is read fresh on each invoke, so the answer follows later changes to it.
 */
package tw.com.quavazo.app24h.ui.collection;


import java.util.List;

import kotlin.jvm.functions.Function0;

import tw.com.quavazo.app24h.ui.common.ProductSearchVo;

public final class SelectedItemCheck implements Function0 {
    public final int kind;
    public final ProductSearchVo item;
    public final androidx.compose.runtime.State selectedState;

    public SelectedItemCheck(ProductSearchVo item, androidx.compose.runtime.State selectedState, int kind) {
        this.kind = kind;
        this.item = item;
        this.selectedState = selectedState;
    }

    @Override public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Both branches run the same check, so every kind value gives the same Boolean.
                // The State value must be a non-null List, or the cast or the call throws.
                return java.lang.Boolean.valueOf(((List) this.selectedState.getValue()).contains(this.item.getId()));
            default:
                return java.lang.Boolean.valueOf(((List) this.selectedState.getValue()).contains(this.item.getId()));
        }
    }
}
