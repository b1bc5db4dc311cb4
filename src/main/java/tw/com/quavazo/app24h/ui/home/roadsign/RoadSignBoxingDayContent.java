package tw.com.quavazo.app24h.ui.home.roadsign;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import androidx.compose.foundation.layout.y0_2;
import androidx.compose.runtime.W_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.ui.platform.V0_2;

import java.util.List;

import tw.com.quavazo.app24h.service.ComposeUtilsKt;
import tw.com.quavazo.app24h.ui.collection.ConstraintMeasurePolicy;
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource;
import tw.com.quavazo.app24h.ui.home.auto.AutoTapAction;
import tw.com.quavazo.app24h.ui.home.auto.BoxingDayItemVo;
import tw.com.quavazo.app24h.util.NavUtilsKt;

/**
 * One lazy-list entry per position: a card for the BoxingDayItemVo at that index. It is coloured
 * from its backgroundColor and laid out by ConstraintMeasurePolicy.
 */
public final class RoadSignBoxingDayContent implements Function4 {
    public final List items;
    public final float width;
    public final Function2 content;
    public final float paddingEnd;
    public final float paddingBottom;
    public final float paddingTop;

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
        androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        // Same dirty bits as other list entries: 4 or 2 from g(itemScope) when changed & 6 is 0,
        // and 32 or 16 from e(index) when changed & 0x30 is 0.
        if ((changed & 6) == 0) {
            dirty = (((androidx.compose.runtime.s_2) composer).g(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((androidx.compose.runtime.s_2) composer).e(index) ? 32 : 16;
        }
        boolean always = true;
        boolean shouldCompose = (dirty & 0x93) != 146;
        int forceFlag = dirty & 1;
        androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
        boolean composing = composerImpl.S(forceFlag, shouldCompose);
        Unit unit = Unit.INSTANCE;
        if (composing) {
            // items must hold BoxingDayItemVo, and an index past its size throws.
            BoxingDayItemVo item = (BoxingDayItemVo) this.items.get(index);
            // The three b0 calls in this branch are matched by three q(false) calls. Keep the
            // counts equal when adding or removing steps.
            composerImpl.b0(235686116);
            // backgroundColor is parsed again on every pass that composes, and width goes into the
            // modifier chain here.
            androidx.compose.ui.s_2 background = androidx.compose.foundation.y_2.h(androidx.compose.ui.draw.g_2.b(y0_2.n(androidx.compose.ui.p_2.a,
                    width), k8.b_2.c), NavUtilsKt.parseColorLong(item.backgroundColor), androidx.compose.ui.graphics.z_2.a);
            Object rememberedSource = composerImpl.P();
            W_2 empty = androidx.compose.runtime.m_2.a;
            // Filled once, on the first pass, and never replaced.
            if (rememberedSource == empty) {
                rememberedSource = EmptyInteractionSource.INSTANCE;
                composerImpl.m0(rememberedSource);
            }
            androidx.compose.foundation.interaction.j_2 interactionSource = (androidx.compose.foundation.interaction.j_2) rememberedSource;
            Function2 content = this.content;
            // The index term follows the same rule as list entries: dirty & 0x30 equal to 32, or
            // e(index) true with (dirty & 0x70) ^ 0x30 above 32.
            boolean invalid = composerImpl.g(content) | composerImpl.g(item)
                    | (((dirty & 0x70 ^ 0x30) <= 32 || !composerImpl.e(index)) && (dirty & 0x30) != 32 ? false : always);
            Object rememberedClick = composerImpl.P();
            if (invalid || rememberedClick == empty) {
                // Rebuilt whenever content, item or the index term reports a change, so the action
                // always holds the current three.
                rememberedClick = new AutoTapAction(content, item, index, 1);
                composerImpl.m0(rememberedClick);
            }
            androidx.compose.ui.s_2 clickable = androidx.compose.foundation.y_2.m(background, interactionSource, null, false,
                    null, (Function0) rememberedClick, 28);
            composerImpl.b0(-1003410150);
            composerImpl.b0(212064437);
            composerImpl.q(false);
            N0.c_2 density = (N0.c_2) composerImpl.k(V0_2.h);
            Object rememberedGuideline = composerImpl.P();
            androidx.constraintlayout.compose.y_2 guidelineState = (androidx.constraintlayout.compose.y_2) (rememberedGuideline == empty
                    ? ComposeUtilsKt.rememberGuidelineState(density, composerImpl) : rememberedGuideline);
            Object rememberedState = composerImpl.P();
            androidx.constraintlayout.compose.k_2 constraintState = (androidx.constraintlayout.compose.k_2) (rememberedState == empty
                    ? ComposeUtilsKt.rememberConstraintState(composerImpl) : rememberedState);
            Object rememberedRemeasure = composerImpl.P();
            if (rememberedRemeasure == empty) {
                // Starts as false. The same instance goes to ConstraintMeasurePolicy and to the
                // helpers lambda below.
                rememberedRemeasure = androidx.compose.runtime.b_2.q(Boolean.FALSE);
                composerImpl.m0(rememberedRemeasure);
            }
            e0_2 remeasureRequested = (e0_2) rememberedRemeasure;
            Object rememberedScope = composerImpl.P();
            androidx.constraintlayout.compose.q_2 constraintScope = (androidx.constraintlayout.compose.q_2) (rememberedScope == empty
                    ? ComposeUtilsKt.rememberConstraintScope(constraintState, composerImpl) : rememberedScope);
            Object rememberedTracker = composerImpl.P();
            if (rememberedTracker == empty) {
                rememberedTracker = androidx.compose.runtime.b_2.p(unit, W_2.c);
                composerImpl.m0(rememberedTracker);
            }
            e0_2 contentTracker = (e0_2) rememberedTracker;
            boolean policyChanged = composerImpl.i(guidelineState) | composerImpl.e(257);
            Object rememberedPolicy = composerImpl.P();
            // Rebuilt when guidelineState or the e(257) check reports a change. contentTracker,
            // constraintScope and remeasureRequested are taken as they are at that moment.
            if (policyChanged || rememberedPolicy == empty) {
                rememberedPolicy = new ConstraintMeasurePolicy(contentTracker, guidelineState, constraintScope,
                        remeasureRequested, 14);
                composerImpl.m0(rememberedPolicy);
            }
            androidx.compose.ui.layout.W_2 measurePolicy = (androidx.compose.ui.layout.W_2) rememberedPolicy;
            Object rememberedHelpers = composerImpl.P();
            if (rememberedHelpers == empty) {
                // Created once and never rebuilt, so it keeps the remeasureRequested and
                // constraintScope from the first pass.
                rememberedHelpers = new RoadSignBoxingDayKt$RoadSignBoxingDayView$lambda$14$lambda$13$lambda$12$lambda$11$$inlined$ConstraintLayout$3(remeasureRequested,
                        constraintScope);
                composerImpl.m0(rememberedHelpers);
            }
            Function0 onHelpersChanged = (Function0) rememberedHelpers;
            boolean guidelineChanged = composerImpl.i(guidelineState);
            Object rememberedSemantics = composerImpl.P();
            // Rebuilt only when guidelineState changes.
            if (guidelineChanged || rememberedSemantics == empty) {
                rememberedSemantics = new RoadSignBoxingDayKt$RoadSignBoxingDayView$lambda$14$lambda$13$lambda$12$lambda$11$$inlined$ConstraintLayout$4(guidelineState);
                composerImpl.m0(rememberedSemantics);
            }
            androidx.compose.ui.s_2 semanticsModifier = androidx.compose.ui.semantics.n_2.a(clickable, false,
                    (Function1) rememberedSemantics);
            float paddingBottom = this.paddingBottom;
            float paddingTop = this.paddingTop;
            float paddingEnd = this.paddingEnd;
            // index, item and the three padding fields are captured into the content lambda on
            // every composing pass.
            androidx.compose.ui.layout.y_2.a(semanticsModifier,
                    k0.b_2.e(1200550679,
                    new RoadSignBoxingDayKt$RoadSignBoxingDayView$lambda$14$lambda$13$lambda$12$lambda$11$$inlined$ConstraintLayout$5(contentTracker,
                    constraintState, onHelpersChanged, index, paddingEnd, item, paddingBottom, paddingTop), composerImpl),
                    measurePolicy, composerImpl, 48, 0);
            composerImpl.q(false);
            composerImpl.q(false);
            // Both paths return the same unit value; the skip path only calls V().
            return unit;
        }
        composerImpl.V();
        return unit;
    }
}
