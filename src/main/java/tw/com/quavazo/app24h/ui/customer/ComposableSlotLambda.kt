/*
 * Draws one of two composable slots, chosen by caseIndex. Index 0 lays out a settings row inside a
 * ColumnScope, with a title, a description and a switch. Any other index fills a lazy grid item
 * with a not-found message. invoke casts its three untyped arguments to a scope, a Composer and
 * the changed bit mask, then asks the composer whether to run the body; if not, it skips to the
 * group end. Every layout node is emitted the same way: start a reusable node, create it or reuse
 * it, set the measure policy, the composition locals, the composite key hash and the materialized
 * modifier, emit the children, then close it with endNode. showContent and capturedValue mean
 * different things per case: the switch state and its change callback, or the branch choice and
 * the search text.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.customer

import android.content.res.Configuration
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material.Text
import androidx.compose.material3.SwitchDefaults as J3_2
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.foundation.layout.fillMaxWidth
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ComposeUtilsKt
import tw.com.quavazo.app24h.util.NavUtilsKt
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.sp
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy

/**
 * caseIndex picks the slot. capturedValue must be a (Boolean) -> Unit for case 0 and a String for
 * any other index, or the casts in invoke throw ClassCastException.
 */
class ComposableSlotLambda(
    val showContent: Boolean,
    val caseIndex: Int,
    val capturedValue: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Returns Unit in every case. The real output is the nodes and text written through the
     * composer passed as composerBase.
     */
    override fun invoke(scope: Any?, composerBase: Any?, changed: Any?): Any {
        // The Modifier companion is the empty starting point for each modifier chain built below.
        val modifier = androidx.compose.ui.Modifier
        when (caseIndex) {
            0 -> {
                val onCheckedChange = capturedValue as (Boolean) -> Unit
                val columnScope = scope as androidx.compose.foundation.layout.ColumnScope
                val composerCast = composerBase as androidx.compose.runtime.Composer
                val intValue = changed as Int
                // The changed mask is ANDed with 0x11. For changed = 16 the result is 16, so the
                // first flag is false; for 17 it is 17, so the flag is true. Bit 0 is passed
                // separately as the second argument to shouldExecute.
                val shouldSkip = (intValue and 0x11) != 16
                val groupKey = intValue and 1
                val composer = composerCast
                // When shouldExecute returns false, the else branch calls skipToGroupEnd, which
                // keeps the previously composed row without re-running this body.
                if (composer.shouldExecute(shouldSkip, groupKey)) {
                    // Row: title/description column followed by the switch
                    val sizedModifier = modifier.fillMaxWidth(1.0f).padding(scaleWidthFactor(16, AppScreen.designWidth), scaleWidthFactor(
                            12,
                            AppScreen.designWidth
                        ))

                    // The row fills the width, with padding from scaleWidthFactor on 16
                    // horizontally and 12 vertically against the design width. Children are
                    // centered vertically, and SpaceBetween sets the column at the start and the
                    // switch at the end.
                    val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    // Despite its name, columnPolicy is the RowMeasurePolicy for the outer node.
                    val columnPolicy = RowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween, verticalAlignment)
                    // Long.hashCode XORs the high and low 32 bits of composer.compositeKeyHashCode. The setter below
                    // runs only when composer.inserting holds or P() differs from this value.
                    val compositionId = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val compositionLocals = composer.currentCompositionLocalMap
                    // The modifier is materialized against the composer before the node starts,
                    // and it is applied only later through SetModifier.
                    val contentModifier = composer.materialize(sizedModifier)
                    val constructor = ComposeUiNode.Constructor
                    // Opens the row node. It stays open until the endNode after the Switch, so
                    // everything emitted in between becomes the row's children.
                    composer.startReusableNode()
                    // inserting holds on first composition, when a fresh node is built from the
                    // constructor; on recomposition, useNode steps onto the existing node instead.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Updater.set applies the value only when inserting or when it differs from
                    // the stored one, so unchanged policies and locals are not reapplied.
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(compositionLocals, setLocalMap)
                    val setCompositionId = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositionId) {
                        composer.updateRememberedValue(compositionId); composer.apply(compositionId, setCompositionId)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    // The modifier is set last, after the policy, locals and key hash; every node
                    // in this file uses the same order.
                    Updater<ComposeUiNode>(composer).set(contentModifier, setModifier)

                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill set to true makes the text column take all the row width
                    // the switch leaves over, so the switch keeps its own size at the end.
                    val modifier1 = LayoutWeightElement(1.0f, true)
                    // Column children are spaced 4 apart and aligned to the start edge.
                    val length = androidx.compose.foundation.layout.Arrangement.spacedBy(4)
                    val horizontalAlignment = androidx.compose.ui.Alignment.Start
                    val rowPolicy = ColumnMeasurePolicy(length, horizontalAlignment)
                    val compositionId1 = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val compositionLocals1 = composer.currentCompositionLocalMap
                    val rowModifier = composer.materialize(modifier1)
                    // Second node: the text column, nested in the row and closed by the endNode
                    // right after the description Text.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(compositionLocals1, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != compositionId1) {
                        composer.updateRememberedValue(compositionId1); composer.apply(compositionId1, setCompositionId)
                    }
                    Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
                    // Title from setting_security_toggle_title in the base typography style. It is
                    // looked up through LocalResources on each run of this body.
                    Text(
                        composer.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.setting_security_toggle_title),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        AppTextStyles.baseStyle(AppTextStyles.typography),
                        composer,
                        0,
                        1575984,
                        55294
                    )
                    // Description from setting_security_toggle_desc, in the descriptionText color
                    // with the caption style.
                    Text(
                        composer.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.setting_security_toggle_desc),
                        null,
                        AppColors.descriptionText,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        2,
                        0,
                        null,
                        AppTextStyles.captionStyle,
                        composer,
                        384,
                        1575984,
                        55290
                    )
                    // Closes the column, so the Switch below becomes the row's second child rather
                    // than a third line of text.
                    composer.endNode()
                    // The switch shows showContent as its checked state and reports toggles
                    // through the captured callback. It cannot change showContent itself, so the
                    // caller must pass the new value back in for the switch to move.
                    Switch(
                        showContent,
                        onCheckedChange,
                        null,
                        null,
                        false,
                        J3_2.colors(
                            androidx.compose.ui.graphics.Color.White,
                            AppColors.switchCheckedColor,
                            0L,
                            androidx.compose.ui.graphics.Color.White,
                            AppColors.switchUncheckedColor,
                            AppColors.switchUncheckedColor,
                            0L,
                            composer,
                            65420
                        ),
                        null,
                        composer,
                        0,
                        92
                    )
                    // Closes the row node opened by the first startReusableNode in this case.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Grid-item case. The captured String is the text shown either inside the
                // highlighted message or on its own.
                val text = capturedValue as String
                val gridScope = scope as androidx.compose.foundation.lazy.grid.LazyGridItemScope
                val composerCast = composerBase as androidx.compose.runtime.Composer
                val intValue = changed as Int
                val shouldSkip = (intValue and 0x11) != 16
                val groupKey = intValue and 1
                val composer = composerCast
                if (composer.shouldExecute(shouldSkip, groupKey)) {

                    // Sizes scale from the current screen width in dp, read from
                    // LocalConfiguration, so a configuration change yields new sizes on the next
                    // composition.
                    val configuration = composer.consume(LocalConfiguration) as Configuration
                    val screenWidthDp: Int = configuration.screenWidthDp

                    // The box height passes the screen width minus 224 to scaleWidthFactor; on a
                    // 360dp-wide screen that first argument is 136. The top padding scales 36
                    // against the same width.
                    val width = scaleWidthFactor(screenWidthDp - 224, screenWidthDp)

                    val sizedModifier = (modifier.fillMaxWidth(1.0f).height(width)).padding(top = scaleWidthFactor(36, screenWidthDp))

                    // Box content is aligned top center, and false means the box's min constraints
                    // are not forced onto the child.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopCenter, false)
                    val compositionId = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val compositionLocals = composer.currentCompositionLocalMap
                    val contentModifier = composer.materialize(sizedModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(compositionLocals, setLocalMap)
                    val setCompositionId = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositionId) {
                        composer.updateRememberedValue(compositionId); composer.apply(compositionId, setCompositionId)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(contentModifier, setModifier)
                    // showContent picks the full message or the plain text. Each branch has its
                    // own replace group key, so switching branches replaces the group's contents
                    // instead of reusing the other branch's slots.
                    if (showContent) {
                        // Not-found message with the highlighted search text, plus a retry hint
                        composer.startReplaceGroup(248179240)

                        val fillModifier = modifier.fillMaxWidth(1.0f)
                        val alignment = androidx.compose.ui.Alignment.CenterHorizontally
                        val length = androidx.compose.foundation.layout.Arrangement.Start
                        // The message column's policy comes from spacedColumnMeasurePolicy, given
                        // 8, the screen width and horizontal centering.
                        val columnPolicy = ComposeUtilsKt.spacedColumnMeasurePolicy(
                            8,
                            screenWidthDp,
                            alignment,
                            composer,
                            48
                        )
                        val compositionId1 = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                        val compositionLocals1 = composer.currentCompositionLocalMap
                        val rowModifier = composer.materialize(fillModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(compositionLocals1, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != compositionId1) {
                            composer.updateRememberedValue(compositionId1); composer.apply(compositionId1, setCompositionId)
                        }
                        Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
                        // The inner group wraps building the annotated message, including its two
                        // resource reads.
                        composer.startReplaceGroup(-1950812810)
                        val builder = androidx.compose.ui.text.AnnotatedString.Builder()
                        builder.append(composer.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.history_data_not_found_prev))
                        val hintColor = AppColors.highlightText
                        // The search text is padded with one space on each side and styled bold,
                        // 14sp, in the highlight color with 0.5sp letter spacing. For example,
                        // "abc" is inserted as " abc " between the prefix and suffix strings.
                        builder.append(
                            androidx.compose.ui.text.AnnotatedString(" $text ", androidx.compose.ui.text.SpanStyle(color = hintColor, fontSize = 14.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold, fontFamily = AppTextStyles.fontFamily, letterSpacing = 0.5.sp))
                        )
                        builder.append(composer.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.history_data_not_found_post))
                        val annotated = builder.toAnnotatedString()
                        composer.endReplaceGroup()
                        val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                        // The test tag history_notfound_text is shared with the plain branch, so
                        // tests find the message in either state.
                        Text(
                            annotated,
                            modifier.testTag("history_notfound_text"),
                            hintColor,
                            0L,
                            fontWeight,
                            0L,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            AppTextStyles.baseStyle(AppTextStyles.typography),
                            composer,
                            197040,
                            12582912,
                            131032
                        )
                        // Retry hint from history_data_not_found_retry, in the same color and
                        // weight but with the body2 style and its own test tag.
                        Text(
                            composer.consume(androidx.compose.ui.platform.LocalResources).getString(R.string.history_data_not_found_retry),
                            modifier.testTag("history_notfound_retry_text"),
                            hintColor,
                            0L,
                            null,
                            fontWeight,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            AppTextStyles.typography.body2,
                            composer,
                            197040,
                            0,
                            65496
                        )
                        // Closes the column before its replace group. Ending in the reverse order
                        // of starting keeps node and group nesting balanced.
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(250061715)
                        val hintColor = AppColors.highlightText
                        val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                        // The plain branch shows the text alone, with the same color, weight and
                        // test tag as the message and no retry hint.
                        Text(
                            text,
                            modifier.testTag("history_notfound_text"),
                            hintColor,
                            0L,
                            null,
                            fontWeight,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            AppTextStyles.baseStyle(AppTextStyles.typography),
                            composer,
                            197040,
                            1572864,
                            65496
                        )
                        composer.endReplaceGroup()
                    }
                    // Closes the box node, which wraps whichever branch ran.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
