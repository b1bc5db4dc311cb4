/*
 * Captures every argument of a ProductRecommendContent call and replays it with a Composer. invoke
 * passes the thirteen stored values in constructor order, with a changed-flags word that is always
 * 1.
 */
package tw.com.quavazo.app24h.ui.product;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ProductRecommendSection implements Function2 {
    public final ProductVo productState;
    public final DiscountVo colors;
    public final DirectPromotionsVo callbacks;
    public final TimerVo layout;
    public final BiddingData config;
    public final boolean enabled;
    public final double ratio;
    public final int count;
    public final Function1 onClick;
    public final Function4 onSelect;
    public final Function0 onExpand;
    public final Function0 onDismiss;
    public final Function1 onChange;

    /**
     * Argument order matters because the fields are read back in the same order in invoke.
     * Reordering only one side would silently swap values of equal type, such as the two Function0
     * actions or the two Function1 callbacks.
     */
    public ProductRecommendSection(
            ProductVo productVo,
            DiscountVo discountVo,
            DirectPromotionsVo directPromotionsVo,
            TimerVo timerVo,
            BiddingData biddingData,
            boolean z,
            double d,
            int i,
            Function1 valueCallback2,
            Function4 composeFunction4,
            Function0 zeroArgAction,
            Function0 zeroArgAction2,
            Function1 valueCallback22,
            int i2) {
        this.productState = productVo;
        this.colors = discountVo;
        this.callbacks = directPromotionsVo;
        this.layout = timerVo;
        this.config = biddingData;
        this.enabled = z;
        this.ratio = d;
        this.count = i;
        this.onClick = valueCallback2;
        this.onSelect = composeFunction4;
        this.onExpand = zeroArgAction;
        this.onDismiss = zeroArgAction2;
        this.onChange = valueCallback22;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only bit 1 goes through updateChangedFlags; i2 from the constructor plays no part here.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        ProductComposables.ProductRecommendContent(this.productState, this.colors, this.callbacks, this.layout, this.config, this.enabled, this.ratio, this.count, this.onClick, this.onSelect, this.onExpand, this.onDismiss, this.onChange, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
