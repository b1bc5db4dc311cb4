package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.layout.y0_2
import androidx.compose.ui.Modifier
import tw.com.quavazo.app24h.service.ComposeUtilsKt
import tw.com.quavazo.app24h.ui.collection.ConstraintMeasurePolicy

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
    val trailingContent: (Any?, Any?) -> Any?,
    val imageUrl: String,
    val description: String,
    val borderColor: Long
) : (androidx.compose.runtime.n_2, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.n_2, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.s_2
        // The low bit of changed and whether its low two bits differ from 2 decide between the
        // body and the else branch. For example, changed = 2 passes 0 and false.
        if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
            // Column 節點
            val columnModifier = y0_2.f(Modifier, 1.0f)
            val columnMeasurePolicy = androidx.compose.foundation.layout.x_2.a(
                androidx.compose.foundation.layout.k_2.c,
                androidx.compose.ui.c_2.H, composerImpl, 0
            )
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.m()
            val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, columnModifier)
            val nodeFactory = androidx.compose.ui.node.m_2.b
            // The Column node is opened here, and the writes that follow go onto it, so they must
            // stay after this create-or-reuse branch.
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.f, columnMeasurePolicy)
            androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.e, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.m_2.g
            // The key hash is written only when the node was just created or the stored value
            // differs from compositeKeyHash.
            if (composerImpl.S || composerImpl.P() != compositeKeyHash) {
                androidx.appcompat.widget.A_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.b_2.v(composerImpl, androidx.compose.ui.node.m_2.d, materializedModifier)

            // ConstraintLayout 區塊
            val layoutModifier = y0_2.f(Modifier, 1.0f)
            val shape = androidx.compose.ui.graphics.z_2.a
            val backgroundModifier = androidx.compose.foundation.y_2.h(layoutModifier, backgroundColor, shape)
            // These group calls and the q calls after the layout must keep their number and order.
            // Shifting one changes which stored value each later P() read returns.
            composerImpl.b0(-1003410150)
            composerImpl.b0(212064437)
            composerImpl.q(false)
            val density = composerImpl.k(androidx.compose.ui.platform.V0_2.h) as N0.c_2
            val cachedMeasurer = composerImpl.P()
            // Each P() read below is compared with this marker. Only a value identical to it
            // causes a new object to be built.
            val empty = androidx.compose.runtime.m_2.a
            val measurer = (if (cachedMeasurer === empty)
                ComposeUtilsKt.createMeasurer(density, composerImpl) else cachedMeasurer) as androidx.constraintlayout.compose.y_2
            val cachedScope = composerImpl.P()
            val layoutScope = (if (cachedScope === empty)
                ComposeUtilsKt.createConstraintLayoutScope(composerImpl) else cachedScope) as androidx.constraintlayout.compose.k_2
            var remeasureRequester = composerImpl.P()
            if (remeasureRequester === empty) {
                // Built with false and stored only on the first pass, so later passes get the same
                // instance back.
                remeasureRequester = androidx.compose.runtime.b_2.q(false)
                composerImpl.m0(remeasureRequester)
            }
            val remeasureState = remeasureRequester as androidx.compose.runtime.e0_2
            val cachedConstraintSet = composerImpl.P()
            val constraintSet = (if (cachedConstraintSet === empty)
                ComposeUtilsKt.createConstraintSet(layoutScope, composerImpl) else cachedConstraintSet) as androidx.constraintlayout.compose.q_2
            var contentTracker = composerImpl.P()
            if (contentTracker === empty) {
                // Built from Unit and stored only once, so the measure policy and the content
                // block share one tracker across passes.
                contentTracker = androidx.compose.runtime.b_2.p(Unit, androidx.compose.runtime.W_2.c)
                composerImpl.m0(contentTracker)
            }
            val contentTrackerState = contentTracker as androidx.compose.runtime.e0_2
            // e(257) is folded in with or, which evaluates both calls. The policy is rebuilt when
            // either is true or nothing is stored yet.
            val measurerChanged = composerImpl.i(measurer) or composerImpl.e(257)
            var measurePolicy = composerImpl.P()
            if (measurerChanged || measurePolicy === empty) {
                // Takes the tracker, measurer, constraint set and remeasure state read above, so
                // it must be built after all four.
                val policy = ConstraintMeasurePolicy(contentTrackerState, measurer, constraintSet, remeasureState, 7)
                composerImpl.m0(policy)
                measurePolicy = policy
            }
            var layoutCallback = composerImpl.P()
            if (layoutCallback === empty) {
                // Built once and never rebuilt, even when the measurer changes.
                layoutCallback = TextHeadlineCardLayoutCallback(remeasureState, constraintSet)
                composerImpl.m0(layoutCallback)
            }
            val onLayoutChanged = layoutCallback as () -> Unit
            // Unlike the measure policy, this block is rebuilt only on the measurer check, without
            // the e(257) term.
            val measurerChangedForSemantics = composerImpl.i(measurer)
            var semanticsBlock = composerImpl.P()
            if (measurerChangedForSemantics || semanticsBlock === empty) {
                semanticsBlock = TextHeadlineCardSemanticsBlock(measurer)
                composerImpl.m0(semanticsBlock)
            }
            androidx.compose.ui.layout.y_2.a(
                androidx.compose.ui.semantics.n_2.a(backgroundModifier, false, semanticsBlock as (Any?) -> Any?),
                k0.b_2.e(
                    1200550679,
                    TextHeadlineCardConstraintContent(
                        contentTrackerState, layoutScope, onLayoutChanged, maxLines, onClick,
                        textColor, title, trailingContent, imageUrl, description, borderColor
                    ),
                    composerImpl
                ),
                measurePolicy as androidx.compose.ui.layout.W_2, composerImpl, 48, 0
            )
            composerImpl.q(false)
            // The caller's content is invoked after the ConstraintLayout block closes, so it
            // follows that block inside the Column.
            content.invoke(composerImpl, 0)
            composerImpl.q(true)
        } else {
            composerImpl.V()
        }
    }
}
