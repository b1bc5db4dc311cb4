package androidx.compose.foundation.text

import androidx.compose.runtime.Y0_2
import androidx.compose.ui.platform.K1_2
import androidx.compose.ui.platform.p1
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.customer.account.AccountComposables
import tw.com.quavazo.app24h.ui.customer.account.AccountViewModel3
import tw.com.quavazo.app24h.ui.customer.account.AddressActionHandler
import tw.com.quavazo.app24h.ui.customer.account.NormalAddress

/**
 * A lambda that takes a target, a composer and changed flags, chosen by a. 0 builds the
 * cursor-drawing modifier. Any other value renders a single address item.
 */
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
                val modifier = target as androidx.compose.ui.s_2
                val composer = composerArg as androidx.compose.runtime.n_2
                (changedArg as Number).toInt()
                val fieldState = c as i0_2
                val cursorBrush = b as androidx.compose.ui.graphics.q_2
                val value = e as androidx.compose.ui.text.input.z_2
                val composerImpl = composer as androidx.compose.runtime.s_2
                composerImpl.b0(-84507373)
                val blinkEnabled = composerImpl.k(androidx.compose.ui.platform.V0_2.w) as Boolean
                val blinkChanged = composerImpl.h(blinkEnabled)
                // The animation is remembered and rebuilt when the blink setting changes, so a new
                // setting reaches a fresh instance.
                var cursorAnimationSlot = composerImpl.P()
                val empty = androidx.compose.runtime.m_2.a
                if (blinkChanged || cursorAnimationSlot === empty) {
                    cursorAnimationSlot = androidx.compose.foundation.text.input.internal.m_2(blinkEnabled)
                    composerImpl.m0(cursorAnimationSlot)
                }
                val cursorAnimation = cursorAnimationSlot as androidx.compose.foundation.text.input.internal.m_2
                // 0 when the brush is a solid colour with the packed value 16
                val brushDrawable = if (cursorBrush is androidx.compose.ui.graphics.S_2
                    && cursorBrush.a == 16L) 0 else 1
                val result: androidx.compose.ui.s_2
                // Drawing needs all four checks to pass. Otherwise the else branch returns p_2.a
                // and draws nothing.
                if ((((composerImpl.k(androidx.compose.ui.platform.V0_2.t) as K1_2) as p1).c as Y0_2).value as Boolean
                    && fieldState.b() && C0.Z.c(value.b) && brushDrawable != 0
                ) {
                    // Each branch opens and closes its own group, so the group structure stays
                    // balanced whichever branch runs.
                    composerImpl.b0(-707487962)
                    val text: C0.i_2 = value.a
                    val selection: Long = value.b
                    val range = C0.Z(selection)
                    val animationChanged = composerImpl.i(cursorAnimation)
                    var effect = composerImpl.P()
                    if (animationChanged || effect === empty) {
                        effect = v0_2(cursorAnimation)
                        composerImpl.m0(effect)
                    }
                    // The effect is keyed on the text and the selection range, together with the
                    // remembered effect block.
                    androidx.compose.runtime.K_2.e(
                        text,
                        range,
                        effect as suspend CoroutineScope.() -> Unit,
                        composerImpl
                    )
                    // Non-short-circuit or makes every change check run, so each one is recorded
                    // whatever the earlier results were.
                    val animationOrMappingChanged = composerImpl.i(cursorAnimation) or
                        composerImpl.i(f as androidx.compose.ui.text.input.s_2)
                    val valueChanged = composerImpl.g(value) or animationOrMappingChanged or composerImpl.i(fieldState)
                    val anyChanged = composerImpl.g(cursorBrush) or valueChanged
                    val offsetMapping = f as androidx.compose.ui.text.input.s_2
                    val currentValue = e as androidx.compose.ui.text.input.z_2
                    val currentBrush = b as androidx.compose.ui.graphics.q_2
                    var drawBlock = composerImpl.P()
                    // The draw block is rebuilt when the brush, value, offset mapping, field state
                    // or animation changes. Otherwise the remembered block is reused.
                    if (anyChanged || drawBlock === empty) {
                        val block = androidx.compose.foundation.gestures.W0_2(
                            cursorAnimation,
                            offsetMapping, currentValue, fieldState, currentBrush, 1
                        )
                        composerImpl.m0(block)
                        drawBlock = block
                    }
                    result = androidx.compose.ui.draw.g_2.f(modifier, drawBlock as (Any?) -> Unit)
                    composerImpl.q(false)
                } else {
                    composerImpl.b0(-705473241)
                    composerImpl.q(false)
                    result = androidx.compose.ui.p_2.a
                }
                composerImpl.q(false)
                result
            }
            else -> {
                val visibilityScope = target as androidx.compose.animation.T_2
                val composer = composerArg as androidx.compose.runtime.n_2
                (changedArg as Number).toInt()
                val address = b as NormalAddress
                val scope = c as CoroutineScope
                val composerImpl = composer as androidx.compose.runtime.s_2
                val scopeChanged = composerImpl.i(scope)
                val viewModel = e as AccountViewModel3
                // The handler is recreated when the scope or the view model changes, so it never
                // holds an outdated one.
                val changed = scopeChanged or composerImpl.i(viewModel)
                var handler = composerImpl.P()
                if (changed || handler === androidx.compose.runtime.m_2.a) {
                    handler = AddressActionHandler(scope, viewModel, 0)
                    composerImpl.m0(handler)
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
