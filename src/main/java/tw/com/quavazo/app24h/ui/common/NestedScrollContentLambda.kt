/*
 * Lays out a pull-refresh style stack inside the caller's modifier. A root box is wired to a
 * remembered PullRefreshNestedScroll, and it holds an optional header layer and a content layer
 * that hosts footerContent; when hasFooter is set, a bottom layer sits inside the content layer.
 * The header and content positions come from the swipe offset read from state on each run, with
 * the header one headerHeight.a above the content. The connection is rebuilt only when either
 * height or the state changes. Every box opens its node and closes it in strict nesting order, and
 * the endNode calls at the end depend on that order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.layout.offset
import androidx.compose.ui.materialize
import androidx.compose.ui.input.nestedscroll.nestedScroll

// 巢狀滾動入口（含 PullRefresh 的 NestedScrollConnection）
internal class NestedScrollContentLambda(
    val state: SmartSwipeController,
    val modifier: androidx.compose.ui.Modifier,
    val hasHeader: Boolean,
    val headerContent: androidx.compose.runtime.internal.ComposableLambda,
    val footerContent: androidx.compose.runtime.internal.ComposableLambda,
    val hasFooter: Boolean,
    val bottomContent: androidx.compose.runtime.internal.ComposableLambda,
) : (androidx.compose.ui.unit.Dp, androidx.compose.ui.unit.Dp, androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * changed carries the caller's change bits: the mask 6 bits for headerHeight, the mask 0x30
     * bits for footerHeight, and the bits tested in shouldRun.
     */
    override fun invoke(
        headerHeight: androidx.compose.ui.unit.Dp,
        footerHeight: androidx.compose.ui.unit.Dp,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // TopStart aligns the children of the header, content and bottom boxes, while the root
        // aligns its own children TopCenter.
        val innerAlignment = androidx.compose.ui.Alignment.TopStart
        // 依參數是否變動計算重組旗標
        var dirty = changed
        // When the caller set neither mask 6 bit, the composer is asked: 4 means the header height
        // changed, 2 means it is the same.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as androidx.compose.runtime.Composer).changed(headerHeight.a)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            // The footer height gets the same test: 32 means changed, 16 means same.
            dirty = dirty or (if ((composer as androidx.compose.runtime.Composer).changed(footerHeight.a)) 32 else 16)
        }
        // The result is false only when bits 1, 4 and 7 are set and bit 0 is clear. For example,
        // changed = 128 with both heights unchanged gives 128|2|16 = 146, so the body may be
        // skipped, while changed = 0 gives 18 and always runs.
        val shouldRun = (dirty and 0x93) != 146
        val composerImpl = composer as androidx.compose.runtime.Composer
        // When this returns false the whole body is skipped in the else branch.
        if (composerImpl.shouldExecute(shouldRun, dirty and 1)) {
            val swipeState = state
            // (dirty & 0x70) == 32 means the footer height changed and (dirty & 0xe) == 4 means
            // the header height changed. The infix or does not short-circuit, so
            // composer.changed(swipeState) runs every time and the composer records the same slots
            // on every pass.
            val invalid = ((dirty and 0x70) == 32) or (((dirty and 0xe) == 4) or composerImpl.changed(swipeState))
            var connection = composerImpl.rememberedValue()
            // Empty marks that no value has been remembered yet, so the first composition always
            // builds the connection.
            if (invalid || connection === androidx.compose.runtime.Composer.Empty) {
                connection = PullRefreshNestedScroll(
                    state = swipeState,
                    headerHeight = headerHeight.a,
                    footerHeight = footerHeight.a
                )
                composerImpl.updateRememberedValue(connection)
            }
            // Only the branch above ever fills this slot, so the cast holds.
            val nestedScrollConnection = connection as PullRefreshNestedScroll
            // Adding the connection to the caller's modifier makes the root box the place where
            // nested scroll from its descendants reaches PullRefreshNestedScroll.
            val scrollModifier = modifier.nestedScroll(nestedScrollConnection, null)

            // 外層容器
            val rootPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopCenter, false)
            // Each box follows the same emission order: read the key hash and locals, materialize
            // the modifier, open a reusable node (created while inserting, reused otherwise), then
            // set the measure policy, locals, key hash and modifier. The header, content and
            // bottom boxes repeat it.
            val rootKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val rootLocals = composerImpl.currentCompositionLocalMap
            val rootModifier = composerImpl.materialize(scrollModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setPolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rootPolicy, setPolicy)
            val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rootLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied only on insertion or when it differs from the remembered
            // one, so an unchanged hash costs no apply on recomposition.
            if (composerImpl.inserting || composerImpl.rememberedValue() != rootKeyHash) {
                composerImpl.updateRememberedValue(rootKeyHash); composerImpl.apply(rootKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rootModifier, setModifier)
            // Child layers start from the empty Modifier, so the caller's modifier and the nested
            // scroll apply only to the root.
            val baseModifier = androidx.compose.ui.Modifier

            // 頭部內容 (Header Layer)（最底層，被內容層蓋住；可選）
            if (hasHeader) {
                // The two branches use different group keys, so the composer can tell when
                // hasHeader flips and replace the slots instead of mismatching them. The single
                // endReplaceGroup below closes whichever group was started.
                composerImpl.startReplaceGroup(-842299075)
                // y is the swipe offset minus headerHeight.a: with an offset of 0 and a value of
                // 60 the header sits at -60, above the content, and it reaches 0 once the offset
                // equals 60.
                val headerModifier = baseModifier.offset(y = swipeState.getOffsetValue() - headerHeight.a)
                val headerPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(innerAlignment, false)
                val headerKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                val headerLocals = composerImpl.currentCompositionLocalMap
                val headerNodeModifier = composerImpl.materialize(headerModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(headerPolicy, setPolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(headerLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != headerKeyHash) {
                    composerImpl.updateRememberedValue(headerKeyHash); composerImpl.apply(headerKeyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(headerNodeModifier, setModifier)
                // headerContent is passed changed 0, so it gets no change hints and checks its own
                // inputs.
                headerContent.invoke(composerImpl, 0)
                // This closes only the header node, so the content box becomes its sibling under
                // the root.
                composerImpl.endNode()
            } else {
                composerImpl.startReplaceGroup(-846660000)
            }
            composerImpl.endReplaceGroup()

            // 內容層：依位移向下偏移
            val contentModifier = baseModifier.offset(y = swipeState.getOffsetValue())
            val contentPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(innerAlignment, false)
            val contentKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val contentLocals = composerImpl.currentCompositionLocalMap
            val contentNodeModifier = composerImpl.materialize(contentModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(contentPolicy, setPolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(contentLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != contentKeyHash) {
                composerImpl.updateRememberedValue(contentKeyHash); composerImpl.apply(contentKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(contentNodeModifier, setModifier)
            // footerContent fills the content layer. The content node stays open, so the bottom
            // layer becomes its child and moves with it.
            footerContent.invoke(composerImpl, 0)

            // 底部內容：放在內容層之內，對齊後再偏移 footerHeight
            if (hasFooter) {
                composerImpl.startReplaceGroup(-1417223041)
                val bottomAlignment = androidx.compose.ui.Alignment.BottomCenter
                // BottomCenter places the layer at the content box's bottom edge, then the offset
                // pushes it down by footerHeight.a, so a value of 50 moves it 50 below that
                // aligned spot.
                val bottomModifier = with(androidx.compose.foundation.layout.BoxScopeInstance) { baseModifier.align(bottomAlignment) }.offset(y = footerHeight.a)
                val bottomPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(innerAlignment, false)
                val bottomKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                val bottomLocals = composerImpl.currentCompositionLocalMap
                val bottomNodeModifier = composerImpl.materialize(bottomModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(bottomPolicy, setPolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(bottomLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != bottomKeyHash) {
                    composerImpl.updateRememberedValue(bottomKeyHash); composerImpl.apply(bottomKeyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(bottomNodeModifier, setModifier)
                bottomContent.invoke(composerImpl, 0)
                // This closes the bottom node, which is still inside the open content node.
                composerImpl.endNode()
            } else {
                composerImpl.startReplaceGroup(-1421897190)
            }
            composerImpl.endReplaceGroup()
            // This closes the content layer node; it must come before the root's close to mirror
            // the opening order.
            composerImpl.endNode()
            // This closes the root box node opened first.
            composerImpl.endNode()
        } else {
            // Skipping keeps the previous result of the whole body, including the remembered
            // connection and every layer node.
            composerImpl.skipToGroupEnd()
        }
    }
}
