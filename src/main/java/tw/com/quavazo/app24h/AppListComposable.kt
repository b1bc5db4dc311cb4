@file:Suppress("UNCHECKED_CAST")

package tw.com.quavazo.app24h

import androidx.compose.material3.f3_2
import androidx.compose.material3.w4_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.s_2
import androidx.compose.ui.unit.sp
import tw.com.quavazo.app24h.ui.common.SharedInteractionSource
import tw.com.quavazo.app24h.ui.customer.account.AccountComposables
import tw.com.quavazo.app24h.ui.customer.account.MemberBrandStatus
import tw.com.quavazo.app24h.ui.customer.account.StateToggleAction
import tw.com.quavazo.app24h.ui.customer.order.OrderDetailVo
import tw.com.quavazo.app24h.ui.customer.order.followUsBlock
import tw.com.quavazo.app24h.ui.search.setBooleanState
import tw.com.quavazo.app24h.ui.testlog.rememberStringState
import tw.com.quavazo.app24h.util.scaledDp

/**
 * index selects one of four slot contents, and state.value is cast to a different type in each
 * branch, so the index must match what the state holds.
 */
class AppListComposable(
    val state: e0_2,
    val index: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as s_2
        val changed = p3 as Int
        // Every branch uses this flag with S; when S returns false the branch draws nothing and
        // calls V.
        val changedFlag = (changed and 0x11) != 16
        when (index) {
            0 -> {
                if (composer.S(changed and 1, changedFlag)) {
                    // A blank search query gives the hint that entries appear live, newest first.
                    // Any other query gives the hint to adjust keywords or page.
                    rememberStringState(
                        "目前沒有符合的 API LOG",
                        if ((state.value as androidx.compose.ui.text.input.z_2).a.b.isBlank()) {
                            "執行操作後 API LOG 即時顯示，最新紀錄在最上方。"
                        } else {
                            "沒有找到符合搜尋條件的紀錄，請調整關鍵字或頁面後再試。"
                        },
                        composer,
                        6,
                    )
                } else {
                    composer.V()
                }
            }

            1 -> {
                if (composer.S(changed and 1, changedFlag)) {
                    val state = state
                    val status: MemberBrandStatus = state.value as MemberBrandStatus
                    val empty = androidx.compose.runtime.m_2.a
                    // Every ordinal opens b0 with its own key and closes with q(false), including
                    // the empty else branch, so the calls stay paired.
                    when (status.ordinal) {
                        0 -> {
                            composer.b0(1037940158)
                            var onClick = composer.P()
                            // Built only when nothing is stored yet and never rebuilt on state
                            // changes. It captures state itself, not its current value.
                            if (onClick === empty) {
                                onClick = StateToggleAction(state, 12)
                                composer.m0(onClick)
                            }
                            f3_2.e(
                                onClick as () -> Unit,
                                null,
                                false,
                                null,
                                null,
                                AccountComposables.actionIconContent,
                                composer,
                                196614,
                                30,
                            )
                            composer.q(false)
                        }

                        1 -> {
                            composer.b0(1038529127)
                            var interactionSource = composer.P()
                            // SharedInteractionSource is stored once and reused on every later
                            // pass.
                            if (interactionSource === empty) {
                                interactionSource = SharedInteractionSource
                                composer.m0(interactionSource)
                            }
                            var onCancel = composer.P()
                            if (onCancel === empty) {
                                onCancel = StateToggleAction(state, 13)
                                composer.m0(onCancel)
                            }
                            val modifier = androidx.compose.foundation.layout.e_2.G(
                                androidx.compose.foundation.y_2.m(
                                    androidx.compose.ui.p_2.a,
                                    interactionSource as androidx.compose.foundation.interaction.j_2,
                                    null,
                                    false,
                                    null,
                                    onCancel as () -> Unit,
                                    28,
                                ),
                                scaledDp(12, AppScreen.designWidth),
                                0.0f,
                                2,
                            )
                            val label = T2.g_2.m(composer, R.string.btn_cancel)
                            val textStyle = k8.e_2.f(k8.e_2.n)
                            w4_2.b(
                                label, modifier, 0L, 0L, null, null, null, 0L, null, null, 24.sp, 0, false, 0, 0,
                                null, textStyle, composer, 0, 1572870, 64508,
                            )
                            composer.q(false)
                        }

                        else -> {
                            composer.b0(1039283573)
                            composer.q(false)
                        }
                    }
                } else {
                    composer.V()
                }
            }

            2 -> {
                if (composer.S(changed and 1, changedFlag)) {
                    // state.value is read and cast twice; both reads must yield an OrderDetailVo.
                    followUsBlock(
                        (state.value as OrderDetailVo).socialList,
                        (state.value as OrderDetailVo).followUrl,
                        composer,
                        0,
                    )
                } else {
                    composer.V()
                }
            }

            else -> {
                if (composer.S(changed and 1, changedFlag)) {
                    // The stored Boolean is passed inverted.
                    setBooleanState(!(state.value as Boolean), composer, 0)
                } else {
                    composer.V()
                }
            }
        }
        return Unit
    }
}
