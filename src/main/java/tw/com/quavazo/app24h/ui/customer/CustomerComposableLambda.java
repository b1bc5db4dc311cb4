package tw.com.quavazo.app24h.ui.customer;

import java.util.List;
import java.util.Map;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.e8;

import tw.com.quavazo.app24h.ui.customer.coupon.CouponScreenKt;
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo;
import tw.com.quavazo.app24h.ui.product.ProductComposables;

/**
 * One class serves four screens. The constructor fixes variant, and the shared fields hold
 * different types in each variant. invoke casts them back, so every field must carry the type its
 * variant expects.
 */
public final class CustomerComposableLambda implements h7.p_2 {
    public final int variant;
    public final Object modifier;
    public final String title;
    public final Object subtitle;
    public final h7.l_2 onSelect;
    public final Object options;
    public final Object onConfirm;
    public final boolean visible;
    public final int changedBits;
    public final int defaultBits;

    /**
     * Variant 0, the promotion search bar: options holds an h0_2 and onConfirm a callback.
     */
    public CustomerComposableLambda(androidx.compose.ui.s_2 modifier, String title, String subtitle, h7.l_2 onSelect,
            androidx.compose.foundation.text.h0_2 options, h7.a_2 onConfirm, boolean visible, int changedBits,
            int defaultBits) {
        this.variant = 0;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.onSelect = onSelect;
        this.options = options;
        this.onConfirm = onConfirm;
        this.visible = visible;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Variant 3, reached through the default branch, is the text input section. Here modifier and
     * onConfirm are both callbacks, and options is an l_2 callback.
     */
    public CustomerComposableLambda(String title, h7.a_2 onConfirm, boolean visible, String subtitle,
            h7.a_2 modifier, h7.l_2 onSelect, h7.l_2 options, int changedBits, int defaultBits) {
        this.variant = 3;
        this.title = title;
        this.onConfirm = onConfirm;
        this.visible = visible;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.options = options;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Variant 2: subtitle and onConfirm hold Maps, options holds a p_2, and modifier holds an
     * actual modifier.
     */
    public CustomerComposableLambda(Map subtitle, h7.p_2 options, androidx.compose.ui.s_2 modifier, Map onConfirm,
            String title, h7.l_2 onSelect, boolean visible, int changedBits, int defaultBits) {
        this.variant = 2;
        this.subtitle = subtitle;
        this.options = options;
        this.modifier = modifier;
        this.onConfirm = onConfirm;
        this.title = title;
        this.onSelect = onSelect;
        this.visible = visible;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Variant 1, the coupon sheet: modifier holds the List and options the CouponVo.
     */
    public CustomerComposableLambda(boolean visible, String title, List modifier, CouponVo options, String subtitle,
            h7.a_2 onConfirm, h7.l_2 onSelect, int changedBits, int defaultBits) {
        this.variant = 1;
        this.visible = visible;
        this.title = title;
        this.modifier = modifier;
        this.options = options;
        this.subtitle = subtitle;
        this.onConfirm = onConfirm;
        this.onSelect = onSelect;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    androidx.compose.ui.s_2 modifier = (androidx.compose.ui.s_2) this.modifier;
                    String subtitle = (String) this.subtitle;
                    androidx.compose.foundation.text.h0_2 options = (androidx.compose.foundation.text.h0_2) this.options;
                    h7.a_2 onConfirm = (h7.a_2) this.onConfirm;
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    // The low bit of changedBits is set before it goes through y; for example, 4
                    // becomes 5.
                    int changed = androidx.compose.runtime.b_2.y(changedBits | 1);
                    CustomerScreens.promotionSearchBar(modifier, this.title, subtitle, onSelect, options, onConfirm,
                            visible, composer, changed, defaultBits);
                    break;
                }
            case 1:
                {
                    List modifier = (List) this.modifier;
                    CouponVo options = (CouponVo) this.options;
                    String subtitle = (String) this.subtitle;
                    h7.a_2 onConfirm = (h7.a_2) this.onConfirm;
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    int changed = androidx.compose.runtime.b_2.y(changedBits | 1);
                    CouponScreenKt.showCouponSheet(visible, this.title, modifier, options, subtitle, onConfirm,
                            onSelect, composer, changed, defaultBits);
                    break;
                }
            case 2:
                {
                    Map subtitle = (Map) this.subtitle;
                    h7.p_2 options = (h7.p_2) this.options;
                    androidx.compose.ui.s_2 modifier = (androidx.compose.ui.s_2) this.modifier;
                    Map onConfirm = (Map) this.onConfirm;
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    // Here defaultBits gets the low bit and goes through y, while changedBits
                    // passes as a plain argument.
                    int changed = androidx.compose.runtime.b_2.y(defaultBits | 1);
                    e8.a(subtitle, options, modifier, onConfirm, this.title, onSelect, visible, changedBits, composer,
                            changed);
                    break;
                }
            default:
                {
                    h7.a_2 onConfirm = (h7.a_2) this.onConfirm;
                    String subtitle = (String) this.subtitle;
                    h7.a_2 modifier = (h7.a_2) this.modifier;
                    h7.l_2 options = (h7.l_2) this.options;
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    int changed = androidx.compose.runtime.b_2.y(changedBits | 1);
                    ProductComposables.textInputSection(this.title, onConfirm, visible, subtitle, modifier, onSelect,
                            options, composer, changed, defaultBits);
                    break;
                }
        }
        return U6.u.a;
    }
}
