/*
 * Runs animateProgress with a setter that writes each Float it gets into currentProgress, then
 * calls onFinished once that returns.
 */
package tw.com.quavazo.app24h.ui.common

suspend fun countdown(
    countDownSec: Int,
    onFinished: () -> Unit,
    currentProgress: androidx.compose.runtime.MutableFloatState,
) {
    val onProgress = StateFloatSetter(currentProgress, 0)
    animateProgress(onProgress, countDownSec)
    onFinished()
}
