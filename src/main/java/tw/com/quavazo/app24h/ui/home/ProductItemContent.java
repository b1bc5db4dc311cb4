/*
 * A Function2 that, given a Composer and an Integer, composes ProductVerticalCard with the sixteen
 * card values captured in its constructor, passed straight through in the card's parameter order.
 * The first flag word gets bit 0 set and the second is passed as captured, both through
 * updateChangedFlags. defaults goes on as is.
 */
package tw.com.quavazo.app24h.ui.home;

import tw.com.quavazo.app24h.ui.common.SalesStatus;

public final class ProductItemContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String imageUrl;
    public final String categoryTitle;
    public final String title;
    /**
     * salePrice and price arrive as display text. No formatting happens in this class.
     */
    public final String salePrice;
    public final String price;
    public final String link;
    public final float width;
    public final boolean is24hProduct;
    public final int index;
    public final boolean isSelected;
    public final kotlin.jvm.functions.Function1 onClick;
    public final String badgeText;
    public final boolean showBadge;
    public final String label;
    public final SalesStatus salesStatus;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Every argument is stored as given with no null checks, so a null String reaches
     * ProductVerticalCard unchanged.
     */
    public ProductItemContent(androidx.compose.ui.Modifier modifier, String imageUrl, String categoryTitle, String title,
            String salePrice, String price, String link, float width, boolean is24hProduct, int index,
            boolean isSelected, kotlin.jvm.functions.Function1 onClick, String badgeText, boolean showBadge, String label,
            SalesStatus salesStatus, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.imageUrl = imageUrl;
        this.categoryTitle = categoryTitle;
        this.title = title;
        this.salePrice = salePrice;
        this.price = price;
        this.link = link;
        this.width = width;
        this.is24hProduct = is24hProduct;
        this.index = index;
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.badgeText = badgeText;
        this.showBadge = showBadge;
        this.label = label;
        this.salesStatus = salesStatus;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // changed | 1 sets bit 0. A captured 0 becomes 1 before updateChangedFlags.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updatedChanged1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed1);
        // Six String values, imageUrl through link, sit side by side, so swapping two would still
        // compile yet give the card the wrong text.
        HomeScreenKt.ProductVerticalCard(modifier, imageUrl, this.categoryTitle, title, salePrice, price, link, width,
                is24hProduct, this.index, isSelected, onClick, badgeText, showBadge, label, salesStatus, composer,
                updatedChanged, updatedChanged1, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
