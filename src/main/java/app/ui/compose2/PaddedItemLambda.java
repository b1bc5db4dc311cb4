/*
 * Wraps either a tooltip popup call or a horizontally scrolling row built around a CreditCardVo as
 * a Function2 invoked with a Composer. Kind 0 forwards the tooltip data, two floats, a Function0
 * and a content slot to TooltipPopup. Kind 1 lays out a full-width LazyRow whose padding and item
 * spacing are passed through scaledDp with the captured int. It remembers an AutoRowContent built
 * from the captured values and rebuilds it only when one of them changes. item and context are
 * read once at the top of invoke and cast per branch.
 */
package app.ui.compose2;

import kotlin.Unit;

import android.content.Context;

import androidx.compose.foundation.layout.k_2;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.lazy.LazyDslKt;
import tw.com.quavazo.app24h.thirdparty.TooltipData;
import tw.com.quavazo.app24h.thirdparty.TooltipKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import tw.com.quavazo.app24h.ui.home.auto.AutoRowContent;
import tw.com.quavazo.app24h.ui.home.auto.CreditCardVo;
import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class PaddedItemLambda implements Function2 {

    public final int changed;
    public final Object item;

    public final Function2 content;
    public final Object context;
    public final float height;
    public final float width;

    // Selects which composable call this instance forwards to
    public final int kind;

    /**
     * arrowOffset is stored in width and width in height. invoke passes width and then height to
     * TooltipPopup, so the constructor's argument order reaches the call unchanged.
     */
    public PaddedItemLambda(TooltipData tooltipData, float arrowOffset, float width, Function0 historyInputProvider, androidx.compose.runtime.internal.ComposableLambda status, int i) {
        this.kind = 0;
        this.item = tooltipData;
        this.width = arrowOffset;
        this.height = width;
        this.context = historyInputProvider;
        this.content = status;
        this.changed = i;
    }

    /**
     * Kind 1 stores the int named height in changed. There it serves as the scaledDp argument, not
     * a flags mask. width maps to width and arrowOffset maps to height.
     */
    public PaddedItemLambda(float width, float arrowOffset, int height, Context content, Function2 context, CreditCardVo item) {
        this.kind = 1;
        this.changed = height;
        this.item = item;
        this.context = content;
        this.content = context;
        this.width = width;
        this.height = arrowOffset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final int i = this.kind;
        final Unit unit = Unit.INSTANCE;
        Object obj3 = this.context;
        Object obj4 = this.item;

        switch (i) {
            case 0:
                TooltipKt.TooltipPopup((TooltipData) obj4, this.width, this.height, (Function0) obj3, (androidx.compose.runtime.internal.ComposableLambda) this.content, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            default:
                ComposerImpl composer = (ComposerImpl) obj;
                // obj2 carries this group's changed bits. For 2, the first argument to
                // shouldExecute is false and the second is 0; for 3, it is true and 1.
                int intValue = ((Integer) obj2).intValue();
                // Skip the body when the composer reports nothing to recompose
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    int i2 = this.changed;
                    // Start, top, end and bottom padding begin as 16, 4, 16 and 16, and each is
                    // passed through scaledDp with i2.
                    PaddingValues paddingValues = new androidx.compose.foundation.layout.PaddingValuesImpl(NavUtilsKt.scaledDp(16, i2), NavUtilsKt.scaledDp(4, i2), NavUtilsKt.scaledDp(16, i2), NavUtilsKt.scaledDp(16, i2), null);
                    // Item spacing starts from 8, also passed through scaledDp with i2, and the
                    // result is used as the row's arrangement.
                    androidx.compose.foundation.layout.i_2 arrangement = k_2.h(NavUtilsKt.scaledDp(8, i2));
                    // The scroll position is remembered across recompositions, starting at item
                    // index 0 and offset 0.
                    LazyListState lazyState = LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
                    // The non-short-circuit | ensures every changed call runs on each pass. Each
                    // call records its value in the composer, so skipping one would misalign the
                    // values compared on the next recomposition.
                    boolean inputsChanged = composer.changed((CreditCardVo) obj4) | composer.changedInstance((Context) obj3) | composer.changed(this.content) | composer.changed(i2) | composer.changed(this.width) | composer.changed(this.height);
                    Object remembered = composer.rememberedValue();
                    // Rebuild the row content only when an input changed or nothing is remembered yet
                    if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new AutoRowContent(this.width, this.height, i2, (Context) obj3, this.content, (CreditCardVo) obj4);
                        composer.updateRememberedValue(remembered);
                    }
                    // The remembered AutoRowContent is cast to Function1 and used as the LazyRow's
                    // content block.
                    LazyDslKt.LazyRow(modifier, lazyState, paddingValues, false, arrangement, null, null, false, null, (Function1) remembered, composer, 6, 488);
                } else {
                    // Skipping leaves the row emitted by the previous composition in place.
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
