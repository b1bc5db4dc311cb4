/*
 * Renders one entry of a lazy list. It takes the item scope and an index, looks up the
 * BoxingDayItem at that index, and combines padding, AppShapes.card and the item's color into a
 * modifier. It then makes that modifier clickable and lays the item out with an inlined
 * ConstraintLayout. The tap action and the layout objects live in the composer's remembered slots,
 * which are read in a fixed order, so every composition must visit them in that same order or the
 * slots would mismatch. The stored sizes, offsets and tab index pass unchanged into the content
 * lambda that draws the item.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import android.content.Context;

import androidx.compose.foundation.layout.y0_2;
import androidx.compose.ui.unit.Density;

import java.util.List;

import composable.ComposableLambdaFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import theme.AppShapes;
import tw.com.quavazo.app24h.service.ConstraintLayoutSupport;
import tw.com.quavazo.app24h.ui.collection.ConstraintMeasurePolicy;
import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class AutoListItemLambda implements Function4 {
    /**
     * Backing list. Every index the lazy list passes to invoke must fall inside it, or get throws
     * IndexOutOfBoundsException.
     */
    public final List items;
    public final float padding;
    public final Context context;
    public final Function2 onItemClick;
    public final int tabIndex;
    public final float height;
    public final float startOffset;
    public final float endOffset;

    public AutoListItemLambda(float padding, float height, float startOffset, float endOffset, int tabIndex, Context context, Function2 onItemClick, List items) {
        this.items = items;
        this.padding = padding;
        this.context = context;
        this.onItemClick = onItemClick;
        this.tabIndex = tabIndex;
        this.height = height;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // Slot mask 6 covers the item scope. If the caller left that slot unreported, the composer
        // is asked and records 4 for changed or 2 for unchanged.
        if ((intValue2 & 6) == 0) {
            intValue2 |= ((androidx.compose.runtime.Composer) composer).changed(itemScope) ? 4 : 2;
        }
        // The index gets the same treatment in slot mask 48, which records 32 for changed or 16
        // for unchanged.
        if ((intValue2 & 48) == 0) {
            intValue2 |= ((androidx.compose.runtime.Composer) composer).changed(intValue) ? 32 : 16;
        }
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        // 147 keeps the values 1, 2, 16 and 128. With both arguments unchanged (2 and 16), 128 set
        // and no force bit, the masked value is 146 and the parameters count as unchanged. Any
        // changed argument, or a set bit 1, makes it differ.
        if (composerImpl.shouldExecute((intValue2 & 147) != 146, intValue2 & 1)) {
            BoxingDayItem item = (BoxingDayItem) this.items.get(intValue);
            composerImpl.startReplaceGroup(70768576);
            androidx.compose.ui.Modifier backgroundModifier = androidx.compose.foundation.y_2.h(androidx.compose.ui.draw.ClipKt.clip(y0_2.n(androidx.compose.ui.Modifier.Companion, this.padding), AppShapes.card), NavUtilsKt.toColor(item.backgroundColor), androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());
            Function2 onItemClick = this.onItemClick;
            // The index counts as changed when its slot reads 32. With slot 16, (16 ^ 48) = 32 is
            // not above 32, so composer.changed(intValue) is never called and only onItemClick and
            // item can rebuild the tap action.
            boolean changed = composerImpl.changed(onItemClick) | composerImpl.changed(item) | (((((intValue2 & 112) ^ 48) <= 32 || !composerImpl.changed(intValue)) && (intValue2 & 48) != 32) ? false : true);
            Object remembered = composerImpl.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (changed || remembered == empty) {
                // The tap action captures the callback, the item and the index, so it is rebuilt
                // whenever any of the three changes and is otherwise reused.
                remembered = new AutoTapAction(onItemClick, item, intValue, 0);
                composerImpl.updateRememberedValue(remembered);
            }
            Function0 onTap = (Function0) remembered;
            // The click modifier wraps the card modifier, and the semantics applied further down
            // wrap this one in turn.
            androidx.compose.ui.Modifier clickModifier = NavUtilsKt.clickableWithContext(backgroundModifier, this.context, null, onTap, 2);
            composerImpl.startReplaceGroup(-1003410150);
            composerImpl.startReplaceGroup(212064437);
            composerImpl.endReplaceGroup();
            // Inlined ConstraintLayout: measurer, scope and constraint set are remembered across recompositions.
            Density density = (Density) composerImpl.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());
            Object rememberedMeasurer = composerImpl.rememberedValue();
            if (rememberedMeasurer == empty) {
                rememberedMeasurer = ConstraintLayoutSupport.createMeasurer(density, composerImpl);
            }
            androidx.constraintlayout.compose.Measurer2 measurer = (androidx.constraintlayout.compose.Measurer2) rememberedMeasurer;
            Object rememberedScope = composerImpl.rememberedValue();
            if (rememberedScope == empty) {
                rememberedScope = ConstraintLayoutSupport.createLayoutScope(composerImpl);
            }
            androidx.constraintlayout.compose.ConstraintLayoutScope layoutScope = (androidx.constraintlayout.compose.ConstraintLayoutScope) rememberedScope;
            Object rememberedRemeasure = composerImpl.rememberedValue();
            if (rememberedRemeasure == empty) {
                // Structural equality means that writing the same Boolean again does not notify
                // readers.
                rememberedRemeasure = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedRemeasure);
            }
            androidx.compose.runtime.MutableState remeasureRequester = (androidx.compose.runtime.MutableState) rememberedRemeasure;
            Object rememberedConstraintSet = composerImpl.rememberedValue();
            if (rememberedConstraintSet == empty) {
                rememberedConstraintSet = ConstraintLayoutSupport.createConstraintSet(layoutScope, composerImpl);
            }
            androidx.constraintlayout.compose.ConstraintSet constraintSet = (androidx.constraintlayout.compose.ConstraintSet) rememberedConstraintSet;
            Object rememberedTracker = composerImpl.rememberedValue();
            if (rememberedTracker == empty) {
                // Under neverEqualPolicy each write of Unit counts as a change, so this state acts
                // as a trigger that readers observe even though its value never varies.
                rememberedTracker = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Unit.INSTANCE, androidx.compose.runtime.SnapshotStateKt.neverEqualPolicy());
                composerImpl.updateRememberedValue(rememberedTracker);
            }
            androidx.compose.runtime.MutableState contentTracker = (androidx.compose.runtime.MutableState) rememberedTracker;
            // changed(257) compares a constant, so after the first pass only a different measurer
            // instance rebuilds the policy.
            boolean measurerChanged = composerImpl.changedInstance(measurer) | composerImpl.changed(257);
            Object rememberedPolicy = composerImpl.rememberedValue();
            if (measurerChanged || rememberedPolicy == empty) {
                rememberedPolicy = new ConstraintMeasurePolicy(contentTracker, measurer, constraintSet, remeasureRequester, 12);
                composerImpl.updateRememberedValue(rememberedPolicy);
            }
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = (androidx.compose.ui.layout.MeasurePolicy) rememberedPolicy;
            Object rememberedHelpersChanged = composerImpl.rememberedValue();
            if (rememberedHelpersChanged == empty) {
                // Built once from the remeasure flag and the constraint set, then passed to the
                // content lambda as its helpers-changed callback.
                rememberedHelpersChanged = new BoxingDayViewKt$BoxingDayView$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$ConstraintLayout$3(remeasureRequester, constraintSet);
                composerImpl.updateRememberedValue(rememberedHelpersChanged);
            }
            Function0 onHelpersChanged = (Function0) rememberedHelpersChanged;
            boolean measurerChangedAgain = composerImpl.changedInstance(measurer);
            Object rememberedSemantics = composerImpl.rememberedValue();
            // The semantics lambda holds the measurer, so it is rebuilt whenever the measurer
            // instance changes.
            if (measurerChangedAgain || rememberedSemantics == empty) {
                rememberedSemantics = new BoxingDayViewKt$BoxingDayView$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$ConstraintLayout$4(measurer);
                composerImpl.updateRememberedValue(rememberedSemantics);
            }
            // The content lambda receives the tracker, layout scope, callback, index, tab index,
            // height, item and both offsets. measurePolicy measures that content, and the
            // semantics modifier sits on top of the clickable chain.
            androidx.compose.ui.layout.LayoutKt.MultiMeasureLayout(androidx.compose.ui.semantics.SemanticsModifierKt.semantics(clickModifier, false, (Function1) rememberedSemantics), ComposableLambdaFactory.create(1200550679, new BoxingDayViewKt$BoxingDayView$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$ConstraintLayout$5(contentTracker, layoutScope, onHelpersChanged, intValue, this.tabIndex, this.height, item, this.startOffset, this.endOffset), composerImpl), measurePolicy, composerImpl, 48, 0);
            // These two calls close the groups keyed -1003410150 and 70768576, innermost first.
            // Omitting either one leaves the composer's group stack unbalanced.
            composerImpl.endReplaceGroup();
            composerImpl.endReplaceGroup();
            return Unit.INSTANCE;
        }
        // When nothing changed and no force bit is set, the previous output for this item is kept.
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
