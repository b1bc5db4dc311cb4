/*
 * Composes a horizontal LazyRow driven by the supplied LazyListState. Each run that is not skipped
 * builds fixed padding and an item gap, both scaled from design units. It then remembers a
 * RecommendRowLambda holding the list, the enabled flag, the selection callback, the spacing and
 * the item content, and passes it to LazyRow as the row's content. That lambda is recreated only
 * when one of these five inputs changes or the slot is empty.
 */
package app.home.campaign;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.p0_2;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;


import java.util.List;

import tw.com.quavazo.app24h.AppScreen;
import tw.com.quavazo.app24h.util.NavUtilsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class LazyListContent implements Function2 {
    public final LazyListState state;
    public final List items;
    public final boolean enabled;
    public final Function1 onSelect;
    /**
     * This is not the row gap set here; it only reaches the row lambda, and the gap comes from
     * spacedBy.
     */
    public final float spacing;
    public final Function2 content;

    public LazyListContent(LazyListState state, List list, boolean enabled, Function1 onSelect, float spacing, Function2 content) {
        this.state = state;
        this.items = list;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.spacing = spacing;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The (Integer) cast unboxes the value; a changedArg that is not an Integer throws
        // ClassCastException.
        int changed = (Integer) changedArg;
        Composer composerImpl = (Composer) composer;
        // Skip when nothing changed
        if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Four design-unit values (16, 4, 16, 16) are each scaled against
            // AppScreen.designWidth, and the 8-unit gap below is scaled the same way.
            p0_2 padding = new p0_2(NavUtilsKt.scaledSize(16, AppScreen.designWidth), NavUtilsKt.scaledSize(4, AppScreen.designWidth), NavUtilsKt.scaledSize(16, AppScreen.designWidth), NavUtilsKt.scaledSize(16, AppScreen.designWidth));
            androidx.compose.foundation.layout.Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical spacedBy = k_2.h(NavUtilsKt.scaledSize(8, AppScreen.designWidth));
            androidx.compose.ui.i_2 alignment = androidx.compose.ui.Alignment.Companion.getTop();
            List list = this.items;
            boolean enabled = this.enabled;
            Function1 onSelect = this.onSelect;
            float spacing = this.spacing;
            // The list is compared with changedInstance, which checks identity, so a new List
            // object with equal contents still triggers a new row lambda; the other inputs use
            // changed.
            boolean changedInputs = composerImpl.changedInstance(list) | composerImpl.changed(enabled) | composerImpl.changed(onSelect) | composerImpl.changed(spacing) | composerImpl.changed(this.content);
            Object rowLambda = composerImpl.rememberedValue();
            if (changedInputs || rowLambda == Composer.Companion.getEmpty()) {
                RecommendRowLambda newRowLambda = new RecommendRowLambda(list, enabled, onSelect, spacing, this.content);
                composerImpl.updateRememberedValue(newRowLambda);
                rowLambda = newRowLambda;
            }
            androidx.compose.foundation.lazy.LazyDslKt.LazyRow(null, this.state, padding, false, spacedBy, alignment, null, false, null, (Function1) rowLambda, composerImpl, 196608, 457);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
