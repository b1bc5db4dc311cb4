/*
 * Renders one of four composable bodies chosen by index, and every one of them reads the single
 * mutable state passed in. Index 0 picks an empty-log message depending on whether the value's a.b
 * is blank. Index 1 draws a control for the current MemberBrandStatus, index 2 shows the follow
 * block of an OrderDetailVo, and any other index passes the negated Boolean to setBooleanState.
 * Each branch first asks the composer whether it must run and otherwise skips to its group end, so
 * state.value is cast only when the branch executes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h

import androidx.compose.material3.f3_2
import androidx.compose.runtime.MutableState as e0_2
import androidx.compose.runtime.Composer as s_2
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable

/**
 * The state's value type must match index: TextFieldValue for 0, MemberBrandStatus for 1,
 * OrderDetailVo for 2 and Boolean otherwise, or the cast throws ClassCastException when that
 * branch runs.
 */
class AppListComposable(
    val state: e0_2<Any?>,
    val index: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p2 must be the Composer and p3 the Int change mask; p1 is unused and the result is Unit for
     * every index.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as s_2
        val changed = p3 as Int
        // changedFlag is false only when the bits under 0x11 equal 16: for changed = 16 the masked
        // value is 16, so the flag is false and the composer may skip; for changed = 17 the masked
        // value is 17 and the branch runs.
        val changedFlag = (changed and 0x11) != 16
        when (index) {
            0 -> {
                if (composer.shouldExecute(changedFlag, changed and 1)) {
                    // The first string is fixed, and the second is one of two fixed texts chosen
                    // by whether a.b is blank, so the message changes as soon as a.b gains or
                    // loses non-blank content.
                    rememberStringState(
                        "目前沒有符合的 API LOG",
                        if ((state.value as androidx.compose.ui.text.input.TextFieldValue).a.b.isBlank()) {
                            "執行操作後 API LOG 即時顯示，最新紀錄在最上方。"
                        } else {
                            "沒有找到符合搜尋條件的紀錄，請調整關鍵字或頁面後再試。"
                        },
                        composer,
                        6,
                    )
                } else {
                    // Skipping keeps the output composed earlier for this group unchanged; the
                    // other branches skip the same way.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                if (composer.shouldExecute(changedFlag, changed and 1)) {
                    val state = state
                    val status: MemberBrandStatus = state.value as MemberBrandStatus
                    val empty = androidx.compose.runtime.Composer.Empty
                    // The ordinal picks the content: 0 gives a toggle action, 1 gives a clickable
                    // cancel label, and any other ordinal draws nothing.
                    when (status.ordinal) {
                        0 -> {
                            // Each branch opens a replace group with its own key, so switching
                            // status drops the other branch's remembered slots instead of reading
                            // them in the wrong order.
                            composer.startReplaceGroup(1037940158)
                            var onClick = composer.rememberedValue()
                            // rememberedValue returns Composer.Empty only on the first composition
                            // of this group, so the StateToggleAction is built once and the same
                            // instance is reused on later recompositions.
                            if (onClick === empty) {
                                onClick = StateToggleAction(state, 12)
                                composer.updateRememberedValue(onClick)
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
                            composer.endReplaceGroup()
                        }

                        1 -> {
                            composer.startReplaceGroup(1038529127)
                            // Remembered slots are read by position: interactionSource comes first
                            // and onCancel second, and swapping these reads would hand each one
                            // the value stored for the other.
                            var interactionSource = composer.rememberedValue()
                            if (interactionSource === empty) {
                                interactionSource = SharedInteractionSource
                                composer.updateRememberedValue(interactionSource)
                            }
                            var onCancel = composer.rememberedValue()
                            if (onCancel === empty) {
                                onCancel = StateToggleAction(state, 13)
                                composer.updateRememberedValue(onCancel)
                            }
                            // indication = null draws no press feedback. Horizontal padding is 12
                            // run through scaledDp with AppScreen.designWidth, and vertical
                            // padding is zero.
                            val modifier = (androidx.compose.ui.Modifier.clickable(interactionSource = interactionSource as androidx.compose.foundation.interaction.MutableInteractionSource, indication = null, onClick = onCancel as () -> Unit)).padding(
                                scaledDp(12, AppScreen.designWidth),
                                0.0f)
                            val label = androidx.compose.ui.res.stringResource(R.string.btn_cancel)
                            val textStyle = k8.e_2.f(k8.e_2.n)
                            androidx.compose.material3.Text(
                                label, modifier, 0L, 0L, null, null, null, 0L, null, null, 24.sp, 0, false, 0, 0,
                                null, textStyle, composer, 0, 1572870, 64508,
                            )
                            composer.endReplaceGroup()
                        }

                        else -> {
                            // Other ordinals still open and close a group with their own key, so
                            // the composer's group structure stays balanced while nothing is
                            // drawn.
                            composer.startReplaceGroup(1039283573)
                            composer.endReplaceGroup()
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                if (composer.shouldExecute(changedFlag, changed and 1)) {
                    // state.value must be an OrderDetailVo; its socialList and followUrl are
                    // passed straight through with flag 0.
                    followUsBlock(
                        (state.value as OrderDetailVo).socialList,
                        (state.value as OrderDetailVo).followUrl,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if (composer.shouldExecute(changedFlag, changed and 1)) {
                    // The stored Boolean is inverted before it is passed on, so a true in state
                    // passes false.
                    setBooleanState(!(state.value as Boolean), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
