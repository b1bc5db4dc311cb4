/*
 * Supplies the per-row content lambda for a lazy list: given the item scope, row index, composer
 * and change flags, it decides whether to recompose and, if so, wraps the row's content in
 * AnimatedVisibility with fade-and-resize transitions. Both variants share the captured list, the
 * expanded flag, the coroutine scope, the AccountViewModel3 and the selection callback; variant 0
 * treats rows as NormalAddress, any other variant as AccountListItem. The expanded flag is read
 * during composition, so a change to it recomposes the rows and makes the later ones appear or
 * vanish.
 */
package tw.com.quavazo.app24h.ui.customer.account;

import androidx.compose.animation.AnimatedVisibilityKt;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

// Animated row of a lazy list; rows from the fourth on are shown only while the list is expanded.
public final class LazyItemContent implements kotlin.jvm.functions.Function4 {
    /**
     * 0 selects the NormalAddress row shape; every other value selects the AccountListItem row
     * shape.
     */
    public final int variant;
    /**
     * Holds NormalAddress elements for variant 0 and AccountListItem elements otherwise; a
     * mismatched element throws ClassCastException when its row composes.
     */
    public final List addressVos;
    /**
     * Expanded flag holding a Boolean; only rows with index 3 or more consult it.
     */
    public final androidx.compose.runtime.MutableState visibleState;
    public final CoroutineScope scope;
    public final AccountViewModel3 actions;
    public final kotlin.jvm.functions.Function1 onSelect;

    public LazyItemContent(List list, androidx.compose.runtime.MutableState mutableState, CoroutineScope coroutineScope, AccountViewModel3 accountViewModel3, kotlin.jvm.functions.Function1 valueCallback, int i) {
        this.variant = i;
        this.addressVos = list;
        this.visibleState = mutableState;
        this.scope = coroutineScope;
        this.actions = accountViewModel3;
        this.onSelect = valueCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                    int index = ((Number) obj2).intValue();
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
                    int $changed = ((Number) obj4).intValue();
                    int $dirty;
                    // When the caller's bits for the item scope are empty, the composer is asked
                    // directly: 4 marks it changed and 2 marks it unchanged, merged into $dirty.
                    if (($changed & 6) == 0) {
                        $dirty = (((androidx.compose.runtime.Composer) composer).changed(itemScope) ? 4 : 2) | $changed;
                    } else {
                        $dirty = $changed;
                    }
                    // The same check for the index uses the next bit group: 32 for changed, 16 for
                    // unchanged.
                    if (($changed & 0x30) == 0) {
                        $dirty |= ((androidx.compose.runtime.Composer) composer).changed(index) ? 32 : 16;
                    }
                    // changedParams is false only when the masked bits equal 146; e.g. $changed
                    // 128 with both inputs unchanged gives 128|2|16 = 146, allowing a skip, while
                    // $changed 0 gives 18, which always recomposes.
                    boolean changedParams = ($dirty & 0x93) != 146;
                    int forceFlag = $dirty & 1;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    // If the composer declines to execute, skipToGroupEnd keeps the row's previous
                    // output instead of rebuilding it.
                    if (composerImpl.shouldExecute(changedParams, forceFlag)) {
                        // The list read happens only inside the executed branch, so a skipped row
                        // does not touch the list, and an out-of-range index throws
                        // IndexOutOfBoundsException here.
                        NormalAddress addressVo = (NormalAddress) this.addressVos.get(index);
                        // The replace group key differs from the default branch, keeping the two
                        // row shapes in separate composition groups.
                        composerImpl.startReplaceGroup(309177326);
                        androidx.compose.ui.Modifier it = androidx.compose.foundation.lazy.c_2.a(itemScope);
                        boolean z = true;
                        // Example: with the flag false, index 2 stays visible and index 3 gets
                        // false, so AnimatedVisibility plays the exit transition for it.
                        if (index >= 3) {
                            if (((Boolean) this.visibleState.getValue()).booleanValue()) {
                                z = true;
                            } else {
                                z = false;
                            }
                        }
                        // Entering fades in from alpha 0 while expanding from height 0 anchored at
                        // the bottom, both over 256 ms with FastOutSlowIn easing and clipping
                        // enabled.
                        androidx.compose.animation.EnterTransition enter = androidx.compose.animation.EnterExitTransitionKt.fadeIn(androidx.compose.animation.core.AnimationSpecKt.tween(256, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), 0f)
                                .plus(androidx.compose.animation.EnterExitTransitionKt.expandVertically(androidx.compose.animation.core.AnimationSpecKt.tween(256, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), androidx.compose.ui.Alignment.Companion.getBottom(), true, h -> 0));
                        // Exit mirrors the enter transition: fade out to alpha 0 and shrink to
                        // height 0 toward the bottom, with the same 256 ms timing.
                        androidx.compose.animation.ExitTransition exit2 = androidx.compose.animation.EnterExitTransitionKt.fadeOut(androidx.compose.animation.core.AnimationSpecKt.tween(256, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), 0f)
                                .plus(androidx.compose.animation.EnterExitTransitionKt.shrinkVertically(androidx.compose.animation.core.AnimationSpecKt.tween(256, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), androidx.compose.ui.Alignment.Companion.getBottom(), true, h -> 0));
                        kotlin.jvm.functions.Function1 onSelect = this.onSelect;
                        CoroutineScope scope = this.scope;
                        AccountViewModel3 actions = this.actions;
                        // The row content lambda is remembered under a fixed key, so its identity
                        // stays stable across recompositions while it captures this row's element,
                        // the scope, the AccountViewModel3 and the callback.
                        AnimatedVisibilityKt.AnimatedVisibility(z, it, enter, exit2, null,
                                androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-445679188, true, new androidx.compose.foundation.text.w0_2(addressVo, scope, actions, onSelect, 1), composerImpl, 0),
                                composerImpl, 200064, 16);
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                    int index = ((Number) obj2).intValue();
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
                    int $changed = ((Number) obj4).intValue();
                    int $dirty;
                    if (($changed & 6) == 0) {
                        $dirty = (((androidx.compose.runtime.Composer) composer).changed(itemScope) ? 4 : 2) | $changed;
                    } else {
                        $dirty = $changed;
                    }
                    if (($changed & 0x30) == 0) {
                        $dirty |= ((androidx.compose.runtime.Composer) composer).changed(index) ? 32 : 16;
                    }
                    boolean changedParams = ($dirty & 0x93) != 146;
                    int forceFlag = $dirty & 1;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.shouldExecute(changedParams, forceFlag)) {
                        // Same flow as variant 0, but the element is an AccountListItem and the
                        // item scope is also passed to the content lambda.
                        AccountListItem item = (AccountListItem) this.addressVos.get(index);
                        composerImpl.startReplaceGroup(-1784499265);
                        androidx.compose.ui.Modifier it = androidx.compose.foundation.lazy.c_2.a(itemScope);
                        boolean z = true;
                        if (index >= 3) {
                            if (((Boolean) this.visibleState.getValue()).booleanValue()) {
                                z = true;
                            } else {
                                z = false;
                            }
                        }
                        androidx.compose.animation.EnterTransition enter = androidx.compose.animation.EnterExitTransitionKt.fadeIn(androidx.compose.animation.core.AnimationSpecKt.tween(256, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), 0f)
                                .plus(androidx.compose.animation.EnterExitTransitionKt.expandVertically(androidx.compose.animation.core.AnimationSpecKt.tween(256, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), androidx.compose.ui.Alignment.Companion.getBottom(), true, h -> 0));
                        androidx.compose.animation.ExitTransition exit2 = androidx.compose.animation.EnterExitTransitionKt.fadeOut(androidx.compose.animation.core.AnimationSpecKt.tween(256, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), 0f)
                                .plus(androidx.compose.animation.EnterExitTransitionKt.shrinkVertically(androidx.compose.animation.core.AnimationSpecKt.tween(256, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), androidx.compose.ui.Alignment.Companion.getBottom(), true, h -> 0));
                        AccountViewModel3 actions = this.actions;
                        kotlin.jvm.functions.Function1 onSelect = this.onSelect;
                        CoroutineScope scope = this.scope;
                        // Only the lambda and its group keys differ from variant 0; the animation
                        // specs and the visibility rule are written out again here, so a change to
                        // timing or the threshold in one branch does not reach the other unless it
                        // is edited too.
                        AnimatedVisibilityKt.AnimatedVisibility(z, it, enter, exit2, null,
                                androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-2115821126, true, new androidx.compose.material.K1_2(itemScope, item, scope, actions, onSelect), composerImpl, 0),
                                composerImpl, 200064, 16);
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
