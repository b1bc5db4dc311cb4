/*
 * Two composable calls behind one Function2 type, chosen by kind. Kind 0 runs
 * RoadSignBlocks.RoadSignScreen. Kind 1 runs SearchScreenKt.RecentSearchContent. Each constructor
 * fixes kind and fills the shared fields. The four Object fields hold different things per kind
 * and are cast back in invoke. Those casts only hold for the constructor that set kind, so the
 * fields must not be filled any other way.
 */
package tw.com.quavazo.app24h.ui.home.roadsign;

import java.util.List;
import java.util.Map;

import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

public final class RoadSignDispatchLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Only 0 or 1 is ever stored, by the first and second constructor; invoke's default branch
     * serves kind 1.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * first, second, extra and holder are Object because their contents depend on kind: title,
     * description, extras map and LazyListState for 0; header, content, onClear and results for 1.
     */
    public final Object first;
    public final Object second;
    public final List items;
    public final Object extra;
    public final kotlin.jvm.functions.Function0 action;
    public final Object holder;
    public final boolean flag;
    public final List list;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onAction;
    public final boolean enabled;

    public RoadSignDispatchLambda(kotlin.jvm.functions.Function1 callback, String title, String description, List items, Map extras,
            kotlin.jvm.functions.Function0 action, androidx.compose.foundation.lazy.LazyListState listState, boolean flag, List list, kotlin.jvm.functions.Function1 onSelect,
            kotlin.jvm.functions.Function1 onAction, boolean enabled, int changed) {
        // Kind 0 keeps the RoadSignScreen arguments; callback, items, action, flag, list,
        // onSelect, onAction and enabled are typed fields shared with kind 1.
        kind = 0;
        this.callback = callback;
        this.first = title;
        this.second = description;
        this.items = items;
        extra = extras;
        this.action = action;
        holder = listState;
        this.flag = flag;
        this.list = list;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.enabled = enabled;
    }

    public RoadSignDispatchLambda(boolean flag, kotlin.jvm.functions.Function6 header, kotlin.jvm.functions.Function1 callback, List items, kotlin.jvm.functions.Function2 content,
            boolean enabled, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 onAction, List list, kotlin.jvm.functions.Function0 onClear,
            List results, int changed) {
        // Kind 1 puts header in first, content in second, onClear in extra and results in holder;
        // invoke reads them back from these same positions.
        kind = 1;
        this.flag = flag;
        this.first = header;
        this.callback = callback;
        this.items = items;
        this.second = content;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.action = action;
        this.onAction = onAction;
        this.list = list;
        extra = onClear;
        holder = results;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    // These casts hold for values set by the kind-0 constructor; a title that is
                    // not a String would throw here.
                    String title = (String) this.first;
                    String description = (String) this.second;
                    Map extras = (Map) extra;
                    androidx.compose.foundation.lazy.LazyListState listState = (androidx.compose.foundation.lazy.LazyListState) holder;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // RoadSignScreen gets the flags computed from 1 by updateChangedFlags,
                    // whatever changedArg carried.
                    int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    RoadSignBlocks.RoadSignScreen(this.callback, title, description, items, extras, action, listState,
                            flag, list, onSelect, onAction, enabled, composer, updatedChanged);
                    break;
                }
            default:
                {
                    kotlin.jvm.functions.Function6 header = (kotlin.jvm.functions.Function6) this.first;
                    kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.second;
                    kotlin.jvm.functions.Function0 onClear = (kotlin.jvm.functions.Function0) extra;
                    List results = (List) holder;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // RecentSearchContent gets the flags computed from 25009 by
                    // updateChangedFlags, in place of the changedArg mask.
                    int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(25009);
                    SearchScreenKt.RecentSearchContent(flag, header, this.callback, items, content, enabled, onSelect,
                            action, onAction, list, onClear, results, composer, updatedChanged);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
