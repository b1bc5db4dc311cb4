/*
 * Environment-points entry: passes its label string, the price, then the type to DiscountInfo.
 */
package tw.com.quavazo.app24h.ui.customer.order;

import tw.com.quavazo.app24h.R;

public final class EnvironmentPointsItem extends DiscountInfo {
    public EnvironmentPointsItem(int price, int type) {
        super(R.string.order_related_discount_environment_points, price, type);
    }
}
