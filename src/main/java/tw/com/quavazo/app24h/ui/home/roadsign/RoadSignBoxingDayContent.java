/*
 * Draws the entry at a given index of items, a BoxingDayItemVo, as one lazy-list item. It chains
 * modifiers from width, the item's backgroundColor through parseColorLong, a remembered
 * interaction source and a remembered AutoTapAction click, then adds semantics. It then runs
 * MultiMeasureLayout with a ConstraintMeasurePolicy. Guideline state, constraint state, two
 * MutableState objects and two helper lambdas sit in remembered slots. The measure policy and the
 * layout content share the same remeasureRequested and contentTracker objects. When the changed
 * mask allows, the whole body is skipped.
 */
package tw.com.quavazo.app24h.ui.home.roadsign;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import androidx.compose.foundation.layout.y0_2;
import java.lang.Object;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.CompositionLocalsKt;

import java.util.List;

import tw.com.quavazo.app24h.service.ComposeUtilsKt;
import tw.com.quavazo.app24h.ui.collection.ConstraintMeasurePolicy;
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource;
import tw.com.quavazo.app24h.ui.home.auto.AutoTapAction;
import tw.com.quavazo.app24h.ui.home.auto.BoxingDayItemVo;
import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class RoadSignBoxingDayContent implements Function4 {
    public final List items;
    public final float width;
    public final Function2 content;
    public final float paddingEnd;
    public final float paddingBottom;
    public final float paddingTop;

    /**
     * Parameter order differs from the field order: width, paddingEnd, paddingBottom, paddingTop,
     * content, items.
     */
    public RoadSignBoxingDayContent(float width, float paddingEnd, float paddingBottom, float paddingTop,
            Function2 content, List items) {
        this.items = items;
        this.width = width;
        this.content = content;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
        this.paddingTop = paddingTop;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        // When changed says nothing about the item scope in bits 6, changed(itemScope) decides 4
        // or 2; index does the same below with 32 or 16 in bits 0x30.
        if ((changed & 6) == 0) {
            dirty = (((androidx.compose.runtime.Composer) composer).changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((androidx.compose.runtime.Composer) composer).changed(index) ? 32 : 16;
        }
        boolean always = true;
        // Skipped only when dirty & 0x93 equals 146, e.g. dirty 0x92; a changed index (0x20 in
        // place of 0x10) or bit 0 forces execution.
        boolean shouldCompose = (dirty & 0x93) != 146;
        int forceFlag = dirty & 1;
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        boolean composing = composerImpl.shouldExecute(shouldCompose, forceFlag);
        Unit unit = Unit.INSTANCE;
        if (composing) {
            // index must be valid for items and the entry a BoxingDayItemVo, or get or the cast
            // throws.
            BoxingDayItemVo item = (BoxingDayItemVo) this.items.get(index);
            // Groups must stay balanced: this group and -1003410150 are both closed just before
            // the return, and skipToGroupEnd runs only on the path where nothing was opened.
            composerImpl.startReplaceGroup(235686116);
            // width goes through y0_2.n and the result is clipped to k8.b_2.c. y_2.h then gets the
            // color parsed from item.backgroundColor and the rectangle shape.
            androidx.compose.ui.Modifier background = androidx.compose.foundation.y_2.h(androidx.compose.ui.draw.ClipKt.clip(y0_2.n(androidx.compose.ui.Modifier.Companion,
                    width), k8.b_2.c), NavUtilsKt.parseColorLong(item.backgroundColor), androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());
            // Compose matches remembered values by position within the group, so the order of the
            // rememberedValue reads below must stay the same on every pass; adding or moving one
            // shifts every later slot.
            Object rememberedSource = composerImpl.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // Stored only when the slot is empty, so the same EmptyInteractionSource.INSTANCE
            // serves every later pass for this item.
            if (rememberedSource == empty) {
                rememberedSource = EmptyInteractionSource.INSTANCE;
                composerImpl.updateRememberedValue(rememberedSource);
            }
            androidx.compose.foundation.interaction.MutableInteractionSource interactionSource = (androidx.compose.foundation.interaction.MutableInteractionSource) rememberedSource;
            Function2 content = this.content;
            // Rebuilt when content, item or index change; the index term gives true for index bits
            // 0x20 and false for 0x10, calling changed(index) only in other cases.
            boolean invalid = composerImpl.changed(content) | composerImpl.changed(item)
                    | (((dirty & 0x70 ^ 0x30) <= 32 || !composerImpl.changed(index)) && (dirty & 0x30) != 32 ? false : always);
            Object rememberedClick = composerImpl.rememberedValue();
            if (invalid || rememberedClick == empty) {
                rememberedClick = new AutoTapAction(content, item, index, 1);
                composerImpl.updateRememberedValue(rememberedClick);
            }
            // The remembered AutoTapAction, cast to Function0, is the callback given to y_2.m
            // along with the interaction source; the remaining arguments are null, false, null and
            // 28.
            androidx.compose.ui.Modifier clickable = androidx.compose.foundation.y_2.m(background, interactionSource, null, false,
                    null, (Function0) rememberedClick, 28);
            composerImpl.startReplaceGroup(-1003410150);
            // This group is opened and closed at once with nothing inside.
            composerImpl.startReplaceGroup(212064437);
            composerImpl.endReplaceGroup();
            // Density is used only if the guideline slot turns out empty.
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
            Object rememberedGuideline = composerImpl.rememberedValue();
            // A stored value is used as is; rememberGuidelineState and the other ComposeUtilsKt
            // helpers below run only when their slot is empty.
            androidx.constraintlayout.compose.y_2 guidelineState = (androidx.constraintlayout.compose.y_2) (rememberedGuideline == empty
                    ? ComposeUtilsKt.rememberGuidelineState(density, composerImpl) : rememberedGuideline);
            Object rememberedState = composerImpl.rememberedValue();
            androidx.constraintlayout.compose.ConstraintLayoutScope constraintState = (androidx.constraintlayout.compose.ConstraintLayoutScope) (rememberedState == empty
                    ? ComposeUtilsKt.rememberConstraintState(composerImpl) : rememberedState);
            Object rememberedRemeasure = composerImpl.rememberedValue();
            if (rememberedRemeasure == empty) {
                // Starts false under structural equality, so writing an equal Boolean again does
                // not notify readers.
                rememberedRemeasure = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedRemeasure);
            }
            MutableState remeasureRequested = (MutableState) rememberedRemeasure;
            Object rememberedScope = composerImpl.rememberedValue();
            androidx.constraintlayout.compose.ConstraintSet constraintScope = (androidx.constraintlayout.compose.ConstraintSet) (rememberedScope == empty
                    ? ComposeUtilsKt.rememberConstraintScope(constraintState, composerImpl) : rememberedScope);
            Object rememberedTracker = composerImpl.rememberedValue();
            if (rememberedTracker == empty) {
                // neverEqualPolicy makes every write count as a change, so setting Unit again
                // still invalidates readers although the value never differs.
                rememberedTracker = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(unit, androidx.compose.runtime.SnapshotStateKt.neverEqualPolicy());
                composerImpl.updateRememberedValue(rememberedTracker);
            }
            MutableState contentTracker = (MutableState) rememberedTracker;
            // The policy is rebuilt when the guidelineState instance changes or changed(257)
            // reports true; 14 is passed to ConstraintMeasurePolicy as is.
            boolean policyChanged = composerImpl.changedInstance(guidelineState) | composerImpl.changed(257);
            Object rememberedPolicy = composerImpl.rememberedValue();
            if (policyChanged || rememberedPolicy == empty) {
                rememberedPolicy = new ConstraintMeasurePolicy(contentTracker, guidelineState, constraintScope,
                        remeasureRequested, 14);
                composerImpl.updateRememberedValue(rememberedPolicy);
            }
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = (androidx.compose.ui.layout.MeasurePolicy) rememberedPolicy;
            Object rememberedHelpers = composerImpl.rememberedValue();
            if (rememberedHelpers == empty) {
                // Created once per item and bound to the same remeasureRequested and
                // constraintScope objects the measure policy holds.
                rememberedHelpers = new RoadSignBoxingDayKt$RoadSignBoxingDayView$lambda$14$lambda$13$lambda$12$lambda$11$$inlined$ConstraintLayout$3(remeasureRequested,
                        constraintScope);
                composerImpl.updateRememberedValue(rememberedHelpers);
            }
            Function0 onHelpersChanged = (Function0) rememberedHelpers;
            boolean guidelineChanged = composerImpl.changedInstance(guidelineState);
            Object rememberedSemantics = composerImpl.rememberedValue();
            // Depends only on guidelineState and is rebuilt when that instance changes; it is
            // applied through semantics with mergeDescendants false on top of the clickable
            // modifier.
            if (guidelineChanged || rememberedSemantics == empty) {
                rememberedSemantics = new RoadSignBoxingDayKt$RoadSignBoxingDayView$lambda$14$lambda$13$lambda$12$lambda$11$$inlined$ConstraintLayout$4(guidelineState);
                composerImpl.updateRememberedValue(rememberedSemantics);
            }
            androidx.compose.ui.Modifier semanticsModifier = androidx.compose.ui.semantics.SemanticsModifierKt.semantics(clickable, false,
                    (Function1) rememberedSemantics);
            float paddingBottom = this.paddingBottom;
            float paddingTop = this.paddingTop;
            float paddingEnd = this.paddingEnd;
            // The content lambda, keyed 1200550679, gets contentTracker, constraintState, the
            // helpers callback, index, the three paddings and the item, and is laid out with the
            // remembered measurePolicy.
            androidx.compose.ui.layout.LayoutKt.MultiMeasureLayout(semanticsModifier,
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1200550679, true, new RoadSignBoxingDayKt$RoadSignBoxingDayView$lambda$14$lambda$13$lambda$12$lambda$11$$inlined$ConstraintLayout$5(contentTracker,
                    constraintState, onHelpersChanged, index, paddingEnd, item, paddingBottom, paddingTop), composerImpl, 0),
                    measurePolicy, composerImpl, 48, 0);
            // Closes -1003410150, then 235686116, the reverse of their opening order.
            composerImpl.endReplaceGroup();
            composerImpl.endReplaceGroup();
            return unit;
        }
        composerImpl.skipToGroupEnd();
        return unit;
    }
}
