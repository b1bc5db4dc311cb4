/*
 * Draws one of two composable bodies, chosen by the constructor that built the object. The first
 * constructor sets kind 0: invoke lays out a LazyRow whose spacing values come from
 * NavUtilsKt.scaleWidthFactor with dpIndex, and whose row content is a remembered ProductRowAction
 * built over the layout object, both pads and content. The second constructor sets kind 1: invoke
 * renders CommonComposables.TextItem from the string payload and sends dpIndex, with bit 0 set, as
 * that call's changed flags.
 */
package app.home.campaign;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.p0_2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tw.com.quavazo.app24h.ui.common.CommonComposables;
import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class EticketItem implements Function2 {
    public final int kind;
    /**
     * Holds an AppMktLayout5Vo for kind 0 or a String for kind 1; invoke casts it according to
     * kind.
     */
    public final Object payload;
    /**
     * Has two roles: the scaleWidthFactor argument for kind 0, and the base changed flags for kind
     * 1.
     */
    public final int dpIndex;
    public final float startPad;
    /**
     * A Function2 for kind 0 and a Function1 for kind 1; invoke casts it to match.
     */
    public final kotlin.Function content;
    public final float endPad;

    public EticketItem(int n, AppMktLayout5Vo appMktLayout5Vo, Function2 function2, float f, float f2) {
        this.kind = 0;
        this.dpIndex = n;
        this.payload = appMktLayout5Vo;
        this.content = function2;
        this.startPad = f;
        this.endPad = f2;
    }

    public EticketItem(String string2, float f, float f2, Function1 function1, int n) {
        this.kind = 1;
        this.payload = string2;
        this.startPad = f;
        this.endPad = f2;
        this.content = function1;
        this.dpIndex = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.Function object3 = this.content;
        int n2 = this.dpIndex;
        Object object4 = this.payload;
        switch (kind) {
            case 0: {
                AppMktLayout5Vo layoutVo = (AppMktLayout5Vo)object4;
                Function2 function2 = (Function2)object3;
                Composer composerBase = (Composer)object;
                int n = (Integer)object2;
                // bl is false only when the low two bits of n are 2; e.g. n = 2 gives false, while
                // n = 0 or 3 gives true.
                boolean bl = (n & 3) != 2;
                Composer composer = (Composer)composerBase;
                if (composer.shouldExecute(bl, 1 & n)) {
                    // Four scaled values: 4 gives f, and 16 gives f2, f3 and f4; p0_2 takes them
                    // in the order f3, f, f4, f2.
                    float f = NavUtilsKt.scaleWidthFactor(4, n2);
                    float f2 = NavUtilsKt.scaleWidthFactor(16, n2);
                    float f3 = NavUtilsKt.scaleWidthFactor(16, n2);
                    float f4 = NavUtilsKt.scaleWidthFactor(16, n2);
                    p0_2 p0_22 = new p0_2(f3, f, f4, f2);
                    Arrangement.Horizontal startArrangement = Arrangement.INSTANCE.getStart();
                    Arrangement.HorizontalOrVertical i_23 = k_2.h(NavUtilsKt.scaleWidthFactor(12, n2));
                    boolean bl2 = composer.changed(layoutVo) | composer.changed(function2);
                    Object remembered = composer.rememberedValue();
                    // Only layoutVo and function2 are compared, so a new startPad or endPad on its
                    // own keeps the stored action.
                    if (bl2 || remembered == Composer.Companion.getEmpty()) {
                        ProductRowAction action = new ProductRowAction(layoutVo, this.startPad, this.endPad, function2, 0);
                        composer.updateRememberedValue(action);
                        remembered = action;
                    }
                    androidx.compose.foundation.lazy.LazyDslKt.LazyRow(null, null, p0_22, false, i_23, null, null, false, null, (Function1)remembered, composer, 0, 0x1EB);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                String string2 = (String)object4;
                Function1 function1 = (Function1)object3;
                Composer composerBase = (Composer)object;
                ((Integer)object2).intValue();
                // Bit 0 is forced on: dpIndex 6 becomes 7 before updateChangedFlags, and 7 stays
                // 7.
                int n = RecomposeScopeImplKt.updateChangedFlags(n2 | 1);
                CommonComposables.TextItem(string2, this.startPad, this.endPad, function1, composerBase, n);
                return unit;
            }
        }
    }
}
