/*
 * Reports whether a product's id is in the list held by a Compose State; every label runs the same
 * check, so label never changes the result. The State is read on each invoke, not at construction.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

import java.util.List;

import tw.com.quavazo.app24h.ui.common.ProductSearchVo;

public final class SelectedItemCheck implements kotlin.jvm.functions.Function0 {
    public final int label;
    public final ProductSearchVo hint;
    public final androidx.compose.runtime.State width;

    public SelectedItemCheck(ProductSearchVo productSearchVo, androidx.compose.runtime.State selectedIds, int rowCount) {
        this.label = rowCount;
        this.hint = productSearchVo;
        this.width = selectedIds;
    }

    @Override
    public final Object invoke() {
        boolean contains;
        switch (this.label) {
            case 0:
                // The state value must be a List; List.contains compares by equals, so an id
                // absent from the list gives false.
                contains = ((List) this.width.getValue()).contains(this.hint.getId());
                break;
            case 1:
                contains = ((List) this.width.getValue()).contains(this.hint.getId());
                break;
            case 2:
                contains = ((List) this.width.getValue()).contains(this.hint.getId());
                break;
            case 3:
                contains = ((List) this.width.getValue()).contains(this.hint.getId());
                break;
            case 4:
                contains = ((List) this.width.getValue()).contains(this.hint.getId());
                break;
            default:
                contains = ((List) this.width.getValue()).contains(this.hint.getId());
                break;
        }
        return contains;
    }
}
