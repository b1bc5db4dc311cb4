/*
 * Replays a ProductButtons call with stored arguments whenever it is given a Composer. Two stored
 * ints feed the flag arguments: startIndex becomes the changed flags with bit 1 forced on, and
 * endIndex is passed through untouched as the last argument.
 */
package tw.com.quavazo.app24h.ui.product;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductButtonSection implements Function2 {
    public final int kind;
    public final ProductVo productState;
    public final BiddingData callbacks;
    public final ButtonEnum buttonType;
    public final boolean enabled;
    public final OnSaleStatus saleStatus;
    public final String label;
    public final int startIndex;
    public final int endIndex;

    /**
     * i3 selects the branch; i and i2 land in startIndex and endIndex and are used only as flag
     * words in invoke.
     */
    public ProductButtonSection(
            ProductVo productVo,
            BiddingData biddingData,
            ButtonEnum buttonEnum,
            boolean z,
            OnSaleStatus onSaleStatus,
            String str,
            int i,
            int i2,
            int i3) {
		this.kind = i3;
        this.productState = productVo;
        this.callbacks = biddingData;
        this.buttonType = buttonEnum;
        this.enabled = z;
        this.saleStatus = onSaleStatus;
        this.label = str;
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches are identical. Example: startIndex 6 gives 1 | 6 = 7 before
        // updateChangedFlags, while an endIndex of 6 reaches ProductButtons as 6.
        switch (this.kind) {
        	case 0:
            ((Integer) obj2).intValue();
            int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | this.startIndex);
            ProductComposables.ProductButtons(this.productState, this.callbacks, this.buttonType, this.enabled, this.saleStatus, this.label, (Composer) obj, updateChangedFlags, this.endIndex);
            break;
        	default:
            ((Integer) obj2).intValue();
            int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | this.startIndex);
            ProductComposables.ProductButtons(this.productState, this.callbacks, this.buttonType, this.enabled, this.saleStatus, this.label, (Composer) obj, updateChangedFlags2, this.endIndex);
        }
        return Unit.INSTANCE;
    }
}
