/*
 * Base for tab titles: subclasses supply a composable label, and each instance copies k8.a_2.G as
 * its color.
 */
package tw.com.quavazo.app24h.ui.customer.order;

public abstract class OrderTabTitle {
    public final long color = k8.a_2.G;

    public long getColor() {
        return this.color;
    }

    public abstract String label(androidx.compose.runtime.Composer composer);
}
