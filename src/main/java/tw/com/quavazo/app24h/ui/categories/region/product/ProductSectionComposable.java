/*
 * A Compose restart block that re-invokes one of two composables with stored arguments. Mode 0,
 * set by the PickVo constructor, redraws CategoryAttributeFilter.ProductCartSheet, and mode 1, set
 * by the CouponItemVo constructor, redraws ProductComposables.CouponCard. The Object and Function
 * fields are shared between the modes and hold different types in each, so invoke casts them
 * according to $mode. The first argument is the Composer; the second is not read.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;


import kotlin.Function;
import kotlin.Unit;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import tw.com.quavazo.app24h.ui.product.CouponEnum;
import tw.com.quavazo.app24h.ui.product.CouponItemVo;
import tw.com.quavazo.app24h.ui.product.ProductComposables;

public final class ProductSectionComposable implements Function2 {
    public final int $mode;
    /**
     * Holds the CouponItemVo in mode 1 and the PickVo in mode 0; $couponType likewise holds a
     * CouponEnum or a Function3, and $onClick a Function1 or a second Function0.
     */
    public final Object $productState;
    public final Object $couponType;
    public final boolean $enabled;
    public final boolean $highlighted;
    public final Function $onClick;
    public final String $title;
    public final Function0 $onAction;
    public final int $changedBits$iv;

    public ProductSectionComposable(CouponItemVo couponItemVo, CouponEnum couponEnum, boolean z, boolean z2, Function1 valueCallback2, String str, Function0 zeroArgAction, int i, int i2) {
        this.$mode = 1;
        this.$productState = couponItemVo;
        this.$couponType = couponEnum;
        this.$enabled = z;
        this.$highlighted = z2;
        this.$onClick = valueCallback2;
        this.$title = str;
        this.$onAction = zeroArgAction;
        this.$changedBits$iv = i2;
    }

    public ProductSectionComposable(boolean z, String str, PickVo pickVo, boolean z2, Function3 function3, Function0 zeroArgAction, Function0 zeroArgAction2, int i) {
        this.$mode = 0;
        this.$enabled = z;
        this.$title = str;
        this.$productState = pickVo;
        this.$highlighted = z2;
        this.$couponType = function3;
        this.$onAction = zeroArgAction;
        this.$onClick = zeroArgAction2;
        this.$changedBits$iv = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$mode) {
            case 0: {
                // These casts succeed only because each constructor fills the fields with the
                // types its mode expects.
                PickVo pickVo = (PickVo) this.$productState;
                Function3 function3 = (Function3) this.$couponType;
                Function0 zeroArgAction = (Function0) this.$onClick;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // OR-ing in bit 1 before updateChangedFlags forces the cart sheet to execute
                // instead of skipping on the re-run.
                int iY = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changedBits$iv | 1);
                CategoryAttributeFilter.ProductCartSheet(this.$enabled, this.$title, pickVo, this.$highlighted, function3, this.$onAction, zeroArgAction, composer, iY);
                break;
            }
            default: {
                CouponItemVo couponItemVo = (CouponItemVo) this.$productState;
                CouponEnum couponEnum = (CouponEnum) this.$couponType;
                Function1 valueCallback2 = (Function1) this.$onClick;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                // The coupon card takes two flag words: a fixed 49 is updated for the first, and
                // the stored bits go unchanged as the second.
                int iY2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                ProductComposables.CouponCard(couponItemVo, couponEnum, this.$enabled, this.$highlighted, valueCallback2, this.$title, this.$onAction, composer2, iY2, this.$changedBits$iv);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
