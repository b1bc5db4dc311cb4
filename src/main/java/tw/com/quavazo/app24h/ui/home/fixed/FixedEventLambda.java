/*
 * Replays one of two composables with arguments captured earlier: the List constructor sets up a
 * DotBlock call and the String constructor an EventBanner call. Fields typed Object hold either
 * set, and invoke casts them back to the types its branch needs. Every branch calls its target on
 * the Composer it receives and returns Unit.
 */
package tw.com.quavazo.app24h.ui.home.fixed;

import androidx.compose.runtime.Composer;


import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tw.com.quavazo.app24h.service.event.AnalyticsEventVo;
import tw.com.quavazo.app24h.ui.common.CommonComposables;

/**
 * Holds one of two argument sets and picks by id what to re-invoke. Ids 0 to 2 call DotBlock with a
 * list; any other id calls EventBanner.
 */
public final class FixedEventLambda implements Function2 {
    public final int id;
    /**
     * Holds a List for ids 0 to 2 and a String for any other id; onDismiss and onClick are shared
     * between the two sets in the same way.
     */
    public final Object content;
    public final Object onDismiss;
    public final long color;
    public final Object onClick;
    public final Function0 onRetry;
    public final int changed;

    /**
     * Always sets id to 3, so an object made here takes the EventBanner branch.
     */
    public FixedEventLambda(String content, String onDismiss, long color, AnalyticsEventVo onClick, Function0 onRetry, int i, int changed) {
        id = 3;
        this.content = content;
        this.onDismiss = onDismiss;
        this.color = color;
        this.onClick = onClick;
        this.onRetry = onRetry;
        this.changed = changed;
    }

    /**
     * Callers pass 0, 1 or 2 here. Any other value sends invoke to the EventBanner branch, which
     * needs the String values set by the other constructor.
     */
    public FixedEventLambda(List list, long color, Function2 onDismiss, Function0 onRetry, Function0 onClick, int changed, int id) {
        this.id = id;
        content = list;
        this.color = color;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (id) {
            case 0:
                {
                    List content = (List) this.content;
                    Function2 onDismiss = (Function2) this.onDismiss;
                    Function0 onClick = (Function0) this.onClick;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // changed has its low bit set before updateChangedFlags, so 8 becomes 9; the
                    // flags come from changed, not from the Integer argument.
                    int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    DotBlockKt.DotBlock(content, color, onDismiss, onRetry, onClick, composer, updatedFlags);
                    break;
                }
            case 1:
                {
                    List content = (List) this.content;
                    Function2 onDismiss = (Function2) this.onDismiss;
                    Function0 onClick = (Function0) this.onClick;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    DotBlockKt.DotBlock(content, color, onDismiss, onRetry, onClick, composer, updatedFlags);
                    break;
                }
            case 2:
                {
                    List content = (List) this.content;
                    Function2 onDismiss = (Function2) this.onDismiss;
                    Function0 onClick = (Function0) this.onClick;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    DotBlockKt.DotBlock(content, color, onDismiss, onRetry, onClick, composer, updatedFlags);
                    break;
                }
            default:
                {
                    // These casts need the String and AnalyticsEventVo values stored by the first
                    // constructor; a List here would throw ClassCastException.
                    String content = (String) this.content;
                    String onDismiss = (String) this.onDismiss;
                    AnalyticsEventVo onClick = (AnalyticsEventVo) this.onClick;
                    // The getClass call below serves only the cast, which throws if o1 is not an
                    // Integer.
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    // Unlike the other branches, the flags come from updateChangedFlags(1), and changed is
                    // passed separately as the last argument.
                    int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    CommonComposables.EventBanner(content, onDismiss, color, onClick, onRetry, composer, updatedFlags, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
