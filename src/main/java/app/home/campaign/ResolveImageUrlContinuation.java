/*
 * Deferred callback whose invoke dispatches on kind to forward the stored argument and value to
 * the stored target. Most kinds call target as a Function2 with argument cast to a specific item
 * type; kinds 1, 2, 5 and 6 put value first. Kind 4 forwards the VideoProductVo's prodId with
 * value plus one. Kind 7 updates block analytics unless a boolean state reads true. Kinds 13 and
 * 14 do nothing when target is null, and kinds with no case call target as a Function6.
 */
package app.home.campaign;

import androidx.compose.runtime.State;


import kotlin.Pair;

import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo;
import tw.com.quavazo.app24h.ui.collection.VideoProductVo;
import tw.com.quavazo.app24h.ui.common.BannerVo;
import tw.com.quavazo.app24h.ui.common.ProductSearchVo;
import tw.com.quavazo.app24h.ui.common.TabItemVo;
import tw.com.quavazo.app24h.ui.home.HomeAnalytics;
import tw.com.quavazo.app24h.ui.home.HomeBlockVo;
import tw.com.quavazo.app24h.ui.home.HomeScreenKt;
import tw.com.quavazo.app24h.ui.home.auto.CreditCardNodeVo;
import tw.com.quavazo.app24h.ui.home.auto.SaleRankNodeVo;
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo;
import tw.com.quavazo.app24h.ui.home.auto.VideoShareProdVo;
import tw.com.quavazo.app24h.ui.home.fixed.DotVo;
import tw.com.quavazo.app24h.ui.home.fixed.FestivalNodeVo;
import tw.com.quavazo.app24h.ui.product.RecommendItemVo;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;

public final class ResolveImageUrlContinuation implements Function0 {
    public final int kind;
    /**
     * Cast by kind: a Function2 in most cases, a Function6 in default, or a HomeBlockVo in kind 7.
     */
    public final Object target;
    /**
     * Cast by kind at invoke time; a type that does not match the kind throws ClassCastException
     * only then.
     */
    public final Object argument;
    /**
     * Forwarded unchanged, except that kind 4 adds one and the default branch turns it into a
     * String.
     */
    public final int value;

    /**
     * Argument order is target, value, argument, kind.
     */
    public ResolveImageUrlContinuation(Object object, int n, Object object2, int n2) {
        this.kind = n2;
        this.target = object;
        this.value = n;
        this.argument = object2;
    }

    /**
     * Sets the same fields as the other constructor, but takes argument before value.
     */
    public ResolveImageUrlContinuation(Function function, Object object2, int n, int n2) {
        this.kind = n2;
        this.target = function;
        this.argument = object2;
        this.value = n;
    }

    @Override
    public final Object invoke() {
        int n3 = this.kind;
        int n4 = this.value;
        Unit unit = Unit.INSTANCE;
        Object object = this.argument;
        Object object2 = this.target;
        switch (n3) {
            case 0: {
                ((Function2)object2).invoke((BannerVo)object, n4);
                return unit;
            }
            case 1: {
                ((Function2)object2).invoke(n4, (HotRecommendVo)object);
                return unit;
            }
            case 2: {
                ((Function2)object2).invoke(n4, (ETicketVo)object);
                return unit;
            }
            case 3: {
                ((Function2)object2).invoke((SpecialSaleProductVo)object, n4);
                return unit;
            }
            case 4: {
                String prodId = ((VideoProductVo)object).prodId;
                // value 0 forwards 1, and value 4 forwards 5.
                int n2 = n4 + 1;
                ((Function2)object2).invoke(prodId, n2);
                return unit;
            }
            case 5: {
                ((Function2)object2).invoke(n4, ((Pair)object).getSecond());
                return unit;
            }
            case 6: {
                ((Function2)object2).invoke(n4, (TabItemVo)object);
                return unit;
            }
            case 7: {
                // When the state reads true nothing is recorded; otherwise updateBlockState gets
                // the block, this.value, 0, three nulls and 0xFC.
                if (HomeScreenKt.readBooleanState((State)object)) return unit;
                HomeAnalytics homeAnalytics = HomeAnalytics.INSTANCE;
                HomeAnalytics.updateBlockState((HomeBlockVo)object2, this.value, 0, null, null, null, 0xFC);
                return unit;
            }
            case 8: {
                ((Function2)object2).invoke((CreditCardNodeVo)object, n4);
                return unit;
            }
            case 9: {
                ((Function2)object2).invoke((SaleRankNodeVo)object, n4);
                return unit;
            }
            case 10: {
                ((Function2)object2).invoke((VideoShareProdVo)object, n4);
                return unit;
            }
            case 11: {
                ((Function2)object2).invoke((DotVo)object, n4);
                return unit;
            }
            case 12: {
                ((Function2)object2).invoke((FestivalNodeVo)object, n4);
                return unit;
            }
            case 13: {
                // Only kinds 13 and 14 accept a null target; the other kinds would throw
                // NullPointerException on one.
                if (object2 == null) return unit;
                ((Function2)object2).invoke((RecommendItemVo)object, n4);
                return unit;
            }
            case 14: {
                if (object2 == null) return unit;
                ((Function2)object2).invoke((ProductSearchVo)object, n4);
                return unit;
            }
            // Kinds 15 and above, and negative kinds, end here: argument goes first, and value
            // becomes its decimal string in the fourth slot (3 becomes "3"), between two empty
            // strings and "recently", false.
            default: 
        }
        ((Function6)object2).invoke((String)object, "", "", String.valueOf(n4), "recently", false);
        return unit;
    }
}
