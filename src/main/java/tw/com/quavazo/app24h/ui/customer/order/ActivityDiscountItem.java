/*
 * Activity-discount entry: passes its label string, 0, then the price to DiscountInfo.
 */
package tw.com.quavazo.app24h.ui.customer.order;

import tw.com.quavazo.app24h.R;

public final class ActivityDiscountItem extends DiscountInfo {
    public ActivityDiscountItem(int price) {
        super(R.string.order_discount_activity, 0, price);
    }
}
