/*
 * Reports a sponsored-region click to a two-argument callback with the item's productId and a
 * click source picked by kind: 0 card body, 1 banner, 2 product, and any other kind button.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

public final class RmnClickAction implements kotlin.jvm.functions.Function0 {
    public final SponsoredRegionVo item;
    public final kotlin.jvm.functions.Function2 onClick;
    public final int kind;

    public RmnClickAction(kotlin.jvm.functions.Function2 onClick, SponsoredRegionVo item, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public Object invoke() {
        switch(this.kind) {
            case 0:
                // Reads productId when clicked rather than at construction, so item must be
                // non-null by then or this throws NullPointerException.
                this.onClick.invoke(this.item.productId, RmnClickSource.RMN_AD_CARD_BODY);
                break;
            case 1:
                this.onClick.invoke(this.item.productId, RmnClickSource.RMN_AD_BANNER);
                break;
            case 2:
                this.onClick.invoke(this.item.productId, RmnClickSource.RMN_AD_PRODUCT);
                break;
            default:
                this.onClick.invoke(this.item.productId, RmnClickSource.RMN_AD_BUTTON);
        }

        return kotlin.Unit.INSTANCE;
    }
}
