package tw.com.quavazo.app24h.ui.product;

/**
 * Draws a ProductActionRow from the stored modifier, product and callbacks.
 */
public final class ProductActionContent implements h7.p_2 {
    public final int index;
    public final ProductCommentVo product;
    public final h7.a_2 onSelect;
    public final h7.l_2 onClick;
    public final androidx.compose.ui.s_2 modifier;

    public ProductActionContent(androidx.compose.ui.s_2 modifier, ProductCommentVo product, h7.a_2 onSelect, h7.l_2 onClick, int i, int i2) {
        this.index = i2;
        this.product = product;
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same ProductActionRow call with y(1), so index does not change
        // the output.
        switch (this.index) {
            case 0: {
                androidx.compose.runtime.n_2 composerBase = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).intValue();
                int changedInstance = androidx.compose.runtime.b_2.y(1);
                ProductComposables.ProductActionRow(this.modifier, this.product, this.onSelect, this.onClick, composerBase, changedInstance);
                break;
            }
            default: {
                androidx.compose.runtime.n_2 composerBase = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).intValue();
                int changedInstance2 = androidx.compose.runtime.b_2.y(1);
                ProductComposables.ProductActionRow(this.modifier, this.product, this.onSelect, this.onClick, composerBase, changedInstance2);
                break;
            }
        }
        return U6.u.a;
    }
}
