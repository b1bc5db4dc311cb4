/*
 * Three-argument composable lambda whose branch is picked by a. The fields b, c, e and f hold
 * captured values whose types depend on the branch. Case 0 takes a Modifier and, when four
 * conditions hold, wraps it with g_2.f and a remembered draw block, while launching the v0_2
 * effect. Every other a renders NormalAddressItem with a remembered handler. Both branches read
 * rememberedValue and rebuild and store a value only when a tracked input changed or the slot is
 * still Composer.Empty.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.compose.foundation.text

import androidx.compose.runtime.Y0_2
import androidx.compose.ui.platform.K1_2
import androidx.compose.ui.platform.p1
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.customer.account.AccountComposables
import tw.com.quavazo.app24h.ui.customer.account.AccountViewModel3
import tw.com.quavazo.app24h.ui.customer.account.AddressActionHandler
import tw.com.quavazo.app24h.ui.customer.account.NormalAddress

class w0_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val a: Int
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(target: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (a) {
            0 -> {
                val modifier = target as androidx.compose.ui.Modifier
                val composer = composerArg as androidx.compose.runtime.Composer
                (changedArg as Number).toInt()
                val fieldState = c as i0_2
                val cursorBrush = b as androidx.compose.ui.graphics.q_2
                val value = e as androidx.compose.ui.text.input.TextFieldValue
                val composerImpl = composer as androidx.compose.runtime.Composer
                // This outer group is closed at the end of the branch. Each inner branch opens and
                // closes its own group, so both paths leave the group stack balanced.
                composerImpl.startReplaceGroup(-84507373)
                val blinkEnabled = composerImpl.consume(androidx.compose.ui.platform.V0_2.w) as Boolean
                val blinkChanged = composerImpl.changed(blinkEnabled)
                var cursorAnimationSlot = composerImpl.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                // A new m_2 is made only on first composition or when the consumed Boolean
                // changes. Otherwise the same instance survives recomposition, so the effect and
                // draw block below keep their keys.
                if (blinkChanged || cursorAnimationSlot === empty) {
                    cursorAnimationSlot = androidx.compose.foundation.text.input.internal.m_2(blinkEnabled)
                    composerImpl.updateRememberedValue(cursorAnimationSlot)
                }
                val cursorAnimation = cursorAnimationSlot as androidx.compose.foundation.text.input.internal.m_2
                // 0 when the brush is a solid colour with the packed value 16
                val brushDrawable = if (cursorBrush is androidx.compose.ui.graphics.S_2
                    && cursorBrush.a == 16L) 0 else 1
                val result: androidx.compose.ui.Modifier
                // All four must hold: the state read through the consumed p1 is true,
                // fieldState.b() is true, value.b is a collapsed range and brushDrawable is 1. For
                // example, a selection from 2 to 5 is not collapsed, so nothing is drawn.
                if ((((composerImpl.consume(androidx.compose.ui.platform.V0_2.t) as K1_2) as p1).c as Y0_2).value as Boolean
                    && fieldState.b() && androidx.compose.ui.text.TextRange(value.b).collapsed && brushDrawable != 0
                ) {
                    composerImpl.startReplaceGroup(-707487962)
                    val text: androidx.compose.ui.text.AnnotatedString = value.a
                    val selection: Long = value.b
                    val range = androidx.compose.ui.text.TextRange(selection)
                    val animationChanged = composerImpl.changedInstance(cursorAnimation)
                    var effect = composerImpl.rememberedValue()
                    if (animationChanged || effect === empty) {
                        effect = v0_2(cursorAnimation)
                        composerImpl.updateRememberedValue(effect)
                    }
                    // The effect restarts, cancelling the running coroutine and starting v0_2
                    // again, whenever text or the selection range differs from the last
                    // composition. A new effect object alone does not restart it.
                    androidx.compose.runtime.LaunchedEffect(
                        text,
                        range,
                        effect as suspend CoroutineScope.() -> Unit
                    )
                    val animationOrMappingChanged = composerImpl.changedInstance(cursorAnimation) or
                        composerImpl.changedInstance(f as androidx.compose.ui.text.input.OffsetMapping)
                    // Every operand of these `or` chains is evaluated, so each changed call runs
                    // on each pass whatever the earlier results.
                    val valueChanged = composerImpl.changed(value) or animationOrMappingChanged or composerImpl.changedInstance(fieldState)
                    val anyChanged = composerImpl.changed(cursorBrush) or valueChanged
                    val offsetMapping = f as androidx.compose.ui.text.input.OffsetMapping
                    val currentValue = e as androidx.compose.ui.text.input.TextFieldValue
                    val currentBrush = b as androidx.compose.ui.graphics.q_2
                    var drawBlock = composerImpl.rememberedValue()
                    // The draw block is rebuilt only when the brush, value, field state, m_2 or
                    // offset mapping changes. It always captures the values it was last built
                    // from.
                    if (anyChanged || drawBlock === empty) {
                        val block = androidx.compose.foundation.gestures.W0_2(
                            cursorAnimation,
                            offsetMapping, currentValue, fieldState, currentBrush, 1
                        )
                        composerImpl.updateRememberedValue(block)
                        drawBlock = block
                    }
                    result = androidx.compose.ui.draw.g_2.f(modifier, drawBlock as (Any?) -> Unit)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(-705473241)
                    composerImpl.endReplaceGroup()
                    // When any condition fails, result is the bare Modifier companion and no
                    // effect is launched.
                    result = androidx.compose.ui.Modifier
                }
                composerImpl.endReplaceGroup()
                result
            }
            else -> {
                // Reached for every a other than 0. The visibility scope and changed flags are
                // cast but not used.
                val visibilityScope = target as androidx.compose.animation.T_2
                val composer = composerArg as androidx.compose.runtime.Composer
                (changedArg as Number).toInt()
                val address = b as NormalAddress
                val scope = c as CoroutineScope
                val composerImpl = composer as androidx.compose.runtime.Composer
                val scopeChanged = composerImpl.changedInstance(scope)
                val viewModel = e as AccountViewModel3
                val changed = scopeChanged or composerImpl.changedInstance(viewModel)
                var handler = composerImpl.rememberedValue()
                // The handler is rebuilt only when the coroutine scope or view model instance
                // changes. In all other recompositions NormalAddressItem receives the same
                // callback object.
                if (changed || handler === androidx.compose.runtime.Composer.Empty) {
                    handler = AddressActionHandler(scope, viewModel, 0)
                    composerImpl.updateRememberedValue(handler)
                }
                AccountComposables.NormalAddressItem(
                    null,
                    address,
                    handler as (Any?) -> Unit,
                    f as (Any?) -> Unit,
                    composerImpl,
                    0
                )
                Unit
            }
        }
    }
}
