/*
 * Composes a full-width Column node. Its first child is a constraint-measured block painted with
 * backgroundColor and filled by TextHeadlineCardMeasuredContent, and the caller's content follows
 * it. The block keeps its measurer, scope, remeasure flag, constraint set, content tracker,
 * measure policy, layout callback and semantics block in slots read in a fixed order by
 * rememberedValue, so that order of reads must stay the same on every composition. The measure
 * policy and semantics block are rebuilt when the measurer instance changes; the others are made
 * only when their slot is empty.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import tw.com.quavazo.app24h.service.ComposeUtilsKt
import tw.com.quavazo.app24h.ui.collection.ConstraintMeasurePolicy
import androidx.compose.foundation.background
import androidx.compose.ui.materialize
import androidx.compose.ui.semantics.semantics

/**
 * 文字標題卡片
 *
 * 以 Column 包住 ConstraintLayout 區塊，其後再放入傳入的內容。
 */
class TextHeadlineCardLambda(
    val backgroundColor: Long,
    val content: k0.a_2,
    val maxLines: Int,
    val onClick: () -> Unit,
    val textColor: Long,
    val title: String,
    val trailingContent: (androidx.compose.runtime.Composer, Int) -> Unit,
    val imageUrl: String,
    val description: String,
    val borderColor: Long
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        // (changed and 3) != 2 tells shouldExecute whether the caller's change bits call for work;
        // when it returns false, skipToGroupEnd keeps the previous output.
        if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Column 節點
            val columnModifier = Modifier.fillMaxWidth(1.0f)
            val columnMeasurePolicy = androidx.compose.foundation.layout.columnMeasurePolicy(
                androidx.compose.foundation.layout.Arrangement.Top,
                androidx.compose.ui.Alignment.Start, composerImpl, 0
            )
            val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap
            val materializedModifier = composerImpl.materialize(columnModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Must be matched by endNode at the end. On first insertion a new node comes from
            // ComposeUiNode.Constructor; on recomposition the existing node is reused.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            // Updater.set applies each value only on insertion or when it differs from the last
            // value applied.
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(columnMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is remembered and re-applied only when inserting or when it no longer
            // matches the stored hash.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)

            // ConstraintLayout 區塊
            val layoutModifier = Modifier.fillMaxWidth(1.0f)
            val shape = androidx.compose.ui.graphics.RectangleShape
            val backgroundModifier = layoutModifier.background(backgroundColor, shape)
            // Closed by the endReplaceGroup after MultiMeasureLayout; the inner group opens and
            // closes with nothing in it.
            composerImpl.startReplaceGroup(-1003410150)
            composerImpl.startReplaceGroup(212064437)
            composerImpl.endReplaceGroup()
            val density = composerImpl.consume(androidx.compose.ui.platform.LocalDensity) as N0.c_2
            val cachedMeasurer = composerImpl.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // Composer.Empty marks an unfilled slot: then a new measurer is made, otherwise the
            // stored one is reused; the scope and constraint set below follow the same rule.
            val measurer = (if (cachedMeasurer === empty)
                ComposeUtilsKt.createMeasurer(density, composerImpl) else cachedMeasurer) as androidx.constraintlayout.compose.y_2
            val cachedScope = composerImpl.rememberedValue()
            val layoutScope = (if (cachedScope === empty)
                ComposeUtilsKt.createConstraintLayoutScope(composerImpl) else cachedScope) as androidx.constraintlayout.compose.ConstraintLayoutScope
            var remeasureRequester = composerImpl.rememberedValue()
            if (remeasureRequester === empty) {
                remeasureRequester = androidx.compose.runtime.mutableStateOf(false)
                composerImpl.updateRememberedValue(remeasureRequester)
            }
            val remeasureState = remeasureRequester as androidx.compose.runtime.MutableState
            val cachedConstraintSet = composerImpl.rememberedValue()
            val constraintSet = (if (cachedConstraintSet === empty)
                ComposeUtilsKt.createConstraintSet(layoutScope, composerImpl) else cachedConstraintSet) as androidx.constraintlayout.compose.ConstraintSet
            var contentTracker = composerImpl.rememberedValue()
            if (contentTracker === empty) {
                // neverEqualPolicy makes every write count as a change even though the value is
                // always Unit, so any write invalidates its readers.
                contentTracker = androidx.compose.runtime.mutableStateOf(Unit, androidx.compose.runtime.neverEqualPolicy())
                composerImpl.updateRememberedValue(contentTracker)
            }
            val contentTrackerState = contentTracker as androidx.compose.runtime.MutableState
            val measurerChanged = composerImpl.changedInstance(measurer) or composerImpl.changed(257)
            var measurePolicy = composerImpl.rememberedValue()
            // The policy is rebuilt when the measurer instance changes, when changed(257) reports
            // a change, or when the slot is empty.
            if (measurerChanged || measurePolicy === empty) {
                val policy = ConstraintMeasurePolicy(contentTrackerState, measurer, constraintSet, remeasureState, 7)
                composerImpl.updateRememberedValue(policy)
                measurePolicy = policy
            }
            var layoutCallback = composerImpl.rememberedValue()
            if (layoutCallback === empty) {
                // Unlike the policy and semantics block, this callback is built only when its slot
                // is empty and is not rebuilt when the measurer changes.
                layoutCallback = TextHeadlineCardLayoutCallback(remeasureState, constraintSet)
                composerImpl.updateRememberedValue(layoutCallback)
            }
            val onLayoutChanged = layoutCallback as () -> Unit
            val measurerChangedForSemantics = composerImpl.changedInstance(measurer)
            var semanticsBlock = composerImpl.rememberedValue()
            if (measurerChangedForSemantics || semanticsBlock === empty) {
                semanticsBlock = TextHeadlineCardSemanticsBlock(measurer)
                composerImpl.updateRememberedValue(semanticsBlock)
            }
            // mergeDescendants is false here, so children keep their own semantics nodes.
            androidx.compose.ui.layout.MultiMeasureLayout(
                backgroundModifier.semantics(false, semanticsBlock as (Any?) -> Any?),
                k0.b_2.e(
                    1200550679,
                    TextHeadlineCardMeasuredContent(
                        contentTrackerState, layoutScope, onLayoutChanged, maxLines, onClick,
                        textColor, title, trailingContent, imageUrl, description, borderColor
                    ),
                    composerImpl
                ),
                measurePolicy as androidx.compose.ui.layout.MeasurePolicy, composerImpl, 48, 0
            )
            composerImpl.endReplaceGroup()
            // Invoked after the constraint block and inside the Column node, so the caller's
            // content is placed below it.
            content.invoke(composerImpl, 0)
            // Closes the node opened by startReusableNode; it must come after content so that
            // content's nodes become Column children.
            composerImpl.endNode()
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
