/*
 * Lays out the same title-plus-button content as the channel-based variant, but publishes no
 * constraint set. Each non-skipped pass resets the scope, creates two refs and emits the title
 * Box, holding either the custom slot or a bold Text. It then emits the watch-more button only
 * when onClickMore is non-null.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import theme.AppTextStyles
import tw.com.quavazo.app24h.util.NavUtilsKt
import androidx.compose.ui.materialize

/** ConstraintLayout 的 content（Text + WatchMoreButton）。 */
internal class TextHeadlineCardMeasuredContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val onHelpersChanged: Function0<Unit>,
    private val screenWidth: Int,
    private val onClickMore: (() -> Unit)?,
    private val moreBtnFontColor: Long,
    private val moreBtnTestTagId: String,
    private val customTitle: ((Composer, Int) -> Unit)?,
    private val titleTestTagId: String,
    private val title: String,
    private val titleFontColor: Long,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composable: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer can skip, nothing below runs
        // and the previous output stays.
        if ((changed and 3) == 2) {
            val skippingComposer = composable as androidx.compose.runtime.Composer
            if (skippingComposer.skipping) {
                skippingComposer.skipToGroupEnd()
                return
            }
        }
        contentTracker.value = Unit
        // The reset comes before createRefs so each pass builds its refs and constraints from a
        // clean scope.
        scope.reset()
        val composer = composable as androidx.compose.runtime.Composer
        composer.startReplaceGroup(-1914430988)

        // The first ref anchors the title Box and the second the watch-more button.
        val refs = scope.createRefs()
        val titleRef = refs.component1()
        val moreRef = refs.component2()

        // 依 screenWidth / onClickMore / moreRef 快取標題的 constrain 區塊
        val keysChanged = composer.changed(screenWidth) or composer.changed(onClickMore) or composer.changed(moreRef)
        // `or` keeps all three changed() calls evaluated so each consumes its slot. The title
        // block is rebuilt when screenWidth, onClickMore or moreRef changes, or on first
        // composition.
        var measure = composer.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (keysChanged || measure === empty) {
            measure = ZeroArgMeasure(screenWidth, onClickMore, moreRef, 0)
            composer.updateRememberedValue(measure)
        }

        val modifierCompanion = androidx.compose.ui.Modifier
        // constrainAs binds the title Box to titleRef using the remembered block.
        val boxModifier = with(scope) { modifierCompanion.constrainAs(titleRef, measure as (Any?) -> Unit) }

        // 標題外層 Box 節點
        val boxMeasurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val composeModifier = composer.materialize(boxModifier)
        val nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        composer.startReusableNode()
        // A node is created while inserting and reused otherwise. Policy, locals, key hash and
        // modifier are then set on that node.
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // The key hash is applied only on insert or when it differs from the remembered value.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(composeModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)

        // Each title branch is wrapped in its own replace group with a distinct key, so switching
        // branches replaces the title content.
        if (customTitle != null) {
            composer.startReplaceGroup(2122279450)
            androidx.appcompat.widget.A_2.v(0, customTitle, composer, false)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(2122363863)
            val textStyle = AppTextStyles.textStyles.titleStyle
            val fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
            // A blank tag turns hasTitleTestTag false. The tag lambda is still remembered, keyed
            // on titleTestTagId.
            val hasTitleTestTag = !titleTestTagId.isBlank()
            val tagChanged = composer.changed(titleTestTagId)
            var textLambda = composer.rememberedValue()
            if (tagChanged || textLambda === empty) {
                textLambda = ConstraintAnchorLambda(titleTestTagId, 2)
                composer.updateRememberedValue(textLambda)
            }
            val titleModifier = NavUtilsKt.thenIf(modifierCompanion, hasTitleTestTag, textLambda as (Any?) -> Unit, null)
            // The title is drawn with the theme title style, bold weight and titleFontColor.
            androidx.compose.material.Text(title, titleModifier, titleFontColor, 0L, null, fontWeight, 0L, null, null, 0L, 2, false, 1, 0, null, textStyle, composer, 196608, 3120, 55256)
            composer.endReplaceGroup()
        }
        composer.endNode()

        if (onClickMore != null) {
            composer.startReplaceGroup(-1912815548)
            var moreConstraints = composer.rememberedValue()
            // The button constraint block is remembered once with no keys and reused afterwards.
            if (moreConstraints === empty) {
                moreConstraints = HeadlineConstrainBlocks.moreButton
                composer.updateRememberedValue(moreConstraints)
            }
            val moreModifier = with(scope) { modifierCompanion.constrainAs(moreRef, moreConstraints as (Any?) -> Unit) }
            ActionLambda.WatchMoreButton(0, 0, moreBtnFontColor, composer, moreModifier, onClickMore, moreBtnTestTagId)
        } else {
            // With no button an empty group is still opened, so the following endReplaceGroup
            // closes a group in both branches.
            composer.startReplaceGroup(-1917444995)
        }
        composer.endReplaceGroup()
        // This closes the outer group opened before createRefs. Unlike the channel-based variant,
        // nothing runs after composition.
        composer.endReplaceGroup()
    }
}
