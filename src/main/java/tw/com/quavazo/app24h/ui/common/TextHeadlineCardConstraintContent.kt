/*
 * Content lambda for a constrained headline card. Each non-skipped composition resets the
 * ConstraintLayout scope, creates two refs and emits a title Box holding either the custom title
 * slot or a bold Text. When onClickMore is set it also emits a watch-more button. A SideEffect
 * then builds a constraint set from the scope: the first run seeds both start and end, and later
 * runs push the set into channel. compositionSource is moved from Unknown to Content on the first
 * pass only.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.M0_2
import androidx.constraintlayout.compose.CompositionSource
import kotlinx.coroutines.channels.Channel
import theme.AppTextStyles
import tw.com.quavazo.app24h.util.NavUtilsKt
import androidx.compose.ui.materialize

/**
 * ConstraintLayout 的 content（Text + WatchMoreButton）。
 * 組合完成後更新 start/end，或經 channel 送出新的 constraint set。
 */
internal class TextHeadlineCardConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: M0_2,
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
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
        // When the low two bits of changed equal 2 and the composer can skip, the whole group is
        // skipped. The side effect below is then not re-registered either.
        if ((changed and 3) == 2) {
            val skippingComposer = composable as androidx.compose.runtime.Composer
            if (skippingComposer.skipping) {
                skippingComposer.skipToGroupEnd()
                return
            }
        }
        contentTracker.value = Unit
        // Only a source still at Unknown is changed. Content, or any other value already set, is
        // left in place.
        if (compositionSource.a == CompositionSource.Unknown) {
            compositionSource.a = CompositionSource.Content
        }
        // The scope is reset before createRefs so the refs and constraints below are built from a
        // clean scope on every pass.
        scope.reset()
        val composer = composable as androidx.compose.runtime.Composer
        composer.startReplaceGroup(-1914430988)
        // Two refs are destructured: the first anchors the title Box, the second the watch-more
        // button.
        val refs = scope.createRefs()
        val titleRef = refs.component1()
        val moreRef = refs.component2()

        // 依 screenWidth / onClickMore / moreRef 快取標題的 constrain 區塊
        val keysChanged = composer.changed(screenWidth) or composer.changed(onClickMore) or composer.changed(moreRef)
        // `or` is used instead of `||` so all three changed() calls run and consume their slots in
        // order. The title constrain block is rebuilt when any key differs or the slot still holds
        // Composer.Empty; otherwise the remembered instance keeps the modifier stable.
        var boxLambda = composer.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (keysChanged || boxLambda === empty) {
            boxLambda = ZeroArgMeasure(screenWidth, onClickMore, moreRef, 0)
            composer.updateRememberedValue(boxLambda)
        }

        val modifierCompanion = androidx.compose.ui.Modifier
        // constrainAs binds the title Box to titleRef through the remembered block.
        val boxModifier = with(scope) { modifierCompanion.constrainAs(titleRef, boxLambda as (Any?) -> Unit) }

        // 標題外層 Box 節點
        val boxMeasurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val composeModifier = composer.materialize(boxModifier)
        val nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        composer.startReusableNode()
        // A node is created only while inserting. On recomposition the existing node is reused,
        // and its measure policy, locals, key hash and modifier are then set on it.
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // The key hash is applied only on insert or when it differs from the remembered value,
        // which avoids a redundant node update.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(composeModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)

        // Each title branch opens its own replace group with a distinct key, so switching between
        // a custom and a default title replaces that content.
        if (customTitle != null) {
            composer.startReplaceGroup(2122279450)
            androidx.appcompat.widget.A_2.v(0, customTitle, composer, false)
        } else {
            composer.startReplaceGroup(2122363863)
            val textStyle = AppTextStyles.textStyles.titleStyle
            val fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
            // A blank tag such as "  " makes hasTitleTestTag false. The tag lambda is still
            // remembered, keyed on titleTestTagId.
            val hasTitleTestTag = !titleTestTagId.isBlank()
            val tagChanged = composer.changed(titleTestTagId)
            var textLambda = composer.rememberedValue()
            if (tagChanged || textLambda === empty) {
                textLambda = ConstraintAnchorLambda(titleTestTagId, 2)
                composer.updateRememberedValue(textLambda)
            }
            val titleModifier = NavUtilsKt.thenIf(modifierCompanion, hasTitleTestTag, textLambda as (Any?) -> Unit, null)
            // The title uses the theme title style with bold weight and titleFontColor.
            androidx.compose.material.Text(title, titleModifier, titleFontColor, 0L, null, fontWeight, 0L, null, null, 0L, 2, false, 1, 0, null, textStyle, composer, 196608, 3120, 55256)
            composer.endReplaceGroup()
        }
        composer.endNode()

        if (onClickMore != null) {
            composer.startReplaceGroup(-1912815548)
            var moreConstraints = composer.rememberedValue()
            // The button constraint block has no keys, so it is remembered once and reused for the
            // life of this slot.
            if (moreConstraints === empty) {
                moreConstraints = HeadlineConstrainBlocks.moreButton
                composer.updateRememberedValue(moreConstraints)
            }
            val moreModifier = with(scope) { modifierCompanion.constrainAs(moreRef, moreConstraints as (Any?) -> Unit) }
            ActionLambda.WatchMoreButton(0, 0, moreBtnFontColor, composer, moreModifier, onClickMore, moreBtnTestTagId)
        } else {
            // Without a button an empty group is still opened, so the endReplaceGroup below closes
            // a group in either branch.
            composer.startReplaceGroup(-1917444995)
        }
        composer.endReplaceGroup()
        composer.endReplaceGroup()

        // 組合完成後：首次寫入 start/end，之後將新的 constraint set 送入 channel
        val sideEffectChanged = composer.changedInstance(scope) or composer.changedInstance(channel)
        // The side effect is rebuilt only when the scope or channel instance changes. start and
        // end are captured but are not keys.
        var sideEffect = composer.rememberedValue()
        if (sideEffectChanged || sideEffect === empty) {
            sideEffect = {
                val newSet = androidx.constraintlayout.compose.d0_2(scope.a.K_3())
                if (start.value != null && end.value != null) {
                    channel.trySend(newSet)
                } else {
                    // On the first run end receives the same set as start, so both begin equal.
                    start.value = newSet
                    end.value = start.value
                }
            }
            composer.updateRememberedValue(sideEffect)
        }
        // SideEffect runs the lambda after each successful composition of this content.
        androidx.compose.runtime.SideEffect(sideEffect as () -> Unit, composer)
    }
}
