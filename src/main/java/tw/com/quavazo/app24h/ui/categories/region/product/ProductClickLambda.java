package tw.com.quavazo.app24h.ui.categories.region.product;

import tw.com.quavazo.app24h.ui.common.ProductSearchVo;

/**
 * kind 0 passes the whole item to onSelect. Other kinds pass only its id, so onSelect must accept
 * the matching type.
 */
public final class ProductClickLambda implements h7.a_2 {
    public final int kind;
    public final h7.l_2 $onSelect;
    public final ProductSearchVo $item;

    public ProductClickLambda(h7.l_2 value, ProductSearchVo $receiver, int kind) {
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
                // A null $item throws here. In case 0 it would be passed through as is.
                final String id = this.$item.id;
                this.$onSelect.invoke(id);
                break;
            }
        }
        return U6.u.a;
    }
}
