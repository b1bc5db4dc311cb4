/*
 * Singleton tab title whose label is the preorder product string resource, read inside a replace
 * group with a fixed key.
 */
package tw.com.quavazo.app24h.ui.customer.order;

import tw.com.quavazo.app24h.R;

public final class PreOrderTitle extends OrderTabTitle {
    public static final PreOrderTitle INSTANCE = new PreOrderTitle();

    @Override
    public String label(androidx.compose.runtime.Composer composer) {
        composer.startReplaceGroup(1518271667);
        String string = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.order_warehouse_preorder_product, composer, 0);
        composer.endReplaceGroup();
        return string;
    }

    public String toString() {
        return "PreOrder24h";
    }

    /**
     * Any PreOrderTitle equals any other, so the constant hashCode below stays consistent with
     * equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof PreOrderTitle) ? false : true;
    }

    public int hashCode() {
        return -1161509041;
    }
}
