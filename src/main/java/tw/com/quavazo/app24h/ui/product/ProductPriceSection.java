/*
 * Replays a ProductPriceContent call with the stored timer, bidding data and two ints whenever the
 * runtime hands it a Composer; the flags are always 1.
 */
package tw.com.quavazo.app24h.ui.product;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductPriceSection implements Function2 {
    public final int kind;
    public final TimerVo productState;
    public final BiddingData config;
    public final int startIndex;
    public final int endIndex;

    /**
     * i4 selects the branch; i and i2 are forwarded as startIndex and endIndex.
     */
    public ProductPriceSection(
            TimerVo timerVo,
            BiddingData biddingData,
            int i,
            int i2,
            int i3,
			int i4) {
		this.kind = i4;
        this.productState = timerVo;
        this.config = biddingData;
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the identical call, so kind does not change the output.
        switch (this.kind) {
        	case 0:
            ((Integer) obj2).intValue();
            int updateChangedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            // startIndex and endIndex go in as ordinary arguments, not as flag words.
            ProductComposables.ProductPriceContent(this.productState, this.config, this.startIndex, this.endIndex, (Composer) obj, updateChangedFlags3);
            break;
        	default:
            ((Integer) obj2).intValue();
            int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            ProductComposables.ProductPriceContent(this.productState, this.config, this.startIndex, this.endIndex, (Composer) obj, updateChangedFlags);
        }
        return Unit.INSTANCE;
    }
}
