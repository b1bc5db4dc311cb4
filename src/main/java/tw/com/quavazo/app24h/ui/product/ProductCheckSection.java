/*
 * Replays one of two composable calls with stored arguments. Kinds 0 and 1 call
 * ProductCheckContent with a DiscountVo, and any other kind calls ETicketScreenKt.EmptyState with
 * a zero-argument action. The shared config field holds whichever object that branch casts it to,
 * so the constructor used must match the kind.
 */
package tw.com.quavazo.app24h.ui.product;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketScreenKt;

public final class ProductCheckSection implements Function2 {
    public final int kind;
    public final boolean checked;
    public final boolean enabled;
    /**
     * Typed Object because it carries a DiscountVo or a Function0, depending on kind.
     */
    public final Object config;
    public final int flags;

    public ProductCheckSection(boolean z, boolean z2, DiscountVo discountVo, int i, int i2) {
		this.kind = i2;
        this.checked = z;
        this.enabled = z2;
        this.config = discountVo;
        this.flags = i;
    }

    /**
     * Always sets kind 2, so invoke reaches the EmptyState branch and the Function0 cast succeeds;
     * i goes into flags, which that branch passes unchanged as its last argument.
     */
    public ProductCheckSection(int unUsed, int i, Function0 zeroArgAction, boolean z, boolean z2) {
        this.kind = 2;
        this.checked = z;
        this.enabled = z2;
        this.config = zeroArgAction;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
		switch (this.kind) {
			case 0:
			DiscountVo colorsRCB_case0 = (DiscountVo) config;
			Composer composer_case0 = (Composer) obj;
			((Integer) obj2).intValue();
			// Bit 1 is forced on, so flags 4 becomes 5.
			int flagsRCB_case0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
			ProductComposables.ProductCheckContent(checked, enabled, colorsRCB_case0, composer_case0, flagsRCB_case0);
			break;
			case 1:
			DiscountVo colorsRCB_case1 = (DiscountVo) config;
			Composer composer_case1 = (Composer) obj;
			((Integer) obj2).intValue();
			int flagsRCB_case1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
			ProductComposables.ProductCheckContent(checked, enabled, colorsRCB_case1, composer_case1, flagsRCB_case1);
			break;
			default:
			Function0 zeroActionRCB_default = (Function0) config;
			Composer composer_default = (Composer) obj;
			((Integer) obj2).intValue();
			int flagsRCB_default = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
			ETicketScreenKt.EmptyState(checked, enabled, zeroActionRCB_default, composer_default, flagsRCB_default, this.flags);
		}
        return Unit.INSTANCE;
    }
}
