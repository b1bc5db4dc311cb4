/*
 * Lays out a full-screen customer screen with a white, bordered card anchored to the bottom-end
 * corner, and hosts CustomerCardContent inside that card. Every constructor state is forwarded to
 * the card content unchanged. The outer Box pads itself above the soft keyboard and turns any tap
 * it receives into clearing focus and hiding the keyboard. loadingState is shared with the card
 * content; when it is true, TestLogDialog is shown as well, and closing the dialog writes false
 * back, which removes it on the next recomposition.
 */
package tw.com.quavazo.app24h.ui.customer

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ClipboardManager as P0_2
import kotlinx.coroutines.CoroutineScope
import theme.AppColors as AppColor
import theme.AppShapes as AppShape
import tw.com.quavazo.app24h.ui.testlog.TestLogDialog
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.util.scaledDpOf

/**
 * Holds no state of its own. Every MutableState and State is created by the caller, so writes made
 * here or in CustomerCardContent are seen by whoever owns them.
 */
class CustomerScreenContent(
    private val screenType: Int, private val maxWidth: Int, private val onDismiss: () -> Unit, private val onSelect: (Int) -> Unit, private val context: Context, private val pendingState: MutableState<Boolean>, private val hapticFeedback: P0_2, private val stateW: MutableState<Any>, private val loadingState: MutableState<Boolean>, private val stateY: MutableState<Any>, private val stateZ: MutableState<Any>, private val stateF: MutableState<Any>, private val stateH: MutableState<Any>, private val stateL: State<Any>, private val stateM: MutableState<Any>, private val stateO: MutableState<Any>, private val stateP: MutableState<Any>, private val scope: CoroutineScope, private val stateX: MutableState<Any>, private val stateYy: MutableState<Any>, private val stateZz: MutableState<Any>, private val stateO0: State<Any>, private val stateP0: State<Any>, private val stateQ0: State<Any>, private val stateR0: State<Any>, private val stateS0: State<Any>, private val stateT0: State<Any>, private val stateU0: State<Any>, private val stateV0: State<Any>
) {
    @Composable
    operator fun invoke() {
        // Both values are read during composition so the gesture lambda below can use them. The
        // keyboard controller can be null, hence the safe call.
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current
        // imePadding comes before pointerInput and before the Card's alignment, so the tap area
        // and the bottom-end anchor both sit above the keyboard inset.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .pointerInput(Unit) {
                    // Tapping outside an input field clears focus and hides the keyboard
                    detectTapGestures {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    }
                }
        ) {
            // The card's height is capped at three quarters of maxWidth before scaling. For
            // example, maxWidth 400 passes 300f to scaledDpOf together with screenType.
            Card(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(horizontal = scaledDp(30, screenType))
                    .heightIn(max = scaledDpOf(screenType, maxWidth * 0.75f))
                    .border(scaledDp(1, screenType), AppColor.cardBorder, AppShape.rounded),
                shape = AppShape.rounded,
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                // Arguments are positional, so their order must match CustomerCardContent's
                // parameters; note that screenType sits between stateP0 and stateQ0 here.
                // invoke(this) hands over the Card's content scope.
                CustomerCardContent(
                    onDismiss, onSelect, context, pendingState, hapticFeedback, stateW, loadingState, stateY, stateZ,
                    stateF, stateH, stateL, stateM, stateO, stateP, scope, stateX, stateYy, stateZz, stateO0,
                    stateP0, screenType, stateQ0, stateR0, stateS0, stateT0, stateU0, stateV0
                ).invoke(this)
            }
            // Reading loadingState here subscribes this composition to it, so any writer,
            // including the card content, can show or hide the dialog.
            if (loadingState.value) {
                TestLogDialog(onDismiss = { loadingState.value = false })
            }
        }
    }
}
