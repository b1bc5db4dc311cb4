/*
 * Holds the arguments for one of three composable calls, a tooltip bubble, a product column or a
 * text badge, and replays the chosen call when invoked with a Composer. The four-argument
 * constructor fixes kind at 0. The six-argument constructor takes kind from its last argument.
 * value, weight, arg1 and arg2 are reused across kinds and cast back in invoke to the types the
 * matching branch expects.
 */
package app.ui.compose2;

import kotlin.Unit;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.layout.o0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import tw.com.quavazo.app24h.thirdparty.TooltipData;
import tw.com.quavazo.app24h.thirdparty.TooltipKt;

import kotlin.jvm.functions.Function2;

import java.util.List;

import tw.com.quavazo.app24h.thirdparty.TooltipAlignment;
import tw.com.quavazo.app24h.ui.home.HomeScreenKt;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

public final class TooltipLambda implements Function2 {

    public final Object arg1;
    public final Object arg2;
    public final float weight;

    public final Object value;
    // Selects which composable call this instance forwards to
    public final int kind;

    /**
     * composePosition is kept as a MutableState and read only inside invoke. The y offset
     * therefore reflects its value when the bubble composes, and that read ties this composition
     * to later changes of the state.
     */
    public TooltipLambda(TooltipData tooltipData, float calculateY, MutableState composePosition, androidx.compose.runtime.internal.ComposableLambda tooltipContentSlot) {
        this.kind = 0;
        this.value = tooltipData;
        this.weight = calculateY;
        this.arg1 = composePosition;
        this.arg2 = tooltipContentSlot;
    }

    /**
     * Kind 1 selects ProductColumn, and any other value except 0 selects TextBadge.
     */
    public TooltipLambda(Object obj, float f, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.value = obj;
        this.weight = f;
        this.arg1 = obj2;
        this.arg2 = obj3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final int i = this.kind;
        final Unit unit = Unit.INSTANCE;

        switch (i) {
            case 0:
                ComposerImpl composer = (ComposerImpl) obj;
                int intValue = ((Integer) obj2).intValue();
                // Skip the body when the composer reports nothing to recompose
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    TooltipAlignment tooltipAlignment = ((TooltipData) this.value).alignment;
                    State state = (MutableState) this.arg1;
                    // Casting to Number accepts any numeric value held in the state before it is
                    // converted to float.
                    float floatValue = ((Number) state.getValue()).floatValue();
                    // The captured slot is wrapped with o0_2 and remembered under a fixed key, so
                    // the same lambda instance is reused across recompositions of this group.
                    androidx.compose.runtime.internal.ComposableLambda composableLambda = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-191828009, true, new o0_2((androidx.compose.runtime.internal.ComposableLambda) this.arg2, 2), composer, 0);
                    // No modifier is passed; weight supplies the x offset and the state value the
                    // y offset.
                    TooltipKt.TooltipBubble(null, tooltipAlignment, this.weight, floatValue, composableLambda, composer, 24576);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                List list = (List) this.value;
                PaddingValues paddingValues = (PaddingValues) this.arg1;
                Function2 function2 = (Function2) this.arg2;
                // weight reaches ProductColumn as its second argument, between the list and the
                // padding.
                HomeScreenKt.ProductColumn(list, this.weight, paddingValues, function2, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(27649));
                return unit;
            default:
                Modifier modifierChain = (Modifier) this.value;
                String str = (String) this.arg1;
                String str2 = (String) this.arg2;
                // weight is TextBadge's second argument, after the modifier and before the two
                // strings.
                SearchScreenKt.TextBadge(modifierChain, this.weight, str, str2, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
        }
    }
}
