/*
 * Compose body that switches on kind between two screens. Kind 0 builds the event-log history
 * screen. It remembers a full log list, a second list and a selection count, then starts two
 * launched effects, DelayedLogFilterEffect and LogSearchCollector, with those states. It then
 * hands list content, action content, a toggle callback and a select callback to
 * renderHistorySection. Kind 1 recomposes AppTopBarWithMenu with the arguments it captured. Fields
 * are typed Object because both kinds share them, and invoke casts each one back to the type its
 * constructor stored.
 */
package tw.com.quavazo.app24h;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.compose.material.m1_2;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import tw.com.quavazo.app24h.service.event.AnalyticsEventVo;
import tw.com.quavazo.app24h.ui.common.CommonComposables;
import tw.com.quavazo.app24h.ui.testlog.TestLogComposablesKt;

public final class EventLogContentLambda implements Function2 {
    /**
     * 0 runs the event-log screen, and any other value runs the top-bar branch.
     */
    public final int kind;
    // Kind 1 reuses these slots for the top bar's title, content, subtitle and event arguments.
    public final Object searchTextState;
    public final Object timestampState;
    public final Object toggleState;
    public final Object filterState;
    /**
     * Compose change flags from the creating call: kind 0 passes them to the list content, and
     * kind 1 forwards them with bit 0 set.
     */
    public final int changed;
    public final Object context;
    public final Function0 onBack;
    public final Object eventState;
    public final Object indexState;

    /**
     * Kind 0 constructor. Every slot is cast back in invoke to the type given here, so callers
     * must keep this argument order.
     */
    public EventLogContentLambda(androidx.compose.runtime.MutableState searchTextState,
            androidx.compose.runtime.MutableLongState timestampState, androidx.compose.runtime.MutableState toggleState,
            androidx.compose.runtime.MutableState filterState, int changed, Context context, Function0 onBack,
            androidx.compose.runtime.MutableState eventState, androidx.compose.runtime.MutableIntState indexState) {
        kind = 0;
        this.searchTextState = searchTextState;
        this.timestampState = timestampState;
        this.toggleState = toggleState;
        this.filterState = filterState;
        this.changed = changed;
        this.context = context;
        this.onBack = onBack;
        this.eventState = eventState;
        this.indexState = indexState;
    }

    /**
     * Kind 1 constructor. The later events go into unrelated slots (secondEvent into
     * timestampState, thirdEvent into context, fourthEvent into indexState), and invoke reads them
     * back from those same slots.
     */
    public EventLogContentLambda(String title, Function0 onBack, Function2 content, String subtitle,
            AnalyticsEventVo firstEvent, AnalyticsEventVo secondEvent, AnalyticsEventVo thirdEvent,
            AnalyticsEventVo fourthEvent, int changed) {
        kind = 1;
        this.searchTextState = title;
        this.onBack = onBack;
        this.toggleState = content;
        this.filterState = subtitle;
        this.eventState = firstEvent;
        this.timestampState = secondEvent;
        this.context = thirdEvent;
        this.indexState = fourthEvent;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.MutableState searchText = (androidx.compose.runtime.MutableState) this.searchTextState;
                    androidx.compose.runtime.MutableLongState timestamp = (androidx.compose.runtime.MutableLongState) this.timestampState;
                    androidx.compose.runtime.MutableState toggle = (androidx.compose.runtime.MutableState) this.toggleState;
                    androidx.compose.runtime.MutableState filter = (androidx.compose.runtime.MutableState) this.filterState;
                    Context context = (Context) this.context;
                    androidx.compose.runtime.MutableState event = (androidx.compose.runtime.MutableState) this.eventState;
                    androidx.compose.runtime.MutableIntState index = (androidx.compose.runtime.MutableIntState) this.indexState;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    int changedFlags = (Integer) o1;
                    // The low two bits equal 2 only when the caller reports no changed input,
                    // while 0, 1 or 3 ask to compose; shouldExecute weighs this and bit 0 against
                    // the composer's own skipping state.
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        // Remembered slots come back in call order, so these rememberedValue calls
                        // must keep this sequence, or a slot's value would reach the wrong cast.
                        // The empty marker means first composition, when the value is created and
                        // stored.
                        Object remembered = composerImpl.rememberedValue();
                        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                        if (remembered == empty) {
                            remembered = new SnapshotStateList<>();
                            composerImpl.updateRememberedValue(remembered);
                        }
                        // Full log list, kept across recompositions and shared with both effects,
                        // the list and action content, and the select callback.
                        SnapshotStateList eventLogs = (SnapshotStateList) remembered;
                        Object rememberedVisible = composerImpl.rememberedValue();
                        if (rememberedVisible == empty) {
                            rememberedVisible = new SnapshotStateList<>();
                            composerImpl.updateRememberedValue(rememberedVisible);
                        }
                        // Second remembered list, passed first to the list content and also to
                        // both effects and the action and select callbacks.
                        SnapshotStateList visibleLogs = (SnapshotStateList) rememberedVisible;
                        Object rememberedCount = composerImpl.rememberedValue();
                        if (rememberedCount == empty) {
                            rememberedCount = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
                            composerImpl.updateRememberedValue(rememberedCount);
                        }
                        // The count starts at 0 and feeds both hasSelection and the count given to
                        // renderHistorySection.
                        androidx.compose.runtime.MutableIntState selectedCount = (androidx.compose.runtime.MutableIntState) rememberedCount;
                        // The current search string keys the first effect, so that effect restarts
                        // whenever the text changes.
                        String text = ((androidx.compose.ui.text.input.TextFieldValue) searchText.getValue()).a.b;
                        Object rememberedEffect = composerImpl.rememberedValue();
                        // Each effect object is created once and reused, so recomposition does not
                        // replace it; only a change of its keys restarts it.
                        if (rememberedEffect == empty) {
                            DelayedLogFilterEffect effect = new DelayedLogFilterEffect(searchText, eventLogs,
                                    visibleLogs, timestamp, selectedCount, toggle, filter, null);
                            composerImpl.updateRememberedValue(effect);
                            rememberedEffect = effect;
                        }
                        androidx.compose.runtime.EffectsKt.LaunchedEffect(text, (Function2) rememberedEffect, composerImpl, 0);
                        Boolean toggleValue = (Boolean) toggle.getValue();
                        Long timestampValue = ((MutableLongState) timestamp).j();
                        String filterValue = (String) filter.getValue();
                        Object rememberedCollector = composerImpl.rememberedValue();
                        if (rememberedCollector == empty) {
                            LogSearchCollector collector = new LogSearchCollector(searchText, eventLogs, visibleLogs,
                                    timestamp, selectedCount, toggle, filter, null);
                            composerImpl.updateRememberedValue(collector);
                            rememberedCollector = collector;
                        }
                        // The second effect restarts when the toggle, the timestamp or the filter
                        // value changes, and a change in any one of the three is enough.
                        androidx.compose.runtime.EffectsKt.LaunchedEffect(toggleValue, timestampValue, filterValue, (Function2) rememberedCollector, composerImpl, 0);
                        // Each fixed integer identifies the group of one remembered composable
                        // lambda, so the same lambda object persists across recompositions.
                        androidx.compose.runtime.internal.ComposableLambda listContent = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1004325562, true, new m1_2(this.changed, visibleLogs, searchText,
                                eventLogs, timestamp, selectedCount, toggle, filter), composerImpl, 0);
                        androidx.compose.runtime.internal.ComposableLambda actionContent = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(310138223, true, new ComposeContentLambda(context, this.onBack,
                                eventLogs, visibleLogs, timestamp, toggle, filter, searchText, selectedCount), composerImpl, 0);
                        MutableIntState countState = (MutableIntState) selectedCount;
                        // Selection shows only while the count is above zero and the toggle is
                        // off. Count 3 with toggle false gives true, while count 3 with toggle
                        // true, or count 0, gives false.
                        boolean hasSelection = countState.j() > 0 && !(Boolean) toggle.getValue();
                        int count = countState.j();
                        Object rememberedToggle = composerImpl.rememberedValue();
                        if (rememberedToggle == empty) {
                            // Created once with the toggle state and passed below as the onToggle
                            // callback.
                            rememberedToggle = new androidx.compose.foundation.lazy.l_2(toggle, 13);
                            composerImpl.updateRememberedValue(rememberedToggle);
                        }
                        Function0 onToggle = (Function0) rememberedToggle;
                        Object rememberedSelect = composerImpl.rememberedValue();
                        // Select callback, created once, capturing both lists, the filter, the
                        // search text and the caller's event and index states.
                        if (rememberedSelect == empty) {
                            rememberedSelect = new androidx.compose.foundation.layout.r_2(eventLogs, visibleLogs,
                                    filter, searchText, event, index, 3);
                            composerImpl.updateRememberedValue(rememberedSelect);
                        }
                        TestLogComposablesKt.renderHistorySection("\u4e8b\u4ef6 LOG", listContent, actionContent,
                                hasSelection, count, onToggle, (Function1) rememberedSelect, composerImpl, 1769910);
                    } else {
                        // Nothing changed and skipping is allowed, so the composer jumps past this
                        // group and keeps its previous output.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    String title = (String) this.searchTextState;
                    Function2 content = (Function2) this.toggleState;
                    String subtitle = (String) this.filterState;
                    AnalyticsEventVo firstEvent = (AnalyticsEventVo) this.eventState;
                    AnalyticsEventVo secondEvent = (AnalyticsEventVo) this.timestampState;
                    AnalyticsEventVo thirdEvent = (AnalyticsEventVo) this.context;
                    AnalyticsEventVo fourthEvent = (AnalyticsEventVo) this.indexState;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    // Bit 0 is ORed in before updateChangedFlags, so changed 6 becomes 7 and the
                    // top bar composes as forced.
                    int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // Arguments go out in the constructor's order, each event read back from the
                    // slot it was stored in.
                    CommonComposables.AppTopBarWithMenu(title, this.onBack, content, subtitle, firstEvent,
                            secondEvent, thirdEvent, fourthEvent, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
