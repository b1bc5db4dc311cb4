/*
 * If isShow is false, waits 200 ms and clears isFinish. Otherwise it waits 2 s, sets isFinish,
 * waits 1 s more, then calls onFinished.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun finishAnimation(isShow: Boolean, onFinished: () -> Unit, isFinish: MutableState<Boolean>) {
    if (!isShow) {
        delay(200L)
        isFinish.value = false
        return
    }
    delay(2000L)
    isFinish.value = true
    delay(1000L)
    onFinished.invoke()
    return
}
