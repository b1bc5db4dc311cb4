/*
 * Holds the twelve arguments of one RoadSignBlocks.RoadSignBlock call and replays that call
 * whenever it is invoked as a two-argument function with a Composer and a changed mask. The fields
 * are set once in the constructor and handed on in the same order on every invocation, so each run
 * draws the block with the values captured at construction.
 */
package tw.com.quavazo.app24h.ui.home.roadsign;

import java.util.List;
import java.util.Map;

import tw.com.quavazo.app24h.service.App24hUser;

public final class RoadSignBlockContent implements kotlin.jvm.functions.Function2 {
    public final App24hUser user;
    public final kotlin.jvm.functions.Function1 onBlockClick;
    public final String title;
    public final String description;
    public final RoadSignBlockEnum blockType;
    public final Map extras;
    public final kotlin.jvm.functions.Function1 onTabSelected;
    public final kotlin.jvm.functions.Function3 blockClick;
    public final List items;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onDismiss;

    public RoadSignBlockContent(App24hUser user, kotlin.jvm.functions.Function1 onBlockClick, String title, String description,
            RoadSignBlockEnum blockType, Map extras, kotlin.jvm.functions.Function1 onTabSelected, kotlin.jvm.functions.Function3 blockClick, List items,
            kotlin.jvm.functions.Function1 onSelect, boolean enabled, kotlin.jvm.functions.Function0 onDismiss, int changed) {
        this.user = user;
        this.onBlockClick = onBlockClick;
        this.title = title;
        this.description = description;
        this.blockType = blockType;
        this.extras = extras;
        this.onTabSelected = onTabSelected;
        this.blockClick = blockClick;
        this.items = items;
        this.onSelect = onSelect;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be a Composer, or the cast throws ClassCastException before anything is
        // drawn.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags passed to RoadSignBlock are computed from the constant 1 by
        // updateChangedFlags, whatever mask changedArg carried.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        RoadSignBlocks.RoadSignBlock(user, onBlockClick, title, description, blockType, extras, onTabSelected,
                blockClick, items, this.onSelect, enabled, onDismiss, composer, updatedChanged);
        return kotlin.Unit.INSTANCE;
    }
}
