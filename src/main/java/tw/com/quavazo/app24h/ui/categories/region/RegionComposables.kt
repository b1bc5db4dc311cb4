package tw.com.quavazo.app24h.ui.categories.region

import androidx.appcompat.widget.A_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.material.O0_2
import androidx.compose.material3.n1_2
import androidx.compose.material3.w4_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.s_2
import androidx.compose.ui.input.pointer.I_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.p_2
import androidx.compose.ui.platform.a1
import androidx.compose.ui.semantics.ClearAndSetSemanticsElement
import androidx.compose.ui.text.font.t_2
import callback.RegionLambda
import androidx.compose.foundation.layout.Arrangement
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.categories.region.active.RegionActiveItems
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.PointerGestureHandler
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.customer.account.RepeatInvoker
import tw.com.quavazo.app24h.ui.customer.eTicket.forward.ForwardCallbackAction
import tw.com.quavazo.app24h.ui.customer.order.OrderBlocksKt
import tw.com.quavazo.app24h.ui.customer.order.OrderLambda
import tw.com.quavazo.app24h.ui.product.ProductCallbackRunner
import tw.com.quavazo.app24h.util.NavUtilsKt
import tw.com.quavazo.app24h.util.scaledDp

/** Composable lambda bodies used by the region screens; [kind] selects which one runs. */
class RegionComposables(val kind: Int, val action: () -> Unit) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Casts to function types such as () -> Unit check only the function interface at runtime, so
     * a lambda of the wrong shape fails only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val baseModifier = p_2.a
        val empty = androidx.compose.runtime.m_2.a
        // Any kind outside 0..13 falls into else and draws the close button.
        return when (kind) {
            0 -> {
                CommonComposables.ActionButton(0.0f, action, p2 as Composer, 0, 3)
                Unit
            }
            1 -> {
                val changed = p3 as Int
                val composer = p2 as s_2
                // Worked example: changed = 16 gives 16 and 0x11 = 16, so the second argument is
                // false; changed = 17 gives 17, so it is true.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    RegionActiveItems.ActiveSection(action, composer, 0)
                } else {
                    composer.V()
                }
                Unit
            }
            2 -> {
                // Kinds 2 to 6 differ only in the RegionLambda kind wrapped around action (24, 23,
                // 26, 27, 25). Keep each number with its kind if the branches are reordered.
                ToastHelper.showToast(p1 as String, p2 as String?, p3 as ToastType, null, null, RegionLambda(24, action))
                Unit
            }
            3 -> {
                ToastHelper.showToast(p1 as String, p2 as String?, p3 as ToastType, null, null, RegionLambda(23, action))
                Unit
            }
            4 -> {
                ToastHelper.showToast(p1 as String, p2 as String?, p3 as ToastType, null, null, RegionLambda(26, action))
                Unit
            }
            5 -> {
                ToastHelper.showToast(p1 as String, p2 as String?, p3 as ToastType, null, null, RegionLambda(27, action))
                Unit
            }
            6 -> {
                ToastHelper.showToast(p1 as String, p2 as String?, p3 as ToastType, null, null, RegionLambda(25, action))
                Unit
            }
            7 -> {
                val changed = p3 as Int
                val composer = p2 as s_2
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    CommonComposables.CloseButton(action, 0L, composer, 0, 2)
                } else {
                    composer.V()
                }
                Unit
            }
            8 -> {
                val pageTitle = p1 as String
                var changed = p3 as Int
                // Bits 1 and 2 are filled in only when the caller left them at 0: 4 if
                // g(pageTitle) is true, otherwise 2. If either bit is already set, g is never
                // called.
                if ((changed and 6) == 0) {
                    changed = changed or if ((p2 as s_2).g(pageTitle)) 4 else 2
                }
                val composer = p2 as s_2
                // Mask 0x13 adds bit 1 to the 0x11 check. For example, changed = 18 gives false,
                // while changed = 20 masks to 16, which differs from 18, so it gives true.
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    // The flags argument is changed shifted left by 12 and masked to bits 13 to
                    // 15, so bit 0 is dropped. For example, changed = 4 gives 0x4000.
                    CommonComposables.TopBarWithBack(
                        null, 0L, 0L, false, pageTitle, action, null, null, null, null,
                        composer, (changed shl 12) and 0xe000, 975
                    )
                } else {
                    composer.V()
                }
                Unit
            }
            9 -> {
                val changed = p3 as Int
                val composer = p2 as s_2
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val rowModifier = androidx.compose.foundation.layout.e_2.G(
                        baseModifier, 0.0f,
                        scaledDp(12, AppScreen.designWidth), 1
                    )
                    val verticalAlignment = androidx.compose.ui.c_2.z
                    val measurePolicy = androidx.compose.foundation.layout.RowMeasurePolicy(Arrangement.spacedBy(scaledDp(4, AppScreen.designWidth)), verticalAlignment)
                    // keyHash is read before the node is emitted so that it can be compared with
                    // the stored value further down.
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                    val constructor = androidx.compose.ui.node.m_2.b
                    // Emits the row's layout node inline: create or reuse it, then set its policy, locals and modifier.
                    composer.f0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, measurePolicy)
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, localMap)
                    val setKeyHash = androidx.compose.ui.node.m_2.g
                    // A_2.u runs only when composer.S is true or the stored value differs from
                    // keyHash, so an unchanged keyHash skips the update.
                    if (composer.S || composer.P() != keyHash) {
                        A_2.u(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, materialized)
                    val label = T2.g_2.m(composer, R.string.member_binding_disc_label)
                    val labelStyle = AppTextStyles.styles.label
                    w4_2.b(
                        label, null, 0L, 0L, null, t_2.x, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer,
                        196608, 0, 65502
                    )
                    val iconModifier = y0_2.n(baseModifier, scaledDp(16, AppScreen.designWidth))
                    // The interaction source is stored on the first pass and reused afterwards. It
                    // does not depend on action, so it is never replaced.
                    var interactionSource = composer.P()
                    if (interactionSource === empty) {
                        interactionSource = EmptyInteractionSource
                        composer.m0(interactionSource)
                    }
                    // A new RepeatInvoker is built only when g(action) is true or nothing is
                    // stored yet. Otherwise the clickable keeps the same instance.
                    val actionChanged = composer.g(action)
                    var onClick = composer.P()
                    if (actionChanged || onClick === empty) {
                        onClick = RepeatInvoker(1, action)
                        composer.m0(onClick)
                    }
                    val clickableModifier = androidx.compose.foundation.y_2.m(
                        iconModifier, interactionSource as androidx.compose.foundation.interaction.j_2, null, false, null,
                        onClick as () -> Unit, 28
                    )
                    n1_2.b(X4.b_2.b(R.drawable.ic_question_circle, composer, 6), "", clickableModifier, AppColors.hintIconColor, composer, 3120, 0)
                    // This closes what composer.f0() opened for the row, so the two must stay
                    // paired.
                    composer.q(true)
                } else {
                    composer.V()
                }
                Unit
            }
            10 -> {
                val backgroundColor = AppColors.floatingButtonColor
                val composer = p2 as s_2
                val actionChanged = composer.g(action)
                var onClick = composer.P()
                // FloatingButton receives the stored wrapper rather than action itself, so the
                // wrapper is rebuilt whenever g(action) reports a change.
                if (actionChanged || onClick === empty) {
                    onClick = ForwardCallbackAction(9, action)
                    composer.m0(onClick)
                }
                OrderBlocksKt.FloatingButton(390, backgroundColor, composer, onClick as () -> Unit)
                Unit
            }
            11 -> {
                val fill = y0_2.c
                val composer = p2 as s_2
                val actionChanged = composer.g(action)
                var gestureHandler = composer.P()
                // The gesture handler follows the same rule: it is replaced only when g(action) is
                // true or the slot is still empty.
                if (actionChanged || gestureHandler === empty) {
                    gestureHandler = PointerGestureHandler(2, action)
                    composer.m0(gestureHandler)
                }
                val pointerModifier = I_2.a(fill, action, gestureHandler as PointerInputEventHandler)
                var semantics = composer.P()
                // The semantics and draw lambdas do not capture action, so each is created once
                // and never replaced.
                if (semantics === empty) {
                    semantics = OrderLambda(9)
                    composer.m0(semantics)
                }
                val clearedModifier = pointerModifier.c(ClearAndSetSemanticsElement(semantics as (Any?) -> Unit))
                var drawBlock = composer.P()
                if (drawBlock === empty) {
                    drawBlock = OrderLambda(10)
                    composer.m0(drawBlock)
                }
                androidx.compose.foundation.y_2.b(clearedModifier, drawBlock as (Any?) -> Unit, composer, 48)
                Unit
            }
            12 -> {
                val changed = p3 as Int
                val composer = p2 as s_2
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val actionChanged = composer.g(action)
                    var onClick = composer.P()
                    if (actionChanged || onClick === empty) {
                        onClick = ForwardCallbackAction(17, action)
                        composer.m0(onClick)
                    }
                    CommonComposables.CloseButton(onClick as () -> Unit, 0L, composer, 0, 6)
                } else {
                    composer.V()
                }
                Unit
            }
            13 -> {
                val composer = p2 as s_2
                // b0 and q(false) bracket the modifier construction. Unlike the other kinds, this
                // one returns the modifier instead of Unit.
                composer.b0(292318302)
                val clickableModifier = androidx.compose.foundation.y_2.o(baseModifier, EmptyInteractionSource, action, 256)
                composer.q(false)
                clickableModifier
            }
            else -> {
                val changed = p3 as Int
                val composer = p2 as s_2
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The tag is a literal string, so anything that finds the button by this tag
                    // must match it exactly.
                    val buttonModifier = a1.u(
                        androidx.compose.foundation.layout.e_2.E(
                            y0_2.n(baseModifier, scaledDp(40, AppScreen.designWidth)),
                            scaledDp(8, AppScreen.designWidth)
                        ),
                        "app_close_button"
                    )
                    var interactionSource = composer.P()
                    if (interactionSource === empty) {
                        interactionSource = EmptyInteractionSource
                        composer.m0(interactionSource)
                    }
                    val actionChanged = composer.g(action)
                    var onClick = composer.P()
                    // The ProductCallbackRunner is reused until g(action) reports a change.
                    if (actionChanged || onClick === empty) {
                        onClick = ProductCallbackRunner(4, action)
                        composer.m0(onClick)
                    }
                    val clickableModifier = androidx.compose.foundation.y_2.m(
                        buttonModifier, interactionSource as androidx.compose.foundation.interaction.j_2, null, false, null,
                        onClick as () -> Unit, 28
                    )
                    val measurePolicy = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.a, false)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = androidx.compose.ui.a_2.c(composer, clickableModifier)
                    val constructor = androidx.compose.ui.node.m_2.b
                    // Emits the box's layout node inline: create or reuse it, then set its policy, locals and modifier.
                    composer.f0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, measurePolicy)
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, localMap)
                    val setKeyHash = androidx.compose.ui.node.m_2.g
                    if (composer.S || composer.P() != keyHash) {
                        A_2.u(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, materialized)
                    val iconSize = y0_2.n(baseModifier, scaledDp(20, AppScreen.designWidth))
                    val center = androidx.compose.ui.c_2.f
                    val iconModifier = androidx.compose.foundation.layout.u.a.a(iconSize, center)
                    O0_2.b(X4.b_2.b(R.drawable.ic_cancel, composer, 6), null, iconModifier, AppColors.closeIconColor, composer, 3120, 0)
                    // This pairs with composer.f0() above and closes the box before the branch
                    // ends.
                    composer.q(true)
                } else {
                    composer.V()
                }
                Unit
            }
        }
    }
}
