package app.home.campaign;

import androidx.compose.foundation.layout.k_2;
import androidx.compose.foundation.layout.p0_2;
import androidx.compose.foundation.lazy.B_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s_2;


import java.util.List;

import tw.com.quavazo.app24h.AppScreen;
import tw.com.quavazo.app24h.util.NavUtilsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Lays out items through RecommendRowLambda, with fixed padding and an 8-unit gap, each scaled
 * against AppScreen.designWidth.
 */
public final class LazyListContent implements Function2 {
    public final B_2 state;
    public final List items;
    public final boolean enabled;
    public final Function1 onSelect;
    public final float spacing;
    public final Function2 content;

    public LazyListContent(B_2 state, List list, boolean enabled, Function1 onSelect, float spacing, Function2 content) {
        this.state = state;
        this.items = list;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.spacing = spacing;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        n_2 composer = (n_2) composerArg;
        // Cast to Integer rather than Number, so any other boxed type throws ClassCastException.
        int changed = (Integer) changedArg;
        // (changed & 3) equals 2 only when bit 2 is set and bit 1 is clear.
        s_2 composerImpl = (s_2) composer;
        // Skip when nothing changed
        if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
            // The second value is 4 and the other three are 16, all scaled the same way.
            p0_2 padding = new p0_2(NavUtilsKt.scaledSize(16, AppScreen.designWidth), NavUtilsKt.scaledSize(4, AppScreen.designWidth), NavUtilsKt.scaledSize(16, AppScreen.designWidth), NavUtilsKt.scaledSize(16, AppScreen.designWidth));
            androidx.compose.foundation.layout.d_2 arrangement = k_2.a;
            // This scaled 8 is independent of the spacing field, which only reaches
            // RecommendRowLambda.
            androidx.compose.foundation.layout.i_2 spacedBy = k_2.h(NavUtilsKt.scaledSize(8, AppScreen.designWidth));
            androidx.compose.ui.i_2 alignment = androidx.compose.ui.c_2.y;
            List list = this.items;
            boolean enabled = this.enabled;
            Function1 onSelect = this.onSelect;
            float spacing = this.spacing;
            // All five values captured by RecommendRowLambda are checked, and any true result
            // rebuilds it. If one were left out, a change to only that value would keep the old
            // value captured.
            boolean changedInputs = composerImpl.i(list) | composerImpl.h(enabled) | composerImpl.g(onSelect) | composerImpl.d(spacing) | composerImpl.g(this.content);
            Object rowLambda = composerImpl.P();
            if (changedInputs || rowLambda == m_2.a) {
                RecommendRowLambda newRowLambda = new RecommendRowLambda(list, enabled, onSelect, spacing, this.content);
                composerImpl.m0(newRowLambda);
                rowLambda = newRowLambda;
            }
            androidx.compose.foundation.lazy.LazyDslKt.LazyRow(null, this.state, padding, false, spacedBy, alignment, null, false, null, (Function1) rowLambda, composerImpl, 196608, 457);
        } else {
            composerImpl.V();
        }
        return Unit.INSTANCE;
    }
}
