/*
 * Singleton tab title whose label comes from the subscription string resource, looked up between
 * startReplaceGroup and endReplaceGroup with its own fixed key.
 */
package tw.com.quavazo.app24h.ui.customer.order;

import tw.com.quavazo.app24h.R;

public final class SubscriptionTitle extends OrderTabTitle {
    public static final SubscriptionTitle INSTANCE = new SubscriptionTitle();

    @Override
    public String label(androidx.compose.runtime.Composer composer) {
        composer.startReplaceGroup(659477587);
        String string = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.order_warehouse_subscription, composer, 0);
        composer.endReplaceGroup();
        return string;
    }

    public String toString() {
        return "Subscription";
    }

    /**
     * Equality is by type alone, which is why hashCode can return one fixed number for every
     * instance.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof SubscriptionTitle) ? false : true;
    }

    public int hashCode() {
        return 1167461481;
    }
}
