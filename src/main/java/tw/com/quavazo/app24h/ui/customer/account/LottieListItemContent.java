/*
 * Renders one lazy-list item per MemberPoints element, placing a MemberPointsCard in a full-width
 * container with a bottom shadow. The animation inputs and state holders captured at construction
 * go unchanged to every card. As a result, all cards share the same selection, visibility,
 * enabled, index and callback state, and differ only in their points value. An item is identified
 * solely by its index into $listOf$delegate.
 */
package tw.com.quavazo.app24h.ui.customer.account;

import java.util.List;

import tw.com.quavazo.app24h.AppScreen;
import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class LottieListItemContent implements kotlin.jvm.functions.Function4 {
    /**
     * Read by index only; the index must be in range and every element must be a MemberPoints.
     */
    public final List $listOf$delegate;
    public final boolean $animate;
    public final com.airbnb.lottie.compose.b_2 $composition;
    public final boolean $playing;
    public final com.airbnb.lottie.compose.x_2 $progress;
    public final androidx.compose.runtime.MutableState $selected$delegate;
    public final androidx.compose.runtime.MutableState $visible$delegate;
    public final androidx.compose.runtime.MutableState $enabled$delegate;
    public final androidx.compose.runtime.MutableState $index$delegate;
    public final androidx.compose.runtime.MutableState $onToggle$delegate;
    public final androidx.compose.runtime.MutableState $onSelect$delegate;

    public LottieListItemContent(List list, boolean animate, com.airbnb.lottie.compose.b_2 composition, boolean playing, com.airbnb.lottie.compose.x_2 progress, androidx.compose.runtime.MutableState selected, androidx.compose.runtime.MutableState visible, androidx.compose.runtime.MutableState enabled, androidx.compose.runtime.MutableState index, androidx.compose.runtime.MutableState onToggle, androidx.compose.runtime.MutableState onSelect) {
        this.$listOf$delegate = list;
        this.$animate = animate;
        this.$composition = composition;
        this.$playing = playing;
        this.$progress = progress;
        this.$selected$delegate = selected;
        this.$visible$delegate = visible;
        this.$enabled$delegate = enabled;
        this.$index$delegate = index;
        this.$onToggle$delegate = onToggle;
        this.$onSelect$delegate = onSelect;
    }

    @Override
    public final Object invoke(Object scopeParam, Object indexParam, Object composerParam, Object changedParam) {
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) scopeParam;
        int index = ((Number) indexParam).intValue();
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composerParam;
        int changed = ((Number) changedParam).intValue();
        int dirty;
        // Scope and index flags are folded into dirty as for any lazy item. When the caller's bits
        // are 0 the composer is asked, giving 4 or 2 for the scope and 32 or 16 for the index.
        if ((changed & 6) == 0) {
            dirty = (((androidx.compose.runtime.Composer) composerArg).changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= ((androidx.compose.runtime.Composer) composerArg).changed(index) ? 32 : 16;
        }
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Skips only when dirty & 147 equals 146. Example: dirty 146 skips, while dirty 18 (both
        // reported unchanged but bit 128 clear) still runs the body.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            MemberPoints points = (MemberPoints) this.$listOf$delegate.get(index);
            composer.startReplaceGroup(-1610817308);
            // The card lambda is remembered under a fixed key. It receives this item's points plus
            // the shared holders, so a recomposition updates the card's data without creating a
            // new lambda identity.
            androidx.compose.material.f.b(NavUtilsKt.drawBottomShadow(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f), 0.0f, NavUtilsKt.scaleWidthFactor(8, AppScreen.designWidth), 3), k8.b_2.c, 0L, null, 0, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-708475918, true, new MemberPointsCard(this.$animate, points, this.$composition, this.$playing, this.$progress, this.$selected$delegate, this.$visible$delegate, this.$enabled$delegate, this.$index$delegate, this.$onToggle$delegate, this.$onSelect$delegate), composer, 0), composer, 1769520, 28);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
