/*
 * Holds every argument for one product entry of the coupon product page. When invoked with a
 * Composer, it redraws that entry by passing the stored values unchanged to
 * CouponProductPageKt.CouponProductContent. The fields are fixed at construction, so each call
 * draws with the same inputs. A different entry or changed data needs a new instance.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product;

import java.util.List;

import tw.com.quavazo.app24h.ui.search.CategoryAllVo;
import tw.com.quavazo.app24h.ui.search.SearchViewModel4;

public final class ProductCouponContent implements kotlin.jvm.functions.Function2 {
    public final String keyword;
    public final List products;
    public final List labels;
    public final String subtitle;
    public final boolean enabled;
    public final String imageUrl;
    public final String brand;
    public final String priceText;
    public final String originalPrice;
    public final SearchViewModel4 couponInfo;
    public final CategoryAllVo sortOption;
    public final String sellerName;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final String tag;
    public final boolean selected;
    public final String footer;

    /**
     * The lists and lambdas are stored as the same objects that were passed in, not copied.
     * Changes made later to those lists therefore appear on the next redraw.
     */
    public ProductCouponContent(String keyword, List products, List labels, String subtitle, boolean enabled, String imageUrl, String brand, String priceText, String originalPrice, SearchViewModel4 couponInfo, CategoryAllVo sortOption, String sellerName, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onLongClick, String tag, boolean selected, String footer, int flags) {
        this.keyword = keyword;
        this.products = products;
        this.labels = labels;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.imageUrl = imageUrl;
        this.brand = brand;
        this.priceText = priceText;
        this.originalPrice = originalPrice;
        this.couponInfo = couponInfo;
        this.sortOption = sortOption;
        this.sellerName = sellerName;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.onLongClick = onLongClick;
        this.tag = tag;
        this.selected = selected;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerParam;
        ((Integer) changedParam).intValue();
        // The caller's changed argument is unboxed only as a type check and then discarded. The
        // callee instead gets updateChangedFlags(1), a mask with only the lowest bit set, which
        // Compose treats as a request to recompose rather than skip.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        CouponProductPageKt.CouponProductContent(this.keyword, this.products, this.labels, this.subtitle, this.enabled, this.imageUrl, this.brand, this.priceText, this.originalPrice, this.couponInfo, this.sortOption, this.sellerName, this.onClick, this.onSelect, this.onLongClick, this.tag, this.selected, this.footer, composer, changed);
        // Returns Unit because Function2 must return a value. The drawing done inside the call is
        // the actual effect.
        return kotlin.Unit.INSTANCE;
    }
}
