/*
 * Bundles the arguments of one of five composable calls into a Function2 and replays that call
 * when invoked with a Composer. The dedicated constructors fix kind at 1 or 3. The generic
 * constructor takes kind from its last argument, so it is the only way to reach kinds 0 and 2 and
 * the default branch. Two floats and three object slots are reused across kinds with different
 * meanings. Each branch casts them back and passes a constant changed mask instead of one captured
 * at construction.
 */
package app.ui.compose2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import tw.com.quavazo.app24h.thirdparty.TooltipKt;
import com.google.zxing.BarcodeFormat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import tw.com.quavazo.app24h.thirdparty.TooltipAlignment;
import tw.com.quavazo.app24h.ui.collection.CollectionScreenContent;
import tw.com.quavazo.app24h.ui.common.CommonComposables;
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo;
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignBlocks;

public final class MultiRouteLambda implements Function2 {

    /**
     * In every branch offsetX and offsetY are passed together as adjacent float arguments, in this
     * order.
     */
    public final float offsetX;
    public final float offsetY;

    public final Object arg1;

    public final Object arg2;

    public final Object arg0;
    // Selects which composable call this instance forwards to
    public final int kind;

    /**
     * Kind 3 stores the string in arg1 and the modifier in arg0. invoke passes arg1 first and arg0
     * last to barcodeImage, so the call keeps this constructor's argument order.
     */
    public MultiRouteLambda(String str, float f, float f2, BarcodeFormat format, Modifier modifierChain, int i) {
        this.kind = 3;
        this.arg1 = str;
        this.offsetX = f;
        this.offsetY = f2;
        this.arg2 = format;
        this.arg0 = modifierChain;
    }

    public MultiRouteLambda(HomeProductCardVo homeProductCardVo, float containerOffsetX, float onColor, Function1 f, String collectionSource, int i) {
        this.kind = 1;
        this.arg0 = homeProductCardVo;
        this.offsetX = containerOffsetX;
        this.offsetY = onColor;
        this.arg1 = f;
        this.arg2 = collectionSource;
    }

    /**
     * Any kind outside 0 to 3 falls to the HeroBanner branch. The objects passed here must match
     * the casts of whichever branch that kind selects, or invoke throws ClassCastException.
     */
    public MultiRouteLambda(Object obj, Object obj2, float f, float f2, kotlin.Function function, int i, int i2) {
        this.kind = i2;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.offsetX = f;
        this.offsetY = f2;
        this.arg2 = function;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final int i = this.kind;
        final Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                Modifier modifierChain = (Modifier) this.arg0;
                TooltipAlignment tooltipAlignment = (TooltipAlignment) this.arg1;
                androidx.compose.runtime.internal.ComposableLambda composableLambda = (androidx.compose.runtime.internal.ComposableLambda) this.arg2;
                TooltipKt.TooltipBubble(modifierChain, tooltipAlignment, this.offsetX, this.offsetY, composableLambda, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577));
                return unit;
            case 1:
                // Kinds 1 to 3 cast obj to Composer inline. Unlike kind 0, they cast arguments
                // directly inside the call.
                CollectionScreenContent.ProductCard((HomeProductCardVo) this.arg0, this.offsetX, this.offsetY, (Function1) this.arg1, (String) this.arg2, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(433));
                return unit;
            case 2:
                CollectionScreenContent.VideoTitleCard((String) this.arg0, (String) this.arg1, this.offsetX, this.offsetY, (Function1) this.arg2, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 3:
                CommonComposables.barcodeImage((String) this.arg1, this.offsetX, this.offsetY, (BarcodeFormat) this.arg2, (Modifier) this.arg0, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            default:
                // The default branch expects a Modifier in arg0, a List in arg1 and a Function2 in
                // arg2.
                RoadSignBlocks.HeroBanner((Modifier) this.arg0, (List) this.arg1, this.offsetX, this.offsetY, (Function2) this.arg2, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385));
                return unit;
        }
    }
}
