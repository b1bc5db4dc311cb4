/*
 * A points-discount entry whose label string is chosen from numeric codes, through two
 * constructors that order the DiscountInfo arguments differently.
 */
package tw.com.quavazo.app24h.ui.customer.order;

import tw.com.quavazo.app24h.R;

public final class RelatedPointsItem extends DiscountInfo {
    /**
     * Passing a byte as the third argument selects this overload over the three-int one. Channels
     * 3 and 4 pick their own labels, and any other channel picks the bonus label; channel 5, for
     * example, yields bonus, with 0 and then the price passed on.
     */
    public RelatedPointsItem(int price, int channel, byte ignored) {
            super(channel == 3 ? R.string.order_related_discount_ppoints : channel == 4 ? R.string.order_related_discount_pi_pay_points : R.string.order_related_discount_bonus, 0, price);
    }

    /**
     * Group 2 picks the open-points label and any other group picks the remaining points label.
     * The price and channel go second and third.
     */
    public RelatedPointsItem(int price, int channel, int group) {
        super(group == 2 ? R.string.order_related_discount_open_points : R.string.order_related_discount_hami_points, price, channel);
    }
}
