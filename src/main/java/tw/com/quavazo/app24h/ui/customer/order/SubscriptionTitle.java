package tw.com.quavazo.app24h.ui.customer.order;

import tw.com.quavazo.app24h.R;

public final class SubscriptionTitle extends OrderTabTitle {
    /**
     * Shared single instance. The equals below accepts any SubscriptionTitle, so any extra
     * instance still compares equal to it.
     */
    public static final SubscriptionTitle INSTANCE = new SubscriptionTitle();

    @Override
    public String label(androidx.compose.runtime.s_2 composer) {
        composer.b0(659477587);
        String string = T2.g_2.m(composer, R.string.order_warehouse_subscription);
        composer.q(false);
        return string;
    }

    public String toString() {
        return "Subscription";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof SubscriptionTitle) ? false : true;
    }

    /**
     * The value is constant, so it stays consistent with equals.
     */
    public int hashCode() {
        return 1167461481;
    }
}
