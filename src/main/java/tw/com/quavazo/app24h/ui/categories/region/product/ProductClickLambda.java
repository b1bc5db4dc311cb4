/*
 * A no-argument click action that hands a captured ProductSearchVo to a captured one-argument
 * callback. Kind 0 passes the whole item, and any other kind passes only its id.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import tw.com.quavazo.app24h.ui.common.ProductSearchVo;

public final class ProductClickLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final ProductSearchVo $item;

    public ProductClickLambda(kotlin.jvm.functions.Function1 value, ProductSearchVo $receiver, int kind) {
        this.kind = kind;
        this.$onSelect = value;
        this.$item = $receiver;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.$onSelect.invoke(this.$item);
                break;
            }
            default: {
                // The id is read when the action fires, not at construction; a null item throws
                // here.
                final String id = this.$item.getId();
                this.$onSelect.invoke(id);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
