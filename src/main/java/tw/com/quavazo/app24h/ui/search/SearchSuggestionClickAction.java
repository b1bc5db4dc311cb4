/*
 * Adapts a three-argument click callback to a no-argument action. invoke passes the product's id,
 * flag and name, in that order, and returns Unit.
 */
package tw.com.quavazo.app24h.ui.search;

import tw.com.quavazo.app24h.ui.common.ProductSearchVo;

public final class SearchSuggestionClickAction implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final kotlin.jvm.functions.Function3 onClick;
    public final ProductSearchVo product;

    public SearchSuggestionClickAction(kotlin.jvm.functions.Function3 function3, ProductSearchVo productSearchVo, int i) {
        this.classId = i;
        this.onClick = function3;
        this.product = productSearchVo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both classId branches make the same call, so the outcome does not depend on classId.
        switch (this.classId) {
            case 0:
                // The product's fields are read when invoke runs, not when this object is built.
                this.onClick.invoke(this.product.id, this.product.flag, this.product.name);
                break;
            default:
                this.onClick.invoke(this.product.id, this.product.flag, this.product.name);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
