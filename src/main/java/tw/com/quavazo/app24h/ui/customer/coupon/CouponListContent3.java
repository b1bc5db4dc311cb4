/*
 * Holds every argument of one couponContent call and replays it when Compose invokes this object
 * with a Composer and an Integer, so the content can be drawn again with the same paging items,
 * texts, callbacks, list state and flags. The only values it works out are the two change masks;
 * each call returns Unit.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CouponListContent3 implements Function2 {

    public final androidx.paging.compose.LazyPagingItems pagingItems;

    public final String firstText;

    public final Function1 onFirstValue;

    public final Function1 onSecondValue;

    public final androidx.compose.foundation.lazy.LazyListState listState;

    public final String secondText;

    public final String thirdText;

    public final String fourthText;

    public final Function0 onFirstAction;

    public final Function0 onSecondAction;

    public final Function0 onThirdAction;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final Function1 onThirdValue;

    /**
     * First change mask of the original call; invoke ORs in the low bit before passing it on.
     */
    public final int changed;

    /**
     * Second change mask, passed through updateChangedFlags with no extra bits added.
     */
    public final int changed1;

    /**
     * Forwarded untouched, so every replay uses the mask given at construction.
     */
    public final int defaultMask;

    public CouponListContent3(androidx.paging.compose.LazyPagingItems pagingItems, String firstText, Function1 onFirstValue, Function1 onSecondValue, androidx.compose.foundation.lazy.LazyListState listState, String secondText, String thirdText, String fourthText, Function0 onFirstAction, Function0 onSecondAction, Function0 onThirdAction, boolean firstFlag, boolean secondFlag, Function1 onThirdValue, int changed, int changed1, int defaultMask) {
        this.pagingItems = pagingItems;
        this.firstText = firstText;
        this.onFirstValue = onFirstValue;
        this.onSecondValue = onSecondValue;
        this.listState = listState;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.onThirdValue = onThirdValue;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only cast and checked, so a null or non-Integer value throws
        // before couponContent runs.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first mask gets bit 1 ORed in; for example, a stored changed of 6 becomes 7
        // before updateChangedFlags sees it.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The call is positional, with the Composer after onThirdValue and the three masks last,
        // so any change to couponContent's parameter list must be matched here.
        CouponScreenKt.couponContent(this.pagingItems, this.firstText, this.onFirstValue, this.onSecondValue, this.listState, this.secondText, this.thirdText, this.fourthText, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.firstFlag, this.secondFlag, this.onThirdValue, composer, updatedChanged, updatedChanged1, this.defaultMask);
        return Unit.INSTANCE;
    }
}
