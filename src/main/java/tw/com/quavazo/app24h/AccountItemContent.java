/*
 * Supplies the per-row content for an indexed Jetpack Compose lazy list, with one of three row
 * layouts picked by kind. Kinds 0 and 1 read a Pair of log entry and Boolean from items at the row
 * index. They pass it to a log-row composable together with a remembered click action built over
 * accounts, isExpanded and the MutableIntState. Any other kind reads a MemoBookVo and keeps a
 * saveable swipe-dismiss state. When an end-to-start swipe completes, it reports the memo id
 * through the Function1 and drops the memo from accounts.
 */
package tw.com.quavazo.app24h;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import androidx.compose.material.DismissDirection;
import androidx.compose.material.DismissValue;
import androidx.compose.material.L1_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;
import java.util.Set;

import kotlin.Pair;

import kotlin.Unit;
import tw.com.quavazo.app24h.ui.customer.account.MemoBookVo;
import tw.com.quavazo.app24h.ui.customer.account.SwipeDrawLambda;

public final class AccountItemContent implements Function4 {
    /**
     * Selects the branch in invoke: 0 and 1 draw log rows, and every other value draws a swipeable
     * memo row. The second constructor always sets 2.
     */
    public final int kind;
    /**
     * Indexed by the row index given to invoke. It holds Pair elements for kinds 0 and 1 and
     * MemoBookVo elements otherwise; any other element type fails its cast.
     */
    public final List items;
    /**
     * Cast to MutableIntState in kinds 0 and 1 and to Function1 otherwise, so each constructor
     * fits only the kinds that use its type.
     */
    public final Object onRemove;
    /**
     * Handed to each remembered click action for log rows, and also the list a dismissed memo is
     * removed from.
     */
    public final SnapshotStateList accounts;
    /**
     * Must hold a Boolean. Memo rows read it to decide whether rows past the third are drawn, and
     * log rows pass it on to their click actions.
     */
    public final androidx.compose.runtime.MutableState isExpanded;

    /**
     * Use with kind 0 or 1 only; with any other kind, invoke would cast the MutableIntState to
     * Function1 and throw.
     */
    public AccountItemContent(List items, SnapshotStateList accounts, androidx.compose.runtime.MutableState isExpanded,
            androidx.compose.runtime.MutableIntState onRemove, int kind) {
        this.kind = kind;
        this.items = items;
        this.accounts = accounts;
        this.isExpanded = isExpanded;
        this.onRemove = onRemove;
    }

    /**
     * Builds the memo-row variant; kind is fixed to 2, so invoke always takes the default branch.
     */
    public AccountItemContent(List items, Function1 onRemove, SnapshotStateList accounts, androidx.compose.runtime.MutableState isExpanded) {
        this.kind = 2;
        this.items = items;
        this.onRemove = onRemove;
        this.accounts = accounts;
        this.isExpanded = isExpanded;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2, Object obj3, Object obj4) {
        int value = this.kind;
        Unit unit7 = Unit.INSTANCE;
        Object obj6 = this.onRemove;
        // Sentinel that rememberedValue returns while a slot is still unset; it is compared by
        // identity below.
        Object stateObject = androidx.compose.runtime.Composer.Companion.getEmpty();
        List items = this.items;
        // 2 marks the item scope as unchanged and 4 marks it as changed; flagA0 is the value 1
        // used when a remembered action must be rebuilt.
        int flagA1 = 2;
        int flagA0 = 1;
        switch (value) {
            case 0: {
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj1;
                int integerValue = ((Number) obj2).intValue();
                androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj3;
                int integerValue2 = ((Number) obj4).intValue();
                // Compose change flags for the item scope and the item index
                int changed;
                // The scope bits are computed only when the caller left mask 6 empty; otherwise
                // the caller's bits are kept as given.
                if ((integerValue2 & 6) == 0) {
                    changed = integerValue2 | (((androidx.compose.runtime.Composer) composerBase).changed(itemScope) ? 4 : flagA1);
                } else {
                    changed = integerValue2;
                }
                // Same rule for the index bits under mask 0x30: 32 if the composer sees a new
                // index, 16 if the index is the same.
                if ((integerValue2 & 0x30) == 0) {
                    changed |= ((androidx.compose.runtime.Composer) composerBase).changed(integerValue) ? 32 : 16;
                }
                // Skipping is possible only when the masked flags equal 0x92: scope same (2),
                // index same (16), bit 0x80 set and force bit 1 clear. For example, 0x92 skips,
                // while 0xA2 (index changed) or 0x93 (forced) runs the body.
                boolean shouldRun = (changed & 0x93) != 146;
                int forceFlag = changed & 1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerBase;
                if (composer.shouldExecute(shouldRun, forceFlag)) {
                    // The index is not range-checked here; an index at or past items.size()
                    // throws.
                    Pair item = (Pair) items.get(integerValue);
                    composer.startReplaceGroup(1511104312);
                    TestAnalyticsEventLog object = (TestAnalyticsEventLog) item.component1();
                    boolean flagZ = (Boolean) item.component2();
                    // Decides whether the remembered click action is rebuilt. If the 0x30 bits
                    // read 32 the result is 1; otherwise it is 1 only when bit 0x40 is set and
                    // composer.changed reports a new index. For example, index bits 0x10 give 0
                    // and the old action is reused.
                    int state = ((changed & 0x70 ^ 0x30) <= 32 || !composer.changed(integerValue)) && (changed & 0x30) != 32 ? 0 : flagA0;
                    Object object4 = composer.rememberedValue();
                    // A new action is also built on first composition, while the slot still holds
                    // the empty sentinel.
                    if (state != 0 || object4 == stateObject) {
                        object4 = new PairListUpdateAction(this.accounts, integerValue, this.isExpanded, (androidx.compose.runtime.MutableIntState) obj6, 0);
                        composer.updateRememberedValue(object4);
                    }
                    // The same action instance is passed on every recomposition until the index
                    // changes.
                    TestLogKt.LogItemCard(object, flagZ, (Function0) object4, composer, 0x0);
                    composer.endReplaceGroup();
                } else {
                    // Nothing changed and no force bit is set, so the row already emitted is kept.
                    composer.skipToGroupEnd();
                }
                return unit7;
            }
            // Same flow as kind 0, but with an API log entry, its own group key and showLogItem as
            // the row; PairListUpdateAction gets 1 as its last argument.
            case 1: {
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj1;
                int integerValue10 = ((Number) obj2).intValue();
                androidx.compose.runtime.Composer composerBase3 = (androidx.compose.runtime.Composer) obj3;
                int integerValue11 = ((Number) obj4).intValue();
                int changed;
                if ((integerValue11 & 6) == 0) {
                    changed = integerValue11 | (((androidx.compose.runtime.Composer) composerBase3).changed(itemScope) ? 4 : flagA1);
                } else {
                    changed = integerValue11;
                }
                if ((integerValue11 & 0x30) == 0) {
                    changed |= ((androidx.compose.runtime.Composer) composerBase3).changed(integerValue10) ? 32 : 16;
                }
                boolean shouldRun = (changed & 0x93) != 146;
                int forceFlag = changed & 1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerBase3;
                if (composer.shouldExecute(shouldRun, forceFlag)) {
                    Pair item2 = (Pair) items.get(integerValue10);
                    composer.startReplaceGroup(621494667);
                    TestApiLog object9 = (TestApiLog) item2.component1();
                    boolean flagZ2 = (Boolean) item2.component2();
                    int state2 = ((changed & 0x70 ^ 0x30) <= 32 || !composer.changed(integerValue10)) && (changed & 0x30) != 32 ? 0 : flagA0;
                    Object object11 = composer.rememberedValue();
                    if (state2 != 0 || object11 == stateObject) {
                        object11 = new PairListUpdateAction(this.accounts, integerValue10, this.isExpanded, (androidx.compose.runtime.MutableIntState) obj6, 1);
                        composer.updateRememberedValue(object11);
                    }
                    TestLogPageKt.showLogItem(object9, flagZ2, (Function0) object11, composer, 0x0);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit7;
            }
            default: {
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj1;
                int integerValue20 = ((Number) obj2).intValue();
                androidx.compose.runtime.Composer composerBase7 = (androidx.compose.runtime.Composer) obj3;
                int integerValue21 = ((Number) obj4).intValue();
                int changed;
                if ((integerValue21 & 6) == 0) {
                    changed = integerValue21 | (((androidx.compose.runtime.Composer) composerBase7).changed(itemScope) ? 4 : flagA1);
                } else {
                    changed = integerValue21;
                }
                if ((integerValue21 & 0x30) == 0) {
                    changed |= ((androidx.compose.runtime.Composer) composerBase7).changed(integerValue20) ? 32 : 16;
                }
                boolean shouldRun = (changed & 0x93) != 146;
                int forceFlag = changed & 1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerBase7;
                if (composer.shouldExecute(shouldRun, forceFlag)) {
                    // Memo rows read from items, but a dismissal below edits accounts, not items.
                    MemoBookVo memoBookVo2 = (MemoBookVo) items.get(integerValue20);
                    composer.startReplaceGroup(-1184992368);
                    int swipeDefaults = L1_2.a;
                    DismissValue initialValue = DismissValue.Default;
                    Object confirmObject = composer.rememberedValue();
                    // Remembered with no keys, so the same confirm function survives
                    // recompositions. It is also one of the two values checked for changes below.
                    if (confirmObject == stateObject) {
                        confirmObject = new androidx.compose.foundation.text.z0_2(19);
                        composer.updateRememberedValue(confirmObject);
                    }
                    Function1 confirmStateChange = (Function1) confirmObject;
                    Object[] inputs = new Object[0];
                    // The Saver is assembled from two lambdas, the second capturing the confirm
                    // function; it is rebuilt on each composition rather than remembered.
                    androidx.compose.foundation.layout.b_2 saveLambda = new androidx.compose.foundation.layout.b_2(9,
                            (byte) 0);
                    androidx.compose.material.l0_2 restoreLambda = new androidx.compose.material.l0_2(0, confirmStateChange);
                    savers.SaverLambda saver = new savers.SaverLambda(21, saveLambda, restoreLambda);
                    // Uses the non-short-circuit | so both values are recorded with the composer
                    // on every pass, keeping its slot reads in step.
                    boolean inputsChanged = composer.changed(initialValue.ordinal()) | composer.changed(confirmStateChange);
                    Object initObject = composer.rememberedValue();
                    // The initializer is replaced when the initial value's ordinal or the confirm
                    // function changes, and on first composition.
                    if (inputsChanged || initObject == stateObject) {
                        initObject = new factories.StateInitLambda(19, initialValue, confirmStateChange);
                        composer.updateRememberedValue(initObject);
                    }
                    // With empty inputs, no key change resets the saved state; the initializer
                    // runs only when there is nothing to restore.
                    androidx.compose.material.m0_2 dismissState = (androidx.compose.material.m0_2) saveable.SaveableState.rememberSaveable(inputs,
                            saver, (Function0) initObject, composer, 0);
                    DismissDirection direction = DismissDirection.EndToStart;
                    // Remove the item once it has been swiped away in the allowed direction
                    if (((MutableState) dismissState.c).getValue() == (direction == DismissDirection.StartToEnd
                            ? DismissValue.DismissedToEnd : DismissValue.DismissedToStart)) {
                        ((Function1) obj6).invoke(memoBookVo2.id);
                        // The id is reported before the memo leaves accounts. The check sits in
                        // the composition body, so it is evaluated each time this row composes.
                        this.accounts.remove(memoBookVo2);
                    }
                    // Only the first three items are shown while collapsed
                    if (integerValue20 >= 3 && !(Boolean) this.isExpanded.getValue()) {
                        // Example: with isExpanded false, index 3 opens this empty group and draws
                        // nothing, while indices 0 to 2 still draw. The empty group keeps the
                        // nesting the same on both paths.
                        composer.startReplaceGroup(-1203437152);
                    } else {
                        composer.startReplaceGroup(-730953448);
                        // Only end-to-start swipes are allowed, which matches the value checked
                        // for removal above.
                        Set set = kotlin.collections.SetsKt.setOf(direction);
                        Object thresholdObject = composer.rememberedValue();
                        if (thresholdObject == stateObject) {
                            // Read into the slot once and reused on later compositions.
                            thresholdObject = SwipeDrawLambda.thresholds;
                            composer.updateRememberedValue(thresholdObject);
                        }
                        // The first composable lambda captures the dismiss state and the second
                        // captures the memo.
                        L1_2.a(dismissState, null, set, (Function1) thresholdObject,
                                lambdas.ComposableLambdaFactory.composableLambda(-753284894, new androidx.compose.foundation.layout.H0_2(dismissState, 7), composer),
                                lambdas.ComposableLambdaFactory.composableLambda(-1673062847, new androidx.compose.foundation.layout.H0_2(memoBookVo2, 8), composer), composer,
                                224640);
                    }
                    // These two calls close the inner branch group and then the outer memo-row
                    // group; dropping either would leave the composer's groups unbalanced.
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit7;
            }
        }
    }
}
