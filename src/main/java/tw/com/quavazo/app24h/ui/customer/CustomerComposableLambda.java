/*
 * A two-argument Compose callback that re-invokes one of four composables with arguments captured
 * at construction. Each constructor fixes a variant: 0 for promotionSearchBar, 1 for
 * showCouponSheet, 2 for a call taking two maps, and 3 for textInputSection. The constructors
 * store their arguments in shared fields whose types differ per variant. invoke chooses a branch
 * from variant alone and casts each field back to the type its constructor stored, so those casts
 * hold only while each variant stays paired with its constructor. The second argument of invoke is
 * never read.
 */
package tw.com.quavazo.app24h.ui.customer;

import java.util.List;
import java.util.Map;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.e8;

import tw.com.quavazo.app24h.ui.customer.coupon.CouponScreenKt;
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo;
import tw.com.quavazo.app24h.ui.product.ProductComposables;

public final class CustomerComposableLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    /**
     * Holds a Modifier for variants 0 and 2, a List for variant 1 and a Function0 for variant 3,
     * so the name fits only some variants.
     */
    public final Object modifier;
    public final String title;
    /**
     * Holds a String for variants 0, 1 and 3 and a Map for variant 2.
     */
    public final Object subtitle;
    public final kotlin.jvm.functions.Function1 onSelect;
    /**
     * Holds a KeyboardOptions, CouponVo, Function2 or Function1 for variants 0, 1, 2 and 3 in that
     * order.
     */
    public final Object options;
    /**
     * Holds a Function0 in every variant except 2, where it holds a Map.
     */
    public final Object onConfirm;
    public final boolean visible;
    /**
     * Variants 0, 1 and 3 OR this with 1 to build the changed flags. Variant 2 instead passes it
     * through as a plain argument.
     */
    public final int changedBits;
    /**
     * Variants 0, 1 and 3 forward this unchanged. Variant 2 ORs it with 1 to build the changed
     * flags.
     */
    public final int defaultBits;

    public CustomerComposableLambda(androidx.compose.ui.Modifier modifier, String title, String subtitle, kotlin.jvm.functions.Function1 onSelect,
            androidx.compose.foundation.text.KeyboardOptions options, kotlin.jvm.functions.Function0 onConfirm, boolean visible, int changedBits,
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
     * Sets variant 3. The parameter named modifier carries a Function0 and options carries a
     * Function1, and the default branch of invoke casts them back to those types.
     */
    public CustomerComposableLambda(String title, kotlin.jvm.functions.Function0 onConfirm, boolean visible, String subtitle,
            kotlin.jvm.functions.Function0 modifier, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 options, int changedBits, int defaultBits) {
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
     * Sets variant 2. Both Map parameters land in fields named subtitle and onConfirm.
     */
    public CustomerComposableLambda(Map subtitle, kotlin.jvm.functions.Function2 options, androidx.compose.ui.Modifier modifier, Map onConfirm,
            String title, kotlin.jvm.functions.Function1 onSelect, boolean visible, int changedBits, int defaultBits) {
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
     * Sets variant 1. The List and the CouponVo are kept in the modifier and options fields.
     */
    public CustomerComposableLambda(boolean visible, String title, List modifier, CouponVo options, String subtitle,
            kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function1 onSelect, int changedBits, int defaultBits) {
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
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifier;
                    String subtitle = (String) this.subtitle;
                    androidx.compose.foundation.text.KeyboardOptions options = (androidx.compose.foundation.text.KeyboardOptions) this.options;
                    kotlin.jvm.functions.Function0 onConfirm = (kotlin.jvm.functions.Function0) this.onConfirm;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    // Bit 0 of changedBits is forced on before updateChangedFlags; for example,
                    // changedBits 4 gives updateChangedFlags(5). defaultBits passes through as
                    // given.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    CustomerScreens.promotionSearchBar(modifier, this.title, subtitle, onSelect, options, onConfirm,
                            visible, composer, changed, defaultBits);
                    break;
                }
            case 1:
                {
                    List modifier = (List) this.modifier;
                    CouponVo options = (CouponVo) this.options;
                    String subtitle = (String) this.subtitle;
                    kotlin.jvm.functions.Function0 onConfirm = (kotlin.jvm.functions.Function0) this.onConfirm;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    CouponScreenKt.showCouponSheet(visible, this.title, modifier, options, subtitle, onConfirm,
                            onSelect, composer, changed, defaultBits);
                    break;
                }
            case 2:
                {
                    Map subtitle = (Map) this.subtitle;
                    kotlin.jvm.functions.Function2 options = (kotlin.jvm.functions.Function2) this.options;
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifier;
                    Map onConfirm = (Map) this.onConfirm;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    // Unlike the other branches, this one derives the changed flags from
                    // defaultBits and passes changedBits as an ordinary argument, so the two
                    // trailing constructor ints play swapped roles for variant 2.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(defaultBits | 1);
                    e8.a(subtitle, options, modifier, onConfirm, this.title, onSelect, visible, changedBits, composer,
                            changed);
                    break;
                }
            default:
                {
                    // Every variant other than 0, 1 and 2 lands here. Only the fourth constructor
                    // sets such a value, namely 3.
                    kotlin.jvm.functions.Function0 onConfirm = (kotlin.jvm.functions.Function0) this.onConfirm;
                    String subtitle = (String) this.subtitle;
                    kotlin.jvm.functions.Function0 modifier = (kotlin.jvm.functions.Function0) this.modifier;
                    kotlin.jvm.functions.Function1 options = (kotlin.jvm.functions.Function1) this.options;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    ProductComposables.textInputSection(this.title, onConfirm, visible, subtitle, modifier, onSelect,
                            options, composer, changed, defaultBits);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
