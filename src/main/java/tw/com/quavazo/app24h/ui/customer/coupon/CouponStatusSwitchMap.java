/*
 * Maps each CouponStatus ordinal to a fixed case number from 1 to 4, so a switch on coupon status
 * can branch on plain ints.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

public abstract class CouponStatusSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$coupon$CouponStatus;

    static {
        // Sized by the enum, so any status not listed keeps 0 and falls to a switch's default.
        int[] is = new int[CouponStatus.values().length];
        // Each guard skips a missing constant instead of failing class setup.
        try {
            is[CouponStatus.ADD_CALENDAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CouponStatus.ADDED_CALENDAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[CouponStatus.UNCOLLECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[CouponStatus.UNUSED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$coupon$CouponStatus = is;
    }
}
