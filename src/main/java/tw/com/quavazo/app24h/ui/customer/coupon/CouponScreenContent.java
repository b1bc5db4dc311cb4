/*
 * Stores the arguments of one CouponPage call and calls CouponPage again with them when Compose
 * invokes it with a Composer and an Integer, returning Unit. The call is positional, so it must
 * follow any change to CouponPage's parameter order.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CouponScreenContent implements Function2 {

    public final androidx.paging.compose.LazyPagingItems pagingItems;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final androidx.compose.foundation.lazy.LazyListState listState;

    /**
     * Two one-argument callbacks and four no-argument actions are handed to CouponPage as they
     * are; this object never invokes them itself.
     */
    public final Function1 onFirstValue;

    public final Function1 onSecondValue;

    public final Function0 onFirstAction;

    public final Function0 onSecondAction;

    public final Function0 onThirdAction;

    public final Function0 onFourthAction;

    public CouponScreenContent(androidx.paging.compose.LazyPagingItems pagingItems, boolean firstFlag, boolean secondFlag, androidx.compose.foundation.lazy.LazyListState listState, Function1 onFirstValue, Function1 onSecondValue, Function0 onFirstAction, Function0 onSecondAction, Function0 onThirdAction, Function0 onFourthAction, int changed) {
        this.pagingItems = pagingItems;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.listState = listState;
        this.onFirstValue = onFirstValue;
        this.onSecondValue = onSecondValue;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only cast and checked for null; its value never reaches
        // CouponPage.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Recomposition always uses fixed change flags here
        CouponScreenKt.CouponPage(this.pagingItems, this.firstFlag, this.secondFlag, this.listState, this.onFirstValue, this.onSecondValue, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFourthAction, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(196617));
        return Unit.INSTANCE;
    }
}
