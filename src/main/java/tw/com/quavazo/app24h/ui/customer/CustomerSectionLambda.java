package tw.com.quavazo.app24h.ui.customer;

import tw.com.quavazo.app24h.ui.product.ProductComposables;

/**
 * The constructor picks the row. The String form builds sectionRow and the callback form builds
 * actionRow. content holds a String or an h7.a_2 to match, and invoke's cast fails if the two
 * disagree.
 */
public final class CustomerSectionLambda implements h7.p_2 {
    public final int variant;
    public final Object content;
    public final boolean enabled;
    public final long colorValue;
    public final h7.a_2 onClick;

    public CustomerSectionLambda(String content, boolean enabled, long colorValue, h7.a_2 onClick, int i) {
        this.variant = 0;
        this.content = content;
        this.enabled = enabled;
        this.colorValue = colorValue;
        this.onClick = onClick;
    }

    public CustomerSectionLambda(boolean enabled, long colorValue, h7.a_2 onClick, h7.a_2 content, int i) {
        this.variant = 1;
        this.enabled = enabled;
        this.colorValue = colorValue;
        this.onClick = onClick;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    String content = (String) this.content;
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    int changed = androidx.compose.runtime.b_2.y(3463);
                    CustomerScreens.sectionRow(content, enabled, this.colorValue, onClick, composer, changed);
                    break;
                }
            default:
                {
                    h7.a_2 content = (h7.a_2) this.content;
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    int changed = androidx.compose.runtime.b_2.y(3073);
                    ProductComposables.actionRow(enabled, this.colorValue, onClick, content, composer, changed);
                    break;
                }
        }
        return U6.u.a;
    }
}
