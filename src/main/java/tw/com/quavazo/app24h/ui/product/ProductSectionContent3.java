/*
 * Captures all arguments of a ProductSectionContent call, including a Modifier and two flag words,
 * and replays the call whenever it is invoked with a Composer. The first flag word is the stored
 * changedFlags with bit 1 forced on, and the second is defaultFlags unchanged. Both pass through
 * updateChangedFlags before reaching the composable.
 */
package tw.com.quavazo.app24h.ui.product;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ProductSectionContent3 implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final ProductVo productState;
    public final SpecialSaleData sectionState;
    public final DirectPromotionsVo callbacks;
    public final DiscountVo colors;
    public final BiddingData layoutParams;
    public final double ratio;
    public final int count;
    public final Function1 onClick;
    public final Function4 onSelect;
    public final Function1 onExpand;
    public final Function1 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function1 onChange;
    /**
     * Flags from the original call; invoke sets bit 1 before using them.
     */
    public final int changedFlags;
    /**
     * The second flag word, forwarded without any bits added.
     */
    public final int defaultFlags;

    /**
     * Sixteen values plus two flag words. The order must match the call in invoke, where several
     * parameters share a type (four Function1 and two Function0) and would swap silently if
     * reordered.
     */
    public ProductSectionContent3(
            androidx.compose.ui.Modifier modifierChain,
            boolean z,
            ProductVo productVo,
            SpecialSaleData specialSaleData,
            DirectPromotionsVo directPromotionsVo,
            DiscountVo discountVo,
            BiddingData biddingData,
            double d,
            int i,
            Function1 valueCallback2,
            Function4 composeFunction4,
            Function1 valueCallback22,
            Function1 valueCallback23,
            Function0 zeroArgAction,
            Function0 zeroArgAction2,
            Function1 valueCallback24,
            int i2,
            int i3) {
        this.modifier = modifierChain;
        this.enabled = z;
        this.productState = productVo;
        this.sectionState = specialSaleData;
        this.callbacks = directPromotionsVo;
        this.colors = discountVo;
        this.layoutParams = biddingData;
        this.ratio = d;
        this.count = i;
        this.onClick = valueCallback2;
        this.onSelect = composeFunction4;
        this.onExpand = valueCallback22;
        this.onDismiss = valueCallback23;
        this.onConfirm = zeroArgAction;
        this.onCancel = zeroArgAction2;
        this.onChange = valueCallback24;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Example: changedFlags 0 becomes 1, and changedFlags 6 becomes 7.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Example: defaultFlags 0 stays 0 when it goes in.
        int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        ProductComposables.ProductSectionContent(this.modifier, this.enabled, this.productState, this.sectionState, this.callbacks, this.colors, this.layoutParams, this.ratio, this.count, this.onClick, this.onSelect, this.onExpand, this.onDismiss, this.onConfirm, this.onCancel, this.onChange, (Composer) obj, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
