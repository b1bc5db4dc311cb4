/*
 * Re-runs one of two composables, chosen by the constructor used. Mode 0 forwards a title, a
 * subtitle, three ints and a content lambda to HotKeywordItem. Mode 1 forwards an int, an action
 * and two modifiers to renderActionButton. The three Object fields hold Strings and a lambda in
 * mode 0 but an action and modifiers in mode 1, so invoke casts them according to mode.
 */
package tw.com.quavazo.app24h.ui.search;

import tw.com.quavazo.app24h.ui.testlog.TestLogComposablesKt;

public final class ComposeSwitchLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final Object textOrAction;
    public final Object textOrModifier;
    public final int flags;
    public final int changedFlags;
    public final int flags2;
    public final Object contentOrModifier;

    /**
     * In mode 0, content is stored in contentOrModifier and cast back to Function2 in invoke.
     */
    public ComposeSwitchLambda(String title, String subtitle, int flags, int changedFlags, int flags2, kotlin.jvm.functions.Function2 content, int changed) {
        this.mode = 0;
        this.textOrAction = title;
        this.textOrModifier = subtitle;
        this.flags = flags;
        this.changedFlags = changedFlags;
        this.flags2 = flags2;
        this.contentOrModifier = content;
    }

    /**
     * In mode 1, the action sits in textOrAction and the two modifiers in textOrModifier and
     * contentOrModifier, in that order.
     */
    public ComposeSwitchLambda(int flags, kotlin.jvm.functions.Function0 action, androidx.compose.ui.Modifier modifier, androidx.compose.ui.Modifier modifier2, int changedFlags, int flags2) {
        this.mode = 1;
        this.flags = flags;
        this.textOrAction = action;
        this.textOrModifier = modifier;
        this.contentOrModifier = modifier2;
        this.changedFlags = changedFlags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj_1) {
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj_1).intValue();
                // This branch passes a fixed 1 to updateChangedFlags; changedFlags is handed to HotKeywordItem
                // as an ordinary argument instead.
                int yUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                String title = (String) this.textOrAction;
                String subtitle = (String) this.textOrModifier;
                int flags = this.flags;
                int changedFlags = this.changedFlags;
                int flags2 = this.flags2;
                kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.contentOrModifier;
                tw.com.quavazo.app24h.ui.search.SearchScreenKt.HotKeywordItem(title, subtitle, flags, changedFlags, flags2, content, composer, yUpdateChangedFlags);
                break;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj_1).intValue();
                // Unlike mode 0, this branch derives its flags from the captured changedFlags with
                // the lowest bit set; for example, a captured 6 gives 7 before updateChangedFlags.
                int yUpdateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int flags3 = this.flags;
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.textOrAction;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.textOrModifier;
                androidx.compose.ui.Modifier modifier2 = (androidx.compose.ui.Modifier) this.contentOrModifier;
                // flags2 goes after the composer and the computed flags, not among the leading
                // arguments as it does in mode 0.
                TestLogComposablesKt.renderActionButton(flags3, action, modifier, modifier2, composer2, yUpdateChangedFlags2, this.flags2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
