/*
 * Coupon-discount entry: passes its label string, 0, then the price to DiscountInfo.
 */
package tw.com.quavazo.app24h.ui.customer.order;

import tw.com.quavazo.app24h.R;

public final class CouponDiscountItem extends DiscountInfo {
    public CouponDiscountItem(int price) {
            super(R.string.order_discount_coupon, 0, price);
    }
}
